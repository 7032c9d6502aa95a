/*
 * Shows a horizontal carousel that mixes two kinds of item. MenuEntry items become
 * SDCarouselCardWidget cards fed a StatusPanel, and BookInfo items become SDCarouselItemWidget
 * cells fed a ToggleConfig. setItems builds a new CarouselAdapter for a list, selects index 0 and
 * scrolls to the start; later calls change that adapter's selection or contents. The adapter keeps
 * one selectedIndex that drives the selected look of both kinds, and it reports every change to
 * OnItemSelectedListener, including the first 0. Only BookInfo cells respond to taps.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RecyclerBinding;
import com.zennevia.cra.widget.model.StatusPanel;
import com.zennevia.cra.widget.model.ToggleConfig;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.BookInfo;
import com.zennevia.cra.widget.utils.MenuEntry;

import java.util.List;

public class SDModuleScrollWidget extends RelativeLayout {

    private RecyclerBinding binding;
    /**
     * Bound to the layout in init while still null; setModel supplies the real value.
     */
    private VisibilityHolder model;

    public SDModuleScrollWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDModuleScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_model_scroll_widget, this, true);
        binding.setData(model);
    }

    /**
     * setSelectedIndex(0) calls the listener with 0 before any tap, so the listener passed to
     * setItems must not be null.
     */
    private void setupRecycler(RecyclerView recyclerView, LinearLayoutManager layoutManager, CarouselAdapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedIndex(0);
        layoutManager.scrollToPosition(0);
    }

    public void setModel(VisibilityHolder model) {
        this.model = model;
        binding.setData(model);
    }

    /**
     * Replaces any earlier adapter, so the previous selection is lost. The list is kept by
     * reference, and updateItems later copies new items into it.
     */
    public void setItems(List<BaseModel> list, SDModuleScrollWidget.OnItemSelectedListener listener,SDCarouselItemWidget.CarouselImageLoader imageLoader) {
        if (binding == null) {
            return;
        }
        CarouselAdapter adapter = new CarouselAdapter(list, listener, imageLoader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setupRecycler(binding.list, layoutManager, adapter);
    }

    /**
     * Stores the index and notifies the listener without calling any notifyItem method, so rows
     * show the new selection only when they are next bound.
     */
    public void setSelectedIndex(int idx) {
        if (binding == null) {
            return;
        }
        if (binding.list.getAdapter() != null) {
            ((SDModuleScrollWidget.CarouselAdapter) binding.list.getAdapter()).setSelectedIndex(idx);
        }
    }

    /**
     * Has no effect before setItems, because there is no adapter yet.
     */
    public void updateItems(List<BaseModel> items) {
        if (binding == null) {
            return;
        }
        if (binding.list.getAdapter() != null) {
            ((SDModuleScrollWidget.CarouselAdapter) binding.list.getAdapter()).replaceItems(items);
        }
    }

    /**
     * Returns the adapter's live list, the same object that was given to setItems, or null before
     * setItems.
     */
    public List<BaseModel> getData() {
        if (binding == null) {
            return null;
        }
        return binding.list.getAdapter() != null ? ((SDModuleScrollWidget.CarouselAdapter) binding.list.getAdapter()).getItems() : null;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private static final class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        SDModuleScrollWidget.OnItemSelectedListener listener;
        SDCarouselItemWidget.CarouselImageLoader imageLoader;
        int selectedIndex = 0;
        private List<BaseModel> items;

        CarouselAdapter(List<BaseModel> items, SDModuleScrollWidget.OnItemSelectedListener listener,SDCarouselItemWidget.CarouselImageLoader imageLoader) {
            this.items = items;
            this.listener=listener;
            this.imageLoader=imageLoader;
        }

        /**
         * Notifies both the old and the new position so that only those two rows rebind. For
         * example, with 0 selected, a tap on 3 reports 3 to the listener and redraws rows 0 and 3.
         */
        private void onItemClick(int position, View view) {
            int previousIndex = selectedIndex;
            setSelectedIndex(position);
            notifyItemChanged(previousIndex);
            notifyItemChanged(position);
        }

        List<BaseModel> getItems() {
            return items;
        }

        /**
         * Calls the listener on every change, so the listener must be non-null.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            listener.onItemSelected(selectedIndex);
        }

        /**
         * Copies into the existing list instead of replacing the reference. If the same list is
         * passed, the copy is skipped, because clearing it would also empty the source.
         */
        void replaceItems(List<BaseModel> items) {
            if (this.items != items) {
                this.items.clear();
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for MenuEntry, 1 for BookInfo and -1 for any other type.
            if(items.get(position)instanceof MenuEntry){
                return 0;
            }else if(items.get(position)instanceof BookInfo){
                return 1;
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Picks the branch by holder class, which matches the item type through
            // getItemViewType and onCreateViewHolder.
            if(holder instanceof CarouselCardViewHolder){
                MenuEntry data = (MenuEntry) items.get(position);
                CarouselCardViewHolder viewHolder = (CarouselCardViewHolder) holder;

                StatusPanel.Builder builder = new StatusPanel.Builder();
                builder.setCount(data.getCode());
                builder.setSubtitle(data.getSubtitle());
                builder.setTitle(data.getDescription());

                // Selected and visible both follow selectedIndex, so only the selected card is
                // marked visible.
                builder.setSelected(selectedIndex == position);
                builder.setVisible(selectedIndex == position ? true: false);

                StatusPanel model = builder.build();
                viewHolder.getView().setData(model);

            }else if(holder instanceof ModuleViewHolder){
                BookInfo data = (BookInfo) items.get(position);
                ModuleViewHolder viewHolder = (ModuleViewHolder) holder;

                ToggleConfig.Builder builder = new ToggleConfig.Builder();
                // The cell's title comes from the item's subtitle and its subtitle from the item's
                // title. The cell is highlighted when the item is featured or free.
                builder.setTitle(data.getSubtitle());
                builder.setIconRes(data.getRank());
                builder.setSubtitle(data.getTitle());
                builder.setSelected(selectedIndex == position);
                builder.setHighlighted(data.isFeatured() || data.isFree());

                viewHolder.getView().bindViewModel(builder.build());
                // The click handler is set on every bind, replacing the one a reused cell held
                // before.
                viewHolder.getView().setOnClickListener((view) -> onItemClick(position, view));
                viewHolder.getView().setImageLoader(imageLoader);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types follow getItemViewType: 0 builds a card and 1 builds an item cell.
            if (viewType == 0) {
                return new SDModuleScrollWidget.CarouselCardViewHolder(new SDCarouselCardWidget(parent.getContext()));
            } else if (viewType == 1) {
                return new SDModuleScrollWidget.ModuleViewHolder(new SDCarouselItemWidget(parent.getContext()));
            }
            return null;
        }
    }

    private static final class ModuleViewHolder extends RecyclerView.ViewHolder {

        ModuleViewHolder(SDCarouselItemWidget itemView) {
            super(itemView);
        }

        SDCarouselItemWidget getView() {
            return (SDCarouselItemWidget) itemView;
        }

    }

    private static final class CarouselCardViewHolder extends RecyclerView.ViewHolder {

        CarouselCardViewHolder(SDCarouselCardWidget itemView) {
            super(itemView);
        }

        SDCarouselCardWidget getView() {
            return (SDCarouselCardWidget) itemView;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
