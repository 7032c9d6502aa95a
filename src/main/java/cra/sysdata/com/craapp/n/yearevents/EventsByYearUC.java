/*
 * Loads the events of one year and turns them into date-sorted NotificationItems, wrapped in a
 * Parcelable YearEvents that also carries the neighbouring years. buildObservable reads the year
 * written by newArguments and requests it as a string. buildYearEvents runs handleError, converts
 * and sorts the events, and sets each item's read flag in a pattern that alternates and restarts
 * at each month. The sorted list is stored in eventsByMonth under the year as its only key.
 * YearEvents writes the map entry by entry and then the two years, and the Parcel constructor
 * reads back in that same order.
 */
package cra.sysdata.com.craapp.n.yearevents;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_cra.cra.EventsList;
import com.zennevia.extmodule_network_cra.cra.EventsListComplete;
import com.zennevia.extmodule_network_cra.cra.EventsListInner;

import cra.sysdata.com.craapp.model2.NotificationItem;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.resource.Resource;

public class EventsByYearUC extends BaseUseCase<Resource<EventsByYearUC.YearEvents>> {

    /**
     * Stores the year under EXTRA_YEAR, the key buildObservable reads.
     */
    public static Bundle newArguments(int selectedYear) {
        Bundle arguments = new Bundle(1);
        arguments.putInt(EXTRA_YEAR, selectedYear);
        return arguments;
    }

    @Override
    protected Observable<Resource<YearEvents>> buildObservable(Bundle arguments) {
        // Without the key the year stays 0, and "0" is requested.
        int year = 0;
        if (arguments != null && arguments.containsKey(EXTRA_YEAR)) {
            year = arguments.getInt(EXTRA_YEAR);
        }
        // Final copy for capture by the map lambda.
        final int yearToRequest = year;

        return EventsRepository.getInstance().getEvents(Integer.toString(year))
            .map(result -> buildYearEvents(yearToRequest, result));
    }

