/*
 * Binds a list of schedule view models into RecyclerView rows that use the schedule item layout.
 * On each bind, a holder wires four icons. The badge enables the item and slides its content up,
 * but only while the item is highlighted. The close icon disables it and slides the content down.
 * The back and share icons pass the item to the listener as an edit or a delete request. A null
 * item list gives an adapter with no rows.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.binding.SummaryPanelBinding;
import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.cra.widget.utils.ViewAnimUtils;

import it.allianz.mycare.R;

import java.util.List;

public final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    /**
     * Package-private and held by reference as passed in; nothing here notifies the RecyclerView
     * when its contents change.
     */
    List<ScheduleItemViewModel> scheduleItems;

    private OnScheduleActionListener listener;

    ScheduleAdapter(List<ScheduleItemViewModel> scheduleItems, OnScheduleActionListener listener) {
        this.scheduleItems = scheduleItems;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {

        // A null list already yields a count of zero, so this guard is a second check.
        if (scheduleItems != null) {
            holder.bind(scheduleItems.get(position), listener);
        }

    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SummaryPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_schedule_item,
                parent, false);
        return new ScheduleViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return scheduleItems != null ? scheduleItems.size() : 0;
    }

    public static final class ScheduleViewHolder extends RecyclerView.ViewHolder {

        private SummaryPanelBinding binding;

        ScheduleViewHolder(SummaryPanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both toggle handlers ignore the clicked view and do nothing for a null model.
         */
        private void onEnableClick(ScheduleItemViewModel vm, View view) {
            if (vm != null) {
                vm.setEnabled(true);
                ViewAnimUtils.editSlideUp(binding.contentLayout);
            }
        }

        private void onDisableClick(ScheduleItemViewModel vm, View view) {
            if (vm != null) {
                vm.setEnabled(false);
                ViewAnimUtils.slideDownAndHide(binding.contentLayout);
            }
        }

        public void bind(ScheduleItemViewModel scheduleListItem, OnScheduleActionListener listener) {
            binding.setPanelViewModel(scheduleListItem);

            View.OnClickListener enableClick = (crick) -> onEnableClick(scheduleListItem, crick);

            // Read at bind time, so the badge listener reflects the highlighted state at that
            // moment, not later changes.
            Boolean isEnableFlag = scheduleListItem.highlighted.get();

            // Passing null removes a listener left from an earlier bind, since holders are reused
            // across items.
            binding.badgeIcon.setOnClickListener(isEnableFlag ? enableClick : null);
            binding.closeIcon.setOnClickListener(click -> onDisableClick(scheduleListItem, click));

            // The back icon triggers the edit request and the share icon the delete request; a
            // null listener makes both taps do nothing.
            binding.backIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEdit(scheduleListItem);
                }
            });

            binding.shareIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelete(scheduleListItem);
                }
            });

            // Applies the new panel model right away, so a recycled row does not keep showing the
            // previous item's values.
            binding.executePendingBindings();
        }
    }

    public interface OnScheduleActionListener {
        void onEdit(ScheduleItemViewModel scheduleListItem);

        void onDelete(ScheduleItemViewModel scheduleListItem);
    }
}
