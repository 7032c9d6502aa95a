/*
 * Shows a date picker dialog seeded from a Calendar and announces the chosen date on the event
 * bus. newInstance packs the calendar and the past/future flags into the fragment arguments.
 * onCreateDialog reads them back, falls back to the current date and limits the picker range.
 * onDateSet writes the picked day, month and year into that same calendar and posts it, with a
 * tag, as a DateSelectionState. CalendarState and DateSelectionState are Parcelable events that
 * write and read their fields in a fixed order.
 */
package cra.sysdata.com.craapp.core.workflow;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.model.parcel.TypedParcelableImpl;

import bus.api.BusEvent;
import bus.api.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final Logger logger = LoggerFactory.getLogger(DatePickerFragment.class);

    //region Constants
    private static final String ARG_CALENDAR = "datapicker.calendar";
    private static final String ARG_ALLOW_PAST_DATES = "datapicker.allowPastDates";
    private static final String ARG_ALLOW_FUTURE_DATES = "datapicker.allowFutureDates";
    /**
     * Read in onCreateDialog but not written by newInstance, so it is present only when a caller
     * adds it to the arguments directly.
     */
    private static final String ARG_TAG = "datapicker.tag";
    //endregion

    //region Attributes
    private boolean allowPastDates;
    private boolean allowFutureDates;
    /**
     * Identifies which picker produced a DateSelectionState; it is null when neither the argument
     * nor the fragment tag is set.
     */
    private String tag;

    /**
     * Set in onCreateDialog before the dialog exists, so it is non-null by the time onDateSet
     * runs.
     */
    private Calendar calendar;
    //endregion

    //region Constructors

    public DatePickerFragment() {
    }

    //endregion

    public static DatePickerFragment newInstance(final Calendar calendar, boolean allowPastDates, boolean allowFutureDates) {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable(DatePickerFragment.ARG_CALENDAR, calendar);
        args.putBoolean(DatePickerFragment.ARG_ALLOW_PAST_DATES, allowPastDates);
        args.putBoolean(DatePickerFragment.ARG_ALLOW_FUTURE_DATES, allowFutureDates);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        if (getArguments() != null) {
            // The fields are refilled from the arguments each time the dialog is created.
            calendar = (Calendar) getArguments().getSerializable(DatePickerFragment.ARG_CALENDAR);
            allowPastDates = getArguments().getBoolean(DatePickerFragment.ARG_ALLOW_PAST_DATES);
            allowFutureDates = getArguments().getBoolean(DatePickerFragment.ARG_ALLOW_FUTURE_DATES);
            tag = getArguments().getString(DatePickerFragment.ARG_TAG);
        }

        // A missing calendar argument, or no arguments at all, falls back to the current date and
        // time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // With no tag argument, the tag this fragment was shown with identifies the picker.
        if (tag == null) {
            tag = getTag();
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value is passed
        // through without conversion.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

        // The bound is the current instant, so today stays selectable; with both flags false,
        // today is the only date that can be picked.
        if (!allowPastDates) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        if (!allowFutureDates) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        logger.debug("Date set: " + day + "/" + month + "/" + year);

        // month is zero-based here too, so the 15th of January is logged as 15/0 followed by the
        // year. The fragment's own calendar is changed in place and that same object is posted, so
        // subscribers share it with the fragment; its time-of-day fields keep their values.
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        EventBus.post(new DatePickerFragment.DateSelectionState(calendar, tag));
    }

    /**
     * Event carrying a date
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class CalendarState extends TypedParcelableImpl {

        /**
         * Written whole into the parcel with writeSerializable.
         */
        private Calendar calendar;

        public CalendarState(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass fields come first, the same order in which the Parcel constructor reads
            // them.
            super.writeToParcel(dest, flags);
            dest.writeSerializable(calendar);
        }

        protected CalendarState(Parcel in) {
            super(in);
            calendar = (Calendar) in.readSerializable();
        }

        /**
         * Android uses this to rebuild the event from a parcel through the protected constructor.
         */
        public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
            @Override
            public CalendarState createFromParcel(Parcel in) {
                return new CalendarState(in);
            }

            @Override
            public CalendarState[] newArray(int size) {
                return new CalendarState[size];
            }
        };
    }

    /**
     * Event posted when the user picks a date
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class DateSelectionState extends TypedParcelableImpl {

        private Calendar calendar;

        /**
         * Copied from the fragment's tag when the date is chosen; it lets subscribers tell several
         * date pickers apart.
         */
        private String tag;

        public DateSelectionState(Calendar calendar, String tag) {
            this.calendar = calendar;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor below reads: superclass fields, then the
            // calendar, then the tag.
            super.writeToParcel(dest, flags);
            dest.writeSerializable(calendar);
            dest.writeString(tag);
        }

        protected DateSelectionState(Parcel in) {
            super(in);
            calendar = (Calendar) in.readSerializable();
            tag = in.readString();
        }

        public static final Parcelable.Creator<DateSelectionState> CREATOR = new Parcelable.Creator<DateSelectionState>() {
            @Override
            public DateSelectionState createFromParcel(Parcel in) {
                return new DateSelectionState(in);
            }

            @Override
            public DateSelectionState[] newArray(int size) {
                return new DateSelectionState[size];
            }
        };
    }
}
