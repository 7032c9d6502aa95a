/*
 * A ConstraintLayout that shows a RecyclerView of StatefulItem rows, each drawn by an
 * SDChatUCItemWidget, together with a title view and a TextValidator model. bindViewModel must run
 * first: it binds the model and installs a new empty adapter, a layout manager, a spacing
 * decoration and a bottom-up layout animation. showItems and updateItems then replace the
 * adapter's contents and show the title only for an empty result that was requested. The click
 * listener can be set at any time; it is kept here and copied to the current adapter and to every
 * later one. Row clicks report the item's name and description.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.AnimRes;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.TextRecyclerBinding;
import com.zennevia.cra.widget.model.StatusIndicator;
import com.zennevia.cra.widget.model.TextValidator;
import com.zennevia.cra.widget.utils.SpacingDecoration;
import com.zennevia.cra.widget.utils.StatefulItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List widget.
 *
 */
public class SDUCLayoutWidget extends ConstraintLayout {

    /**
     * Kept on the widget so that adapters created later receive the same listener.
     */
    UCItemClickListener listener;

    private TextValidator viewModel;
    private TextRecyclerBinding binding;


    public SDUCLayoutWidget(Context context) {
        super(context);

        initBinding(context, null);
    }

    public SDUCLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        //initialize the UC widget
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), LayoutIds.layout_uc, this, true);
        binding.setData(viewModel);
    }

    /**
     * Each call builds a new adapter and layout manager, which discards whatever rows the list
     * showed before.
     */
    private void setItems(List<StatefulItem> items) {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        //populate the list items with the UCAdapter and CustomLinearLayoutManager
        UCAdapter adapter = new UCAdapter(items);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        setupRecyclerView(binding.list,layoutManager, adapter);
    }

    private void setupRecyclerView(RecyclerView list, LinearLayoutManager layoutManager, UCAdapter adapter) {
        list.setLayoutManager(layoutManager);
        // Declares that changes to the adapter's contents do not change the RecyclerView's own
        // size.
        list.setHasFixedSize(true);
        list.setAdapter(adapter);

        // Existing decorations are removed before one is added, so that repeated setup does not
        // stack spacing.
        if(list.getItemDecorationCount() > 0){
            for(int i = 0; i < list.getItemDecorationCount(); i++){
                list.removeItemDecoration(list.getItemDecorationAt(i));
            }
        }
        list.addItemDecoration(new SpacingDecoration(10));
        if (listener != null) {
            adapter.setItemClickListener(listener);
        }

        //add an animation for the list
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), AnimRes.layout_animation_from_bottom);
        list.setLayoutAnimation(animation);
    }

    /**
     * Does nothing until a model has been bound.
     */
    public void updateTitle(String title){
        if (viewModel == null)
            return;

        //set the title for the UC widget
        viewModel.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (binding != null)
            binding.setData(viewModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null)
            binding.unbind();
    }

    /**
     * The listener is stored even when there is no binding yet, and it is applied to the current
     * adapter if one exists.
     */
    public void setUCListener(UCItemClickListener listener) {
        //set the listener and the widget will handle the item click event
        this.listener = listener;

        if (binding == null)
            return;

        UCAdapter adapter = (UCAdapter)binding.list.getAdapter();
        if (adapter != null) {
            adapter.setItemClickListener(this.listener);
        }
    }

    /**
     * Bind the view model to the widget.
     *
     * @param viewModel The view model.
     */
    public void bindViewModel(TextValidator viewModel)
    {
        //populate the widget with the view model
        this.viewModel = viewModel;

        binding.setData(viewModel);
        // Starting with an empty list means binding.list always holds a UCAdapter after this call,
        // and updateItems casts to that type.
        setItems(new ArrayList<>());
    }

    /**
     * Show the given list items.
     *
     * @param items List of items as objects.
     */
    public void showItems(List<StatefulItem> items)
    {
        updateItems(items, true);
    }

    public void updateItems(List<StatefulItem> items, boolean requested)
    {
        if (binding == null)
            return;

        // This is the adapter that bindViewModel installed through setItems.
        UCAdapter adapter = (UCAdapter)binding.list.getAdapter();

        adapter.replaceItems(binding.list, items);

        if (listener != null) {
            adapter.setItemClickListener(listener);
        }

        // For example, showItems with an empty list passes requested as true, which shows the
        // title and sets blank to false. updateItems with an empty list and false, or any call
        // with a non-empty list, hides the title.
        if (items.isEmpty() && requested) {
            binding.title.setVisibility(View.VISIBLE);
            if (viewModel != null)
                viewModel.blank.set(false);

        }
        else {
            binding.title.setVisibility(View.GONE);
        }

    }

    public interface UCItemClickListener {
        void onItemClicked(String name, String description);
    }

    /**
     * Keeps its own copy of the rows and builds a new StatusIndicator for each row it binds.
     */
    private final static class UCAdapter extends RecyclerView.Adapter<UCItemViewHolder>
    {
        private List<StatefulItem> items;
        private UCItemClickListener itemClickListener;


        UCAdapter(List<StatefulItem> items)
        {
            // The caller's list is held as passed until replaceItems swaps in a new ArrayList.
            this.items =  items;
        }

        private void onItemClicked(StatefulItem item, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(item.getName(), item.getDescription());
            }
        }

        void setItemClickListener(UCItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public UCItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new UCItemViewHolder(new SDChatUCItemWidget(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(UCItemViewHolder holder, int position)
        {
            StatefulItem item = items.get(position);
            //populate the item view
            StatusIndicator.Builder viewModel= new StatusIndicator.Builder();


            viewModel.setTitle(item.getTitle());
            viewModel.setCount(item.getCount());

            holder.getChatView().bindViewModel(viewModel.build());

            // The click listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            holder.itemView.setOnClickListener((View view) -> {
                onItemClicked(item, view);
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * With 3 old items and 2 new ones, this removes range 0 to 3, copies in the 2 items,
         * inserts range 0 to 2 and schedules the layout animation. With an empty newItems list,
         * only the removal is sent and no animation runs. Because the items are copied, later
         * changes to the caller's list do not reach the adapter.
         */
        void replaceItems(RecyclerView recyclerView, List<StatefulItem> newItems) {
            int len = getItemCount();
            items = new ArrayList<>();
            if (!newItems.isEmpty()) {

                notifyItemRangeRemoved(0, len);
                items.addAll(newItems);
                notifyItemRangeInserted(0, newItems.size());
                recyclerView.scheduleLayoutAnimation();
            }
            else
                notifyItemRangeRemoved(0, len);

        }
    }


    /**
     * An IndexOutOfBoundsException raised while laying out children is logged under the tag Error
     * and not passed on.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Handle the exception here
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

    /**
     * onCreateViewHolder creates only SDChatUCItemWidget views, which is why the cast in
     * getChatView holds.
     */
    private final static class UCItemViewHolder extends RecyclerView.ViewHolder
    {
        UCItemViewHolder(SDChatUCItemWidget view) {
            super(view);

        }

        SDChatUCItemWidget getChatView() {
            return (SDChatUCItemWidget)itemView;
        }
    }
}
