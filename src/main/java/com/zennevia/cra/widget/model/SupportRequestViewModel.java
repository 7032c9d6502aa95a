/*
 * Turns raw support-request data into display strings held in observable fields. The date is
 * formatted by a pattern from string resources and the default locale and then placed into a
 * second format string. The request number is placed into its own format string, while the title
 * and the message are stored as given. The builder collects the raw values together with a
 * Context, and the private constructor runs each update method in turn, so the Context passed to
 * withContext is where these format strings are read from. The BoundedCounter is kept as a plain
 * reference, not as an observable.
 */
package com.zennevia.cra.widget.model;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.zennevia.cra.widget.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View model for a support request.
 * <br>
 */
public class SupportRequestViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableField<String> requestNumber = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    /**
     * Held as the reference passed in, so changes made to it do not notify any binding.
     */
    private BoundedCounter details;

    public BoundedCounter getDetails() {
        return details;
    }

    /**
     * A null date leaves the date text unchanged, which is null on a fresh instance. Otherwise the
     * date is formatted with a new SimpleDateFormat built on each call, and the result is inserted
     * into the outer format string.
     */
    public void updateDate(final Context context, final Date date) {
        if (date != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    context.getString(StringIds.support_request_date_formatter_format_android), Locale.getDefault());
            this.date.set(String.format(
                    context.getString(StringIds.support_request_date_format_android),
                    dateFormatter.format(date)));
        }
    }

    /**
     * When context is null nothing is set, and requestNumber keeps its previous value, which is
     * null on a fresh instance.
     */
    public void updateRequestNumber(final Context context, final String requestNumber) {
        if (context != null) {
            this.requestNumber.set(String.format(
                    context.getString(StringIds.support_request_request_number_format_android),
                    requestNumber));
        }
    }

    public void setDetails(final BoundedCounter details) {
        this.details = details;
    }

    public void updateMessage(final Context context, final String message) {
        this.message.set(message);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    private SupportRequestViewModel(final SupportRequestBuilder builder) {
        setTitle(builder.title);
        updateDate(builder.context, builder.date);
        updateRequestNumber(builder.context, builder.requestNumber);
        updateMessage(builder.context, builder.message);
        setDetails(builder.details);
    }

    /**
     * Builds a {@link SupportRequestViewModel}.
     * <br>
     */
    public static final class SupportRequestBuilder {
        private String title;
        private Date date;
        private String requestNumber;
        private String message;
        private BoundedCounter details;
        private Context context;


        public SupportRequestBuilder() {
        }

        public SupportRequestBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public SupportRequestBuilder withDate(final Date date) {
            this.date = date;
            return this;
        }

        public SupportRequestBuilder withRequestNumber(final String requestNumber) {
            this.requestNumber = requestNumber;
            return this;
        }

        public SupportRequestBuilder withMessage(final String message) {
            this.message = message;
            return this;
        }

        public SupportRequestBuilder withContext(final Context context) {
            this.context = context;
            return this;
        }

        public SupportRequestBuilder withDetails(final BoundedCounter details) {
            this.details = details;
            return this;
        }

        public SupportRequestViewModel build() {
            return new SupportRequestViewModel(this);
        }
    }
}
