/*
 * Shows a schedule summary card. bindUiModel binds a ScheduleListViewModel, switches between a
 * header with items and a footer empty state, and fills a RecyclerView with at most five items.
 * Taps on the action and empty texts, and on the edit and delete icons in each row, are reported
 * through OnScheduleActionListener. A new adapter receives that listener on every bind, and
 * setListener passes it to an existing adapter. A loading mode hides the header and footer and
 * fades out the views held in loadingViews.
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
import com.zennevia.cra.widget.binding.LoadingListBinding2;
import com.zennevia.cra.widget.binding.SummaryPanelBinding;
import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.cra.widget.model.ScheduleListViewModel;
import com.zennevia.cra.widget.utils.ViewAnimUtils;

import java.util.ArrayList;
import java.util.List;

public class SDScheduleWidget extends ConstraintLayout implements View.OnClickListener {

    private LoadingListBinding2 binding;
    private ScheduleListViewModel uiModel;
    /**
     * Views that are disabled and made transparent while loading; the list is cleared and dropped
     * on detach.
     */
    private List<View> loadingViews;

    private OnScheduleActionListener listener;

    public SDScheduleWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDScheduleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs on the UI thread through setLoadingIndicatorVisible. Turning loading off only hides the
     * progress view; the header and footer stay hidden until the next bindUiModel sets them.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (binding.progressView != null) {
            binding.progressView.setVisibility(isVisible ? VISIBLE : GONE);
            if (isVisible) {
                binding.footerLayout.setVisibility(GONE);
                binding.headerLayout.setVisibility(GONE);
            }
        }

        if (loadingViews != null && !loadingViews.isEmpty()) {
            int size = loadingViews.size();
            for (int i = 0; i < size; ++i) {
                View view = loadingViews.get(i);
                if (view != null) {
                    view.setEnabled(!isVisible);
                    // Alpha 0 makes these views invisible while loading but keeps their space in
                    // the layout.
                    view.setAlpha(isVisible ? 0.0f : 1.0f);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Matched by id: actionText reports onScheduleClicked and emptyText reports
            // onRenewClicked. With no listener set, taps are ignored.
            if (binding.actionText.getId() == v.getId()) {
                listener.onScheduleClicked(this.uiModel);
            } else if (binding.emptyText.getId() == v.getId()) {
                listener.onRenewClicked(this.uiModel);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingViews != null) {
            loadingViews.clear();
        }

        // Cleared and nulled so the widget drops its references to these views; setLoadingVisible
        // skips a null list.
        loadingViews = null;
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(OnScheduleActionListener listener) {
        this.listener = listener;
        // An adapter exists only after bindUiModel. Before that, the listener is kept here and
        // handed to the adapter built by the next bind.
        if (binding != null && binding.itemList.getAdapter() != null) {
            ((ScheduleAdapter) binding.itemList.getAdapter()).setListener3(this.listener);
        }
    }

    public void setLoadingIndicatorVisible(boolean isVisible) {
        // post defers the change to the UI thread's message queue, so callers need not be on that
        // thread.
        post(() -> setLoadingVisible(isVisible));
    }

    public void bindUiModel(ScheduleListViewModel data) {
        this.uiModel = data;

        binding.setData(this.uiModel);

        List<ScheduleItemViewModel> list = this.uiModel.getItems();
        // A null or empty item list shows the footer and hides the header; any item does the
        // reverse.
        boolean visible = list != null && !list.isEmpty();
        binding.footerLayout.setVisibility(visible ? GONE : VISIBLE);
        binding.headerLayout.setVisibility(visible ? VISIBLE : GONE);

        // at most the first 5 items are shown
        if (list != null) {
            // Caps the copy at five: 8 items give the first 5, and 3 items give all 3. The model's
            // own list is not changed.
            int maxSize = list.size() > 5 ? 5 : list.size();
            List<ScheduleItemViewModel> temp = new ArrayList<>();
            for (int i = 0; i < maxSize; ++i) {
                ScheduleItemViewModel scheduleViewModel = list.get(i);
                temp.add(scheduleViewModel);
            }
            list = temp;
        }
        // A new adapter is built on every bind, using the listener current at that moment.
        ScheduleAdapter adapter = new ScheduleAdapter(list, listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        // Fixed size lets the list skip re-measuring itself when items change. Nested scrolling is
        // turned off so the list does not take part in a parent's nested scrolling.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setAdapter(adapter);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_schedule, this, true);
        // uiModel is null during construction, so the layout starts unbound.
        binding.setData(this.uiModel);

        binding.actionText.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
    }

    public interface OnScheduleActionListener {
        void onScheduleClicked(ScheduleListViewModel uiModel);
        void onRenewClicked(ScheduleListViewModel uiModel);
        void onItemEdited(ScheduleItemViewModel scheduleViewModel);
        void onItemDeleted(ScheduleItemViewModel scheduleViewModel);
    }

    /**
     * Rows are bound from the capped copy of items. setListener3 can replace the adapter's
     * listener later.
     */
    private final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

        List<ScheduleItemViewModel> items;

        private OnScheduleActionListener listener;

        ScheduleAdapter(List<ScheduleItemViewModel> items, OnScheduleActionListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(ScheduleViewHolder holder, int position) {
            if (items != null) {
                holder.bind(items.get(position));
            }
        }

        @Override
        public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SummaryPanelBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_schedule_item, parent, false);
            return new ScheduleViewHolder(binding);
        }

        public void setListener3(OnScheduleActionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {

            return items != null ? items.size() : 0;
        }

        class ScheduleViewHolder extends RecyclerView.ViewHolder {

            private SummaryPanelBinding binding;

            ScheduleViewHolder(SummaryPanelBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Enables the item and slides its content panel up. onUncheckClicked disables it and
             * slides the panel down out of sight.
             */
            private void onCheckClicked(ScheduleItemViewModel itemViewModel, View view) {
                if (itemViewModel != null) {
                    itemViewModel.setEnabled(true);
                    ViewAnimUtils.editSlideUp(binding.contentLayout);
                }
            }

            private void onUncheckClicked(ScheduleItemViewModel itemViewModel, View view) {
                if (itemViewModel != null) {
                    itemViewModel.setEnabled(false);
                    ViewAnimUtils.editSlideDownAndHide(binding.contentLayout);
                }
            }

            /**
             * listener is read at tap time, so a listener set later through setListener3 is the
             * one used.
             */
            private void onEditClicked(ScheduleItemViewModel scheduleViewModel, View button) {
                if (listener != null) {
                    listener.onItemEdited(scheduleViewModel);
                }
            }

            private void onDeleteClicked(ScheduleItemViewModel scheduleViewModel, View button) {
                if (listener != null) {
                    listener.onItemDeleted(scheduleViewModel);
                }
            }

            /**
             * Click handlers are set again on every bind, so a recycled holder always acts on its
             * current item.
             */
            public void bind(ScheduleItemViewModel itemViewModel) {
                binding.setPanelViewModel(itemViewModel);

                binding.badgeIcon.setOnClickListener(view -> onCheckClicked(itemViewModel, view));
                binding.closeIcon.setOnClickListener(view -> onUncheckClicked(itemViewModel, view));

                binding.backIcon.setOnClickListener(button -> onEditClicked(itemViewModel, button));
                binding.shareIcon.setOnClickListener(button -> onDeleteClicked(itemViewModel, button));

                // Applies the bound values right away so the row is drawn with them.
                binding.executePendingBindings();
            }
        }
    }
}
