/*
 * Holds a title, a message, an action label and a selected index as observable fields for data
 * binding. They are filled once from NotificationBuilder and then changed through the setters. The
 * builder collects values through chained with calls, and build passes the builder itself to the
 * constructor, which copies each value through the matching setter so that every observable fires
 * its change event.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable texts of three options and the index of the selected one. The constructor is
 * package-private, so instances come from NotificationBuilder.
 */
public class NotificationViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> actionLabel = new ObservableField<>();
    public final ObservableInt selectedIndex = new ObservableInt();
    /**
     * Any int is stored as given; nothing here checks it against a range or a list of choices.
     */
    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex.set(selectedIndex);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    public void setMessage(final String message) {
        this.message.set(message);
    }

    public void setActionLabel(final String actionLabel) {
        this.actionLabel.set(actionLabel);
    }

    /**
     * Values go through the setters rather than direct field assignment, so a builder with no with
     * calls yields null texts and index 0.
     */
    NotificationViewModel(NotificationBuilder notificationBuilder) {
        setTitle(notificationBuilder.title);
        setMessage(notificationBuilder.message);
        setActionLabel(notificationBuilder.actionLabel);
        setSelectedIndex(notificationBuilder.selectedIndex);
    }

    public static final class NotificationBuilder {
        private String title;
        private String message;
        private String actionLabel;
        /**
         * selectedIndex is 0 when withSelectedIndex is not called. The string fields stay null.
         */
        private int selectedIndex = 0;

        public NotificationBuilder() {
        }

        public NotificationBuilder withSelectedIndex(final int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public NotificationBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public NotificationBuilder withMessage(final String message) {
            this.message = message;
            return this;
        }

        public NotificationBuilder withActionLabel(final String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public NotificationViewModel build() {
            return new NotificationViewModel(this);
        }
    }
}
