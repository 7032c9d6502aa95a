/*
 * Shows one year of events in a sticky-header list and keeps a month and year tab widget in the
 * activity's toolbar in step with it. Events arrive from the view model as a map from year to
 * list. refreshEventList builds a fresh adapter from the current year's list, and
 * getEventsForCurrentYear updates the widget's months along the way. The year arrows change
 * currentYear and request that year with "GET_EVENT_LIST". A month tap scrolls to that month's
 * first event, and scrolling moves the selected month through the sticky-header listener.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.view.SDEventHistoryTabWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.databinding.EventHistoryBaseBinding;
import cra.sysdata.com.craapp.model2.NotificationItem;
import cra.sysdata.com.craapp.ui.activity.EventHistoryActivity;
import cra.sysdata.com.craapp.viewmodel.EventHistoryFragmentViewModel;

import it.allianz.mycare.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.resource.Resource;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class EventHistoryFragment extends AnimatedListFragment implements SDEventHistoryTabWidget.YearChangeListener {
    private EventHistoryBaseBinding binding;
    private EventHistoryFragmentViewModel viewModel;
    private SDEventHistoryTabWidget tabWidget;
    /**
     * Starts at the current calendar year, which is also given to the widget as its maximum year.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);//Show current year by default
    /**
     * Each successful result replaces the whole map. A year with no entry yields a null list.
     */
    private Map<Integer, List<NotificationItem>> eventsByYear = new HashMap<Integer, List<NotificationItem>>();

    private EventHistoryActivity getEventHistoryActivity() {
        if (isActivityAvailable()) {
            return (EventHistoryActivity) getActivity();
        } else {
            return null;
        }
    }

    private EventHistoryBaseBinding getBinding() {
        return binding;
    }

    private void handleEventListResult(Resource<EventHistoryFragmentViewModel.EventHistoryState> result) {
        // handleSuccessResult sees every result before its status is checked here.
        getEventHistoryActivity().handleSuccessResult(result);
        if (result != null) {
            if (result.status == Resource.ResourceStatus.SUCCESS) {
                eventsByYear = result.data.getEvents();
                refreshEventList();
            } else if (result.status == Resource.ResourceStatus.FAILED) {
                //Empty the list
                refreshEventList();
            }
        }
    }

    /**
     * Has side effects: updateMonthTabs sorts the stored list in place and updates the widget, so
     * each call also changes the tab state.
     */
    public List<NotificationItem> getEventsForCurrentYear() {
        List<NotificationItem> items = eventsByYear.get(currentYear);
        updateMonthTabs(items);
        return items;
    }

    public void loadEvents() {
        viewModel.onEventWithParams("GET_EVENT_LIST", currentYear);
    }

    public void refreshEventList() {
        // A new adapter is built on every refresh instead of updating the old one.
        EventHistoryAdapter adapter = new EventHistoryAdapter(getEventHistoryActivity(), getEventsForCurrentYear());
        getBinding().eventsList.setAdapter(adapter);
    }

    private void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        if (getEventHistoryActivity() != null) {
            // The header id is taken as the month to select, cast to int.
            tabWidget.setSelectedMonth((int) headerId);
        }
    }

    private void updateMonthTabs(List<NotificationItem> events) {
        // Keys are Calendar.MONTH values from 0 to 11. SparseBooleanArray keeps its keys sorted,
        // so the last key is the latest month with events.
        SparseBooleanArray monthArray = new SparseBooleanArray();
        if (events != null && !events.isEmpty()) {
            int selectedMonth = -1;
            // Sorts the year's list in place using NotificationItem's natural ordering, so list
            // positions match the sorted order that onMonthClick relies on.
            Collections.sort(events);
            Calendar calendar = Calendar.getInstance();
            int size = events.size();
            for (int i = 0; i < size; i++) {
                NotificationItem currentEvent = events.get(i);
                calendar.setTime(currentEvent.getDate());
                int month = calendar.get(Calendar.MONTH);
                if (monthArray.indexOfKey(month) < 0) {
                    monthArray.append(month, true);
                }
            }
            //Get the latest month selected
            selectedMonth = monthArray.keyAt(monthArray.size() - 1);
            tabWidget.setSelectedMonth(selectedMonth);
        }
        // Also runs for a null or empty list with an empty array, so the widget shows no months
        // for that year.
        tabWidget.setYearState(monthArray, currentYear);
    }

    @Override
    public void onMonthClick(int position) {
        //Get the first event for the current month
        List<NotificationItem> items = getEventsForCurrentYear();
        if (items != null && !items.isEmpty()) {
            NotificationItem currentEvent;
            Calendar calendar = Calendar.getInstance();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                currentEvent = items.get(i);
                calendar.setTime(currentEvent.getDate());
                if (position == calendar.get(Calendar.MONTH)) {
                    // The sticky-header listener is removed before the smooth scroll, so headers
                    // passing during the scroll do not move the selected month. The scroll
                    // listener in onViewCreated restores it once scrolling goes idle.
                    getBinding().eventsList.setOnStickyHeaderChangedListener(null);
                    // i is the index of the first event in that month, because the list was sorted
                    // by getEventsForCurrentYear.
                    getBinding().eventsList.smoothScrollToPosition(i);
                    tabWidget.setSelectedMonth(position);
                    break;
                }
            }
        }
    }

    @Override
    public void onNextYear() {
        //Show the next year events
        currentYear++;
        loadEvents();
    }

    @Override
    public void onPreviousYear() {
        //Show the events of the previous year
        currentYear--;
        loadEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_list, container, false);
        setHasOptionsMenu(false);

        if (getEventHistoryActivity() != null) {
            tabWidget = getEventHistoryActivity().getToolbar().getEventHistoryWidget();
            tabWidget.setListener(this);
            // The selectable years run from the fixed lower bound up to the year in effect when
            // the view was created.
            tabWidget.setMaxYear(currentYear);
            tabWidget.setMinYear(2018);
        }

        viewModel = ViewModelProviders.of(EventHistoryFragment.this).get(EventHistoryFragmentViewModel.class);
        viewModel.getEventHistoryData().observe(getViewLifecycleOwner(), result -> handleEventListResult(result));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "open", "events");
        // The empty text is shown whenever the adapter has no items, including when the year has
        // no entry.
        getBinding().eventsList.setEmptyView(getBinding().emptyText);
        final StickyListHeadersListView.OnStickyHeaderChangedListener onStickyHeaderChangedListener = (l, header, itemPosition, headerId) -> onStickyHeaderChanged(l, header, itemPosition, headerId);
        //Sticky Header listener
        getBinding().eventsList.setOnStickyHeaderChangedListener(onStickyHeaderChangedListener);
        //Restore the sticky header listener once scrolling stops
        getBinding().eventsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state restores the listener, so a scroll started by onMonthClick
                // runs to the end without header callbacks.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    getBinding().eventsList.setOnStickyHeaderChangedListener(onStickyHeaderChangedListener);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        //Load the events list
        loadEvents();
    }
}
