/*
 * Shows a time picker seeded from a Calendar and posts the chosen hour and minute on the event bus
 * as a TimeSelectionState. newInstance stores the calendar in the fragment arguments.
 * onCreateDialog reads it back or falls back to now, and onTimeSet writes the picked time into
 * that calendar before posting it.
 */
package cra.sysdata.com.craapp.core.workflow;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.model.parcel.TypedParcelableImpl;

import bus.api.BusEvent;
import bus.api.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static final Logger logger = LoggerFactory.getLogger(TimePickerFragment.class);

    private static final String ARG_CALENDAR = "timepicker.calendar";
    /**
     * Set in onCreateDialog, so it is non-null when onTimeSet runs.
     */
    private Calendar calendar;

    public static TimePickerFragment newInstance(final Calendar calendar) {
        TimePickerFragment fragment = new TimePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable(TimePickerFragment.ARG_CALENDAR, calendar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current time as the default time in the picker
        if (getArguments() != null) {
            calendar = (Calendar) getArguments().getSerializable(TimePickerFragment.ARG_CALENDAR);
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // HOUR_OF_DAY is the 0–23 hour the dialog takes, whether it shows a 12- or 24-hour clock.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Do something with the time chosen by the user
        logger.debug("Time setted: " + hour + ":" + minute);
        // Only hour and minute change; the calendar's date, seconds and milliseconds keep their
        // values, so picking 14:30 on a calendar at 09:05:42 gives 14:30:42.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // The event carries no tag, so subscribers cannot tell two time pickers apart from the
        // event alone.
        EventBus.post(new TimeSelectionState(calendar));
    }

    /**
     * Event posted when the user picks a time
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class TimeSelectionState extends TypedParcelableImpl {

        private Calendar calendar;

        public TimeSelectionState(Calendar calendar) {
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
            // Superclass fields are written first and read first by the Parcel constructor; the
            // two orders must stay in step.
            super.writeToParcel(dest, flags);
            dest.writeSerializable(calendar);
        }

        protected TimeSelectionState(Parcel in) {
            super(in);
            calendar = (Calendar) in.readSerializable();
        }

        public static final Parcelable.Creator<TimeSelectionState> CREATOR = new Parcelable.Creator<TimeSelectionState>() {
            @Override
            public TimeSelectionState createFromParcel(Parcel in) {
                return new TimeSelectionState(in);
            }

            @Override
            public TimeSelectionState[] newArray(int size) {
                return new TimeSelectionState[size];
            }
        };
    }
}
