/*
 * A list view that binds a list view model and shows its label items as tappable rows in a
 * vertical RecyclerView. setModel binds the model and builds a fresh adapter over the model's
 * items on every call. The adapter inflates one arrow row per item, and each row reports its own
 * item to the view's ScheduleItemListener. Because the adapter is an inner class, it reads the
 * outer listener at tap time, so setListener may run before or after setModel.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ArrowRowBinding;
import com.zennevia.cra.widget.binding.ListBinding;
import com.zennevia.cra.widget.model.LabelViewModel;
import com.zennevia.cra.widget.model.ListViewModel;

import java.util.List;

public class ScheduleCategoryView extends ConstraintLayout {

    public static interface ScheduleItemListener {
        public void onItemSelected(LabelViewModel item);
    }

    private ListViewModel model;
    private ListBinding binding;
    private ScheduleCategoryView.ScheduleItemListener listener;

    public ScheduleCategoryView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Returns the outer list binding, giving callers the same views this class configures, such as
     * the list view.
     */
    public ListBinding getBinding() {
        return binding;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(ScheduleCategoryView.ScheduleItemListener listener) {
        this.listener = listener;
    }

    /**
     * Each call creates a new adapter and layout manager and replaces the old ones, so the rows
     * are rebuilt from the new model's items. model must not be null, since getItems is called on
     * it.
     */
    public void setModel(ListViewModel model) {
        this.model = model;
        binding.setViewModel(model);
        List<LabelViewModel> items = this.model.getItems();

        ScheduleCategoryView.ScheduleAdapter adapter = new ScheduleCategoryView.ScheduleAdapter(items);
        // Vertical and not reversed, so items run top to bottom in list order.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.listView.setLayoutManager(llm);
        // Tells RecyclerView that item changes do not change the list view's own size, so it can
        // skip re-measuring itself when the adapter reports changes.
        binding.listView.setHasFixedSize(true);
        // Turns off nested scrolling for the list, so it does not cooperate with an enclosing
        // scrolling parent.
        binding.listView.setNestedScrollingEnabled(false);
        binding.listView.setAdapter(adapter);
    }

    private final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleCategoryView.ScheduleAdapter.ScheduleViewHolder> {

        /**
         * Held by reference as given; a null list gives a count of zero and binds nothing.
         */
        List<LabelViewModel> items;

        ScheduleAdapter(List<LabelViewModel> items) {
            super();
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ScheduleViewHolder holder, int position) {
            if (items != null) {
                holder.bind(items.get(position));
            }
        }

        @Override
        public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself; the parent is
            // passed so the row's layout parameters resolve against it.
            ArrowRowBinding arrowRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    LayoutIds.layout_schedule_category_item, parent, false);

            return new ScheduleCategoryView.ScheduleAdapter.ScheduleViewHolder(arrowRowBinding);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        class ScheduleViewHolder extends RecyclerView.ViewHolder {

            private ArrowRowBinding binding;

            ScheduleViewHolder(ArrowRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

            }

            /**
             * Checks listener at tap time, since it lives on the outer view and can be set or
             * replaced after rows are bound.
             */
            private void onRowClick(LabelViewModel item, View v) {
                if(listener != null){
                    listener.onItemSelected(item);
                }
            }

            /**
             * Each bind sets a new click lambda that captures this item and replaces the previous
             * one, so a recycled row reports the item it now shows. executePendingBindings applies
             * the row's data at once so RecyclerView measures the filled row.
             */
            public void bind(LabelViewModel item) {
                binding.setViewModel(item);
                binding.getRoot().setOnClickListener(v -> onRowClick(item, v));
                binding.executePendingBindings();
            }
        }
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_schedule_category, this, true);
        // Binds the still-null model; the list gets no adapter until setModel runs.
        binding.setViewModel(model);
    }
}
