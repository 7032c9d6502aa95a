/*
 * Backs one schedule entry with observable fields for data binding, filled once from
 * ScheduleItemBuilder and then changed through the setters. Dates are kept as text: updateDateText
 * formats a Date with a pattern read from string resources and the default locale, and parseDate
 * reads that text back with the same pattern. The builder carries a Context for that formatting.
 * The private constructor runs each setter in turn and finally sets visible from the builder's
 * isValid check on location and subtitle, not from the value given to withVisible.
 */
package com.zennevia.cra.widget.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.zennevia.cra.widget.StringIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View model di un singolo elemento di schedulazione.
 * <p>
 * Contiene dati di visualizzazione, stato e incapsula la logica di costruzione e parsing delle date.
 */
public class ScheduleItemViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * The icon id is boxed, but the constructor always sets it, to 0 when withIconRes is not
     * called.
     */
    public final ObservableField<Integer> iconRes = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> location = new ObservableField<>();
    public final ObservableField<String> type = new ObservableField<>();
    public final ObservableField<String> dateText = new ObservableField<>();
    /**
     * These Boolean observables hold boxed values, and the constructor sets each of them from a
     * primitive, so get does not return null on a built instance.
     */
    public final ObservableField<Boolean> enabled = new ObservableField<>();
    public final ObservableField<Boolean> selected = new ObservableField<>();
    public final ObservableField<Boolean> highlighted = new ObservableField<>();
    public final ObservableField<String> note = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<Boolean> visible = new ObservableField<>();


    /**
     * Builds a fresh formatter on each call from the same resource pattern and default locale that
     * updateDateText uses, so text written there parses back with a matching pattern. Text that
     * does not match raises a ParseException, which is caught: the stack trace is printed and the
     * current time is returned instead of an error.
     */
    public Date parseDate(final Context context) {
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    context.getString(StringIds.schedule_item_date_formatter_format_android), Locale.getDefault());
            // Reads the observable at call time, so a value set on dateText directly by a binding
            // is what gets parsed.
            return dateFormatter.parse(dateText.get());
        } catch (ParseException pex) {
            pex.printStackTrace();
            return new Date();
        }
    }

    public void setTime(final String time) {
        this.time.set(time);
    }

    public void setLocation(final String location) {
        this.location.set(location);
    }

    public void setType(final String type) {
        this.type.set(type);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled.set(enabled);
    }

    /**
     * A null date leaves dateText unchanged, which is null on a fresh instance, and in that case
     * the Context is never read. Otherwise a new formatter is made on each call from the pattern
     * resource and the default locale.
     */
    public void updateDateText(final Context context, final Date date) {
        if (date != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    context.getString(StringIds.schedule_item_date_formatter_format_android), Locale.getDefault());
            this.dateText.set(dateFormatter.format(date));
        }
    }

    public void setIconRes(final int iconRes) {
        this.iconRes.set(iconRes);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    public void setNote(final String note) {
        this.note.set(note);
    }

    public void setVisible(final boolean visible) {
        this.visible.set(visible);
    }

    public void setSelected(final boolean selected) {
        this.selected.set(selected);
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setLabel(final String label) {
        this.label.set(label);
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted.set(highlighted);
    }

    private ScheduleItemViewModel(final ScheduleItemBuilder scheduleItemBuilder) {
        setTitle(scheduleItemBuilder.title);
        setTime(scheduleItemBuilder.time);
        setLocation(scheduleItemBuilder.location);
        // Reads the builder's context only when the builder's date is non-null, so withContext
        // matters only when withDate received a date.
        updateDateText(scheduleItemBuilder.context, scheduleItemBuilder.date);
        setType(scheduleItemBuilder.type);
        setEnabled(scheduleItemBuilder.enabled);
        setIconRes(scheduleItemBuilder.iconRes);
        setSelected(scheduleItemBuilder.selected);
        setHighlighted(scheduleItemBuilder.highlighted);
        setNote(scheduleItemBuilder.note);
        setSubtitle(scheduleItemBuilder.subtitle);
        setLabel(scheduleItemBuilder.label);
        // visible comes from isValid: location "A" with subtitle "B" gives true, while location
        // "OTHER", an empty or null location, or an empty or null subtitle gives false.
        setVisible(scheduleItemBuilder.isValid());
    }

    /**
     * Costruisce un {@link ScheduleItemViewModel}.
     * <br>
     */
    public static final class ScheduleItemBuilder {
        private String title;
        private int iconRes;
        private String time;
        private String location;
        private String type;
        private Date date;
        private boolean enabled;
        private Context context;
        private boolean selected;
        /**
         * highlighted is the only builder flag that starts true; enabled and selected start false
         * and iconRes starts at 0.
         */
        private boolean highlighted = true;
        private String note;
        private String subtitle;
        private String label;
        /**
         * Kept in the builder only: the constructor takes visible from isValid.
         */
        private boolean visible;

        public ScheduleItemBuilder() {
        }

        /**
         * Checks in order that location is non-null and non-empty, that it is not exactly OTHER
         * (case-sensitive), and that subtitle is non-null and non-empty. The emptiness test runs
         * before equals, so equals is never called on a null location.
         */
        private boolean isValid() {
            if (TextUtils.isEmpty(this.location)) return false;
            if (this.location.equals("OTHER")) return false;
            if (TextUtils.isEmpty(this.subtitle)) return false;
            return true;
        }

        public ScheduleItemBuilder withSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ScheduleItemViewModel build() {
            return new ScheduleItemViewModel(this);
        }

        /**
         * Imposta nel builder l'ora.
         * <br>
         *
         * @param time
         *            ora
         * @return istanza {@link ScheduleItemBuilder}
         */
        public ScheduleItemBuilder withTime(final String time) {
            this.time = time;
            return this;
        }

        public ScheduleItemBuilder withLocation(final String location) {
            this.location = location;
            return this;
        }

        public ScheduleItemBuilder withLabel(final String theLabel) {
            this.label = theLabel;
            return this;
        }

        public ScheduleItemBuilder withContext(final Context context) {
            this.context = context;
            return this;
        }

        public ScheduleItemBuilder withType(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Imposta nel builder la data.
         * <br>
         *
         * @param date
         *            data
         * @return istanza {@link ScheduleItemBuilder}
         */
        public ScheduleItemBuilder withDate(final Date date) {
            this.date = date;
            return this;
        }

        public ScheduleItemBuilder withIconRes(final int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public  ScheduleItemBuilder withHighlighted(final boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        /**
         * Imposta nel builder la nota.
         * <br>
         *
         * @param note
         *            nota
         * @return istanza {@link ScheduleItemBuilder}
         */
        public ScheduleItemBuilder withNote(final String note) {
            this.note = note;
            return this;
        }

        public ScheduleItemBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public ScheduleItemBuilder withVisible(final boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
