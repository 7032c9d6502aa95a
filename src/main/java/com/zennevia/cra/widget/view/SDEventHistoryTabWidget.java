/*
 * Shows a year header with back and forward arrows above a horizontal strip of twelve month cells,
 * and reports arrow taps and month taps to one YearChangeListener. init inflates the layout and
 * hands a list of twelve SettingsState objects to MonthAdapter. setYearState later changes that
 * same list in place: it sets the year label, recomputes the arrow state, marks each month enabled
 * or not and refreshes the adapter. setMinYear and setMaxYear only store bounds, so they must be
 * called before setYearState for the arrows to reflect them. The widget never changes the year
 * itself; callers react to onPreviousYear or onNextYear and call setYearState again.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.binding.RecyclerIconBinding;
import com.zennevia.cra.widget.model.SettingsState;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SDEventHistoryTabWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Shared with the adapter by reference, so setYearState changes the objects the adapter draws
     * without building a new list.
     */
    private List<SettingsState> monthList;
    private int year = 0;
    /**
     * Both bounds default to 0, so until setMaxYear is called any positive year disables the
     * forward arrow.
     */
    private int maxYear = 0;
    private int minYear = 0;

    private RecyclerIconBinding binding;
    private SDEventHistoryTabWidget.YearChangeListener listener;

    public SDEventHistoryTabWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDEventHistoryTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no binding is created, so binding stays null there.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.layout_event_history_tab,
                this,
                true);

        // These listeners are replaced or removed by updateArrows once a year is set.
        binding.mIcon.setOnClickListener(this);
        binding.mCloseIcon.setOnClickListener(this);

        MonthAdapter adapter = new MonthAdapter();
        monthList = getDefaultMonthList();
        adapter.setMonths(monthList);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.mRecycler.setLayoutManager(layoutManager);
        binding.mRecycler.setHasFixedSize(true);
        binding.mRecycler.setAdapter(adapter);
    }

    /**
     * Disables an arrow and removes its click listener when stepping would leave the range from
     * minYear to maxYear. For example, minYear 2020 with year 2020 gives 2019 < 2020, so the back
     * arrow goes off, while maxYear 2025 with year 2024 keeps the forward arrow on. Removing the
     * listener, not just disabling the view, keeps onClick from firing for a disabled arrow.
     */
    private void updateArrows() {
        if (year - 1 < minYear) {
            binding.mIcon.setEnabled(false);
            binding.mIcon.setOnClickListener(null);
        } else {
            binding.mIcon.setEnabled(true);
            binding.mIcon.setOnClickListener(this);
        }
        if (year + 1 > maxYear) {
            binding.mCloseIcon.setEnabled(false);
            binding.mCloseIcon.setOnClickListener(null);
        } else {
            binding.mCloseIcon.setEnabled(true);
            binding.mCloseIcon.setOnClickListener(this);
        }
    }

    private List<SettingsState> getDefaultMonthList() {
        List<SettingsState> months = new ArrayList<SettingsState>();

        // Labels are always the Italian short month names, uppercased, whatever the device locale.
        // The index 0 to 11 is stored as count, and that is what onMonthClick reports.
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.ITALY);
        String[] monthsString = dfs.getShortMonths();

        for (int i = 0; i < 12; i++) {
            SettingsState month = new SettingsState();
            month.setLabel(monthsString[i].toUpperCase());
            month.setCount(i);
            months.add(month);
        }

        return months;
    }

    /**
     * A month i is enabled only if monthEnabledArray holds true at key i. SparseBooleanArray.get
     * returns false for missing keys, so an empty array disables all twelve months.
     */
    public void setYearState(SparseBooleanArray monthEnabledArray, int year) {
        this.year = year;

        binding.mLabel.setText(String.valueOf(year));
        updateArrows();

        for (int i = 0; i < monthList.size(); i++) {
            SettingsState month = monthList.get(i);
            month.setEnabled(monthEnabledArray.get(i));
        }

        ((MonthAdapter)(binding.mRecycler.getAdapter())).setMonths(monthList);
        binding.mRecycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, not by which binding field the view came from. Taps on views
        // with other ids do nothing, and so do taps when no listener is set.
        int id = view.getId();
        if (id == WidgetViewIds.back_year_btn) {
            if (listener != null) {
                listener.onPreviousYear();
            }
        } else if (id == WidgetViewIds.next_year_btn) {
            if (listener != null) {
                listener.onNextYear();
            }
        }
    }

    public void setListener(SDEventHistoryTabWidget.YearChangeListener listener) {
        // The same listener is also handed to the adapter, which uses it only for onMonthClick.
        this.listener = listener;
        ((MonthAdapter)(binding.mRecycler.getAdapter())).setListener(listener);
    }

    public void setMaxYear(int year) {
        this.maxYear = year;
    }

    public void setMinYear(int year) {
        this.minYear = year;
    }

    /**
     * month is used both as the value matched against each month's count and as the adapter
     * position to scroll to. The two agree because count equals the list index. A selected month
     * is only drawn as selected if it is enabled.
     */
    public void setSelectedMonth(int month) {
    RecyclerView recycler = binding.mRecycler;

    if (recycler != null) {
        MonthAdapter adapter = (MonthAdapter)(recycler.getAdapter());
        adapter.setSelectedMonth(month);
        adapter.notifyDataSetChanged();

        recycler.smoothScrollToPosition(month);
    }
}

    public interface YearChangeListener {
        void onPreviousYear();

        void onNextYear();

        void onMonthClick(int position);
    }

    public static class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount is 0 until setMonths is called.
         */
        private List<SettingsState> months = new ArrayList<>();
        private SDEventHistoryTabWidget.YearChangeListener listener;
        /**
         * While null no month is selected by index, and only isActive can mark a cell as selected.
         */
        private Integer selectedMonth = null;

        public void setMonths(List<SettingsState> months) {
            this.months = months;
            notifyDataSetChanged();
        }

        public void setListener(YearChangeListener listener) {
            this.listener = listener;
        }

        public void setSelectedMonth(int selectedMonth) {
            this.selectedMonth = selectedMonth;
        }

        /**
         * Returning the position gives every position its own view type, so a holder is only
         * reused for the same month index.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MonthViewHolder holder = (MonthViewHolder) viewHolder;
            SettingsState month = months.get(position);

            holder.bind(month, selectedMonth);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.layout_event_history_month_item,
                    parent,
                    false);
            return new MonthViewHolder(view);
        }

        private class MonthViewHolder extends RecyclerView.ViewHolder {

            private AppCompatTextView label;
            private AppCompatImageView withDataIcon;
            private View separator;

            public MonthViewHolder(View itemView) {
                super(itemView);

                separator = itemView.findViewById(WidgetViewIds.month_selected_separator);
                label = itemView.findViewById(WidgetViewIds.month_label);
                withDataIcon = itemView.findViewById(WidgetViewIds.month_with_data);
            }

            /**
             * Reports the month's count, which is its zero-based index, not the adapter position.
             */
            private void onItemClick(SettingsState month, View view) {
                if (listener != null) {
                    listener.onMonthClick(month.getCount());
                }
            }

            /**
             * A cell is selected when its month is active, or when it matches selectedMonth and is
             * enabled. For example, selectedMonth 3 highlights index 3 only if setYearState
             * enabled it. The separator follows the selected state, and the data icon follows the
             * enabled state.
             */
            public void bind(final SettingsState month, Integer selectedMonth) {
                label.setText(month.getLabel());
                label.setEnabled(month.isEnabled());
                label.setSelected(month.isActive() || (selectedMonth != null && month.getCount() == selectedMonth && month.isEnabled()));
                separator.setVisibility(label.isSelected() ? VISIBLE : INVISIBLE);
                withDataIcon.setVisibility(month.isEnabled() ? VISIBLE : INVISIBLE);

                // Disabled cells get a null listener, so a cell that was enabled in an earlier
                // bind stops reporting clicks.
                itemView.setOnClickListener(label.isEnabled() ?
                        (view) -> onItemClick(month, view) : null);
            }
        }
    }
}
