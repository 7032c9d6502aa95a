/*
 * Row model that adds an observable title, count and message to BaseCard, plus a hasMessage flag
 * derived from the message. The package-private constructor sends the message through setMessage,
 * so the flag matches the message from the start.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class MessageRow extends BaseCard {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt count = new ObservableInt();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableBoolean hasMessage = new ObservableBoolean();

    MessageRow(Builder builder) {
        this.setTitle(builder.title);
        this.setCount(builder.count);
        this.setMessage(builder.message);
    }


    /**
     * hasMessage follows only null: setMessage(null) makes it false, while an empty string still
     * makes it true. Observers of message are notified before hasMessage is updated on the next
     * line.
     */
    public void setMessage(String value) {
        message.set(value);
        hasMessage.set(value != null);
    }

    public void setCount(int value) {
        count.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public static class Builder {
        private String title;
        private int count;
        private String message;

        public MessageRow build() {
            return new MessageRow(this);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
