package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ChatListBinding;
import com.zennevia.cra.widget.model.EmptyState;
import com.zennevia.cra.widget.model.LabelToggle;
import com.zennevia.cra.widget.model.TitledPanel;
import com.zennevia.cra.widget.utils.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat: a list of messages, newest at the bottom. A checked ChoiceItem is the user's message,
 * shown with the user's picture; the others are the assistant's, an expanded one being the
 * "typing" bubble. The message text is the item's value.
 */
public class SDChatLayoutWidget extends FrameLayout {

    private static final int TYPE_USER = 0;
    private static final int TYPE_BOT = 1;

    private final ChatListBinding binding;
    private final List<ChoiceItem> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private ChatUserItemView.ImageLoader imageLoader;

    public SDChatLayoutWidget(Context context) {
        this(context, null);
    }

    public SDChatLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_chat, this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        binding.chatRecyclerView.setLayoutManager(layoutManager);
        binding.chatRecyclerView.setAdapter(adapter);
    }

    public void bindViewModel(EmptyState viewModel) {
        binding.setChatViewModel(viewModel);
        binding.executePendingBindings();
    }

    /**
     * Loads the user's picture into each user message.
     */
    public void setImageLoader(ChatUserItemView.ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void addMessage(ChoiceItem message) {
        if (message == null) {
            return;
        }
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        binding.chatRecyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Replaces the last message (for example the "typing" bubble), or adds it to an empty chat.
     */
    public void replaceLastMessage(ChoiceItem message) {
        if (messages.isEmpty()) {
            addMessage(message);
            return;
        }
        if (message == null) {
            return;
        }
        messages.set(messages.size() - 1, message);
        adapter.notifyItemChanged(messages.size() - 1);
    }

    public void clearMessages() {
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    private final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).isChecked() ? TYPE_USER : TYPE_BOT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = viewType == TYPE_USER ? new ChatUserItemView(parent.getContext()) : new SDChatBotItemWidget(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChoiceItem message = messages.get(position);
            if (holder.itemView instanceof ChatUserItemView) {
                ChatUserItemView userView = (ChatUserItemView) holder.itemView;
                userView.setImageLoader(imageLoader);
                userView.setItem(new TitledPanel.Builder().setTitle(message.getValue()).build());
            } else {
                LabelToggle bubble = new LabelToggle.Builder().setText(message.getValue()).setChecked(message.isExpanded()).build();
                ((SDChatBotItemWidget) holder.itemView).bindViewModel(bubble);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
