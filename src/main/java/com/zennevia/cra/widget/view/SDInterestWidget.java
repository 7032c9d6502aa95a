/*
 * Shows a horizontal row of cards, one per StatusResult, under a title, and reports clicks to two
 * listeners. A click on the title calls Listener.onGoToQuestions, and a click on a card calls
 * ItemListener.onItemClick with that card's item. setUiModel binds the widget's visibility state,
 * while setItems installs a fresh adapter over the given list. Either listener may be null, and
 * clicks are then ignored.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.InterestWidgetBinding;
import com.zennevia.cra.widget.binding.ItemCardBinding;
import com.zennevia.cra.widget.model.IconItem;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.utils.StatusResult;

import java.util.List;

/**
 * The user's interests: a horizontal row of cards (icon from the code, text from the message) and
 * the link to the questions, reported to the listener.
 */
public class SDInterestWidget extends FrameLayout {

    public interface Listener {
        void onGoToQuestions();
    }

    public interface ItemListener {
        void onItemClick(StatusResult item);
    }

    private final InterestWidgetBinding binding;
    /**
     * Stays null until setListener is called, so title clicks before that do nothing.
     */
    private Listener listener;

    public SDInterestWidget(Context context) {
        this(context, null);
    }

    public SDInterestWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_interest_scroll_widget, this, true);
        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoToQuestions();
            }
        });
    }

    public void setUiModel(VisibilityHolder model) {
        binding.setState(model);
        // Applies the new state now instead of on the next frame.
        binding.executePendingBindings();
    }

    public void setItems(List<StatusResult> items, ItemListener itemListener) {
        // Each call replaces the adapter. It keeps the caller's list by reference, not a copy.
        binding.list.setAdapter(new InterestAdapter(items, itemListener));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private static final class InterestAdapter extends RecyclerView.Adapter<CardHolder> {
        private final List<StatusResult> items;
        private final ItemListener itemListener;

        InterestAdapter(List<StatusResult> items, ItemListener itemListener) {
            this.items = items;
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the card itself.
            ItemCardBinding card = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.layout_interest_card, parent, false);
            return new CardHolder(card);
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            final StatusResult item = items.get(position);
            // The icon resource comes from the item's code and the label from its message. A new
            // model is built on every bind.
            IconItem model = new IconItem.Builder().setIconRes(item.getCode()).setLabel(item.getMessage()).build();
            holder.card.setCardViewModel(model);
            holder.card.executePendingBindings();
            // Set again on every bind because holders are recycled. The lambda captures the item
            // bound at this position.
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no cards instead of failing.
            return items == null ? 0 : items.size();
        }
    }

    private static final class CardHolder extends RecyclerView.ViewHolder {
        final ItemCardBinding card;

        CardHolder(ItemCardBinding card) {
            super(card.getRoot());
            this.card = card;
        }
    }
}
