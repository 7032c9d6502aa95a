/*
 * Holds one process-wide formatter built from a locale and a list of SimpleDateFormat patterns,
 * and wraps epoch milliseconds in DateValue objects that convert or format them. The Factory
 * builds the shared instance lazily on the first getDefault call, with the Europe/Rome zone, the
 * Italian locale and one ISO-style pattern. Factory.configure also replaces the JVM default time
 * zone, which every DateValue format call then depends on. DateValue reads its owner's locale
 * through a static accessor, so each DateValue belongs to the DateFormatter that created it.
 */
package cra.sysdata.com.craapp.utils;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {

    public static final Factory factory = new Factory();
    private final Locale locale;
    private final List<SimpleDateFormat> formatters;
    private static DateFormatter instance;

    /**
     * Each pattern may be a String, formatted with the given locale, or a Pair of pattern and
     * locale; any other object is skipped. The time zone is applied by Factory.configure, not
     * here.
     */
    private DateFormatter(TimeZone timeZone, Locale locale, Object... patterns) {
        this.formatters = new ArrayList();

        Pair pair;
        for (Object pattern : patterns) {
            if (pattern instanceof String) {
                this.formatters.add(new SimpleDateFormat((String) pattern, locale));
            } else if (pattern instanceof Pair) {
                pair = (Pair) pattern;
                this.formatters.add(new SimpleDateFormat((String) pair.first, (Locale) pair.second));
            }
        }

        this.locale = locale;
    }

    public final DateFormatter.DateValue dateValue(long date) {
        return new DateFormatter.DateValue(date);
    }

    /**
     * These static accessors give the nested Factory and DateValue access to the private shared
     * instance and locale.
     */
    public static final DateFormatter access$getInstance$cp() {
        return instance;
    }

    public static final Locale access$getLocale$p(DateFormatter receiver) {
        return receiver.locale;
    }

    public static final void access$setInstance$cp(DateFormatter value) {
        DateFormatter.instance = value;
    }

    /**
     * Values come from four possible sources, checked in a fixed order: date, then millis, then
     * calendar, then the epoch fallback.
     */
    public final class DateValue {
        private Date date;
        private Calendar calendar;
        private Long millis;
        private boolean epochFallback;

        /**
         * The long is boxed into millis, so toDate and format take the millis branch unless date
         * is also set.
         */
        public DateValue(long millis) {
            this.millis = millis;
        }

        /**
         * The fallback is used only when date, millis and calendar are all null; it yields epoch 0
         * instead of null. Returns this so the call can be chained.
         */
        public final DateFormatter.DateValue withEpochFallback() {
            this.epochFallback = true;
            return this;
        }

        /**
         * Every call builds a new Date from the stored millis or calendar, so callers may change
         * the result without touching this value.
         */
        public final Date toDate() {
            if (this.date != null) {
                return this.date;
            } else if (this.millis != null) {
                Long millisValue = this.millis;
                long time = millisValue;
                return new Date(time);
            } else {
                long epoch;
                if (this.calendar != null) {
                    Calendar calendarValue = this.calendar;
                    epoch = calendarValue.getTimeInMillis();
                    return new Date(epoch);
                } else {
                    return this.epochFallback ? new Date(0L) : (Date) null;
                }
            }
        }

        /**
         * Builds a new SimpleDateFormat on each call, using the owner's locale and the JVM default
         * time zone. For example, millis 0 with pattern "yyyy" under Europe/Rome gives "1970".
         */
        public final String format(String pattern) {
            Locale locale = DateFormatter.access$getLocale$p(DateFormatter.this);
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
            if (this.date != null) {
                return formatter.format(this.date);
            } else {
                long epoch;
                if (this.millis != null) {
                    Long millisValue = this.millis;
                    epoch = millisValue;
                    return formatter.format(new Date(epoch));
                } else if (this.calendar != null) {
                    Calendar calendarValue = this.calendar;
                    epoch = calendarValue.getTimeInMillis();
                    return formatter.format(new Date(epoch));
                } else {
                    return this.epochFallback ? formatter.format(new Date(0L)) : (String) null;
                }
            }
        }

        @Override
        public String toString() {
            // Uses the same pattern as the factory default and maps a null result to "", so
            // toString never returns null. For example, millis 0 under Europe/Rome gives
            // "1970-01-01T01:00:00.000+0100".
            String formatted = this.format("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            return formatted != null ? formatted : "";
        }
    }
    public static final class Factory {
        private Factory() {
        }

        public final DateFormatter getDefault() {
            // Mask 4 tells configureDefault$default to replace the null pattern array with the
            // default pattern list.
            if (DateFormatter.access$getInstance$cp() == null) {
                TimeZone timeZone = TimeZone.getTimeZone("Europe/Rome");
                Locale locale = Locale.ITALY;
                configureDefault$default(DateFormatter.factory, timeZone, locale, (String[]) null, 4, (Object) null);
            }

            return DateFormatter.access$getInstance$cp();
        }

        public final void configure(TimeZone timeZone, Locale locale, String... patterns) {
            DateFormatter.access$setInstance$cp(new DateFormatter(timeZone, locale, (Object[]) patterns));
            // The JVM default time zone changes for the whole process, so any later
            // SimpleDateFormat without its own zone uses this one, including the formats in
            // DateUtils.
            TimeZone.setDefault(timeZone);
        }

        // Applies the default pattern when bit 4 of the mask is set
        public static void configureDefault$default(DateFormatter.Factory target, TimeZone timeZone, Locale locale, String[] patterns, int mask, Object marker) {
            // With mask 4, as getDefault passes, the test is nonzero and the null array is
            // replaced. With mask 0 the caller's array goes through unchanged.
            if ((mask & 4) != 0) {
                String[] defaultPatterns = new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ"};
                patterns = defaultPatterns;
            }

            target.configure(timeZone, locale, patterns);
        }
    }
}