    private Resource buildYearEvents(int yearToRequest, Resource result) throws Exception {
        Resource resource = handleError(result);

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            // A null events list gives an empty notification list from convertEvents.
            EventsList events = ((EventsListComplete) resource.data).getEvents();

            YearEvents eventsPerYear = new YearEvents(yearToRequest);

            Map<Integer, List<NotificationItem>> notificationsPerMonth = new HashMap<>();
            List<NotificationItem> notifications = convertEvents(events);
            // Sorting must come before the loop, because each item's month is compared with the
            // item before it. The order is NotificationItem's natural ordering.
            Collections.sort(notifications);

            boolean alternate = true;
            int size = notifications.size();
            // A single Calendar in the default time zone is reused for both dates.
            Calendar calendar = Calendar.getInstance();
            for (int index = 0; index < size; index++) {
                NotificationItem current = notifications.get(index);
                NotificationItem previous = null;
                if (index > 0) {
                    previous = notifications.get(index - 1);
                }

                long currentCalendar;
                // -1 matches no month (0 to 11), so the first item always starts a new run.
                long previousCalendar = -1;

                calendar.setTime(current.getDate());
                currentCalendar = calendar.get(Calendar.MONTH);
                if (previous != null) {
                    calendar.setTime(previous.getDate());
                    previousCalendar = calendar.get(Calendar.MONTH);
                }
                // the flag alternates from item to item and restarts at each new month
                if (currentCalendar != previousCalendar) {
                    alternate = true;
                }

                // Example: items on the 1st, 5th and 9th of one month and the 2nd of the next get
                // true, false, true, true.
                current.setRead(alternate);
                // XOR with true flips the flag for the next item.
                alternate ^= true;
            }

            // The whole year's list goes under the year itself.
            notificationsPerMonth.put(yearToRequest, notifications);

            eventsPerYear.setEventsByMonth(notificationsPerMonth);

            resource = Resource.success(eventsPerYear);
        } else if (resource.status == Resource.ResourceStatus.FAILED) {
            resource = Resource.errorWithData(resource.message, null, resource.throwable);
        } else {
            resource = Resource.copyWith(resource, null);
        }
        return resource;
    }

    /**
     * Maps each non-null event onto a NotificationItem; null entries are skipped. A null or empty
     * input gives an empty list.
     */
    private List<NotificationItem> convertEvents(EventsList serializable) {
        List<NotificationItem> notifications = new ArrayList<>();

        if (serializable != null && !serializable.isEmpty()) {
            int size = serializable.size();
            for (int idx = 0; idx < size; idx++) {
                EventsListInner event = serializable.get(idx);
                if (event != null) {
                    NotificationItem notification = new NotificationItem();

                    // The title takes the event type, the summary the title, the category the
                    // subtitle and the location the extra.
                    notification.setDate(DateUtils.parseServerUtcDate(event.getDate()));
                    notification.setTitle(event.getEventType());
                    notification.setSummary(event.getTitle());
                    notification.setCategory(event.getSubtitle());
                    notification.setLocation(event.getExtra());

                    notifications.add(notification);
                }
            }
        }

        return notifications;
    }

    public static final class YearEvents implements Parcelable {

        /**
         * Stay 0 when built by the no-argument constructor.
         */
        private int previousYear = 0;
        private int nextYear = 0;

        private Map<Integer, List<NotificationItem>> eventsByMonth;

        public YearEvents() {
            eventsByMonth = new HashMap<>();
        }

        /**
         * The neighbours are derived from the given year; year 0 gives previous -1 and next 1.
         */
        public YearEvents(int currentYear) {
            eventsByMonth = new HashMap<>();

            previousYear = currentYear - 1;
            nextYear = currentYear + 1;
        }

        public Map<Integer, List<NotificationItem>> getEventsByMonth() {
            return eventsByMonth;
        }

        public int getNextYear() {
            return nextYear;
        }

        public int getPreviousYear() {
            return previousYear;
        }

        public void setEventsByMonth(Map<Integer, List<NotificationItem>> eventsByMonth) {
            this.eventsByMonth = eventsByMonth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The entry count comes first so the Parcel constructor knows how many key and list
            // pairs to read.
            dest.writeInt(this.eventsByMonth.size());

            for (Map.Entry<Integer, List<NotificationItem>> entry : this.eventsByMonth.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeList(entry.getValue());
            }

            dest.writeInt(this.previousYear);
            dest.writeInt(this.nextYear);
        }

        /**
         * Must read in the order writeToParcel writes: count, then each key and list, then the
         * previous and next years.
         */
        protected YearEvents(Parcel in) {
            // These zeros are overwritten by the two final reads.
            this.previousYear = 0;
            this.nextYear = 0;

            int eventsByMonthSize = in.readInt();
            this.eventsByMonth = new HashMap<>();

            for (int idx = 0; idx < eventsByMonthSize; idx++) {
                // Keys were written with writeValue, so they are read back with readValue and cast
                // to Integer.
                Integer key = (Integer) in.readValue(Integer.class.getClassLoader());

                List<NotificationItem> notifications = new ArrayList<>();
                in.readList(notifications, NotificationItem.class.getClassLoader());

                this.eventsByMonth.put(key, notifications);
            }

            this.previousYear = in.readInt();
            this.nextYear = in.readInt();
        }

        /**
         * Required by Parcelable; rebuilds a YearEvents through the Parcel constructor.
         */
        public static final Creator<YearEvents> CREATOR = new Creator<YearEvents>() {
            @Override
            public YearEvents createFromParcel(Parcel source) {
                return new YearEvents(source);
            }

            @Override
            public YearEvents[] newArray(int size) {
                return new YearEvents[size];
            }
        };
    }

    /**
     * Bundle key shared by newArguments and buildObservable.
     */
    private static final String EXTRA_YEAR = "SELECTED_YEAR";

    public EventsByYearUC(Scheduler scheduler, Scheduler uiScheduler) {
        super(scheduler, uiScheduler);
    }
}
