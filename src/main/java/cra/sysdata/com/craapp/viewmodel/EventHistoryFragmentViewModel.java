/*
 * Loads the events of one year for a history UI. A single ActionRegistry binds the events-by-year
 * use case to eventHistoryData, and prepareEventListBundle builds its arguments from the year. The
 * mapper copies the use case's map of events into an EventHistoryState and wraps it with
 * Resource.copyWith.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model2.NotificationItem;
import cra.sysdata.com.craapp.n.yearevents.EventsByYearUC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class EventHistoryFragmentViewModel extends BaseViewModel {

    @ActionTrigger(actions = "GET_EVENT_LIST")
    private final ActionRegistry eventListAction;

    private final MutableLiveData<Resource<EventHistoryState>> eventHistoryData;

    public EventHistoryFragmentViewModel() {
        super();
        eventHistoryData = new MutableLiveData<>();

        ActionRegistry.Builder eventListBuilder = ActionRegistry.builder(EventsByYearUC.class);
        eventListBuilder.bind(eventHistoryData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            // Only a successful result with data fills the state; otherwise the state keeps its
            // empty map.
            EventHistoryState state = new EventHistoryState();
            if (input.status == Resource.ResourceStatus.SUCCESS & input.data != null) {
                state.setEvents(((EventsByYearUC.YearEvents) input.data).getEventsByMonth());
                state.setYear(((EventsByYearUC.YearEvents) input.data).getNextYear());
                state.setMonth(((EventsByYearUC.YearEvents) input.data).getPreviousYear());
            }
            return Resource.copyWith(input, state);
        });
        eventListAction = eventListBuilder.build();

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(LOG_TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(eventListAction);
    }

    @ActionParams(actionName = "GET_EVENT_LIST")
    public Bundle prepareEventListBundle(int year) {
        return EventsByYearUC.newArguments(year);
    }

    public LiveData<Resource<EventHistoryState>> getEventHistoryData() {
        return eventHistoryData;
    }

    /**
     * Holds events grouped under Integer keys; setEvents stores the map it is given by reference
     * and does not copy it.
     */
    public static class EventHistoryState {
        private Map<Integer, List<NotificationItem>> eventsByDate;

        /**
         * Starts with an empty HashMap, so getEvents is non-null until setEvents replaces the map.
         */
        EventHistoryState() {
            this.eventsByDate = new HashMap<>();
        }

        public Map<Integer, List<NotificationItem>> getEvents() {
            return eventsByDate;
        }

        public void setEvents(Map<Integer, List<NotificationItem>> list) {
            this.eventsByDate = list;
        }

        public void setYear(int year) {
        }

        public void setMonth(int month) {
        }
    }
}
