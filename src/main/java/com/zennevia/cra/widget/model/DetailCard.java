/*
 * Card model that adds an observable title, subtitle and badge count, plus a plain BoundedCounter
 * reference, to BaseCard. The package-private constructor copies the Builder's values through the
 * setters, the same path later updates take.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class DetailCard extends BaseCard {
    private BoundedCounter counter;
    public final ObservableInt badgeCount = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    /**
     * Builder fields left unset arrive as null strings, a badge count of 0 and a null counter.
     */
    DetailCard(Builder builder) {
        this.setTitle(builder.title);
        this.setBadgeCount(builder.badgeCount);
        this.setSubtitle(builder.subtitle);
        this.setCounter(builder.counter);
    }


    public BoundedCounter getCounter() {
        return counter;
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setBadgeCount(int value) {
        badgeCount.set(value);
    }

    /**
     * Stores the reference as given, so the card and the code that built the counter share one
     * object; a value set on that counter later is seen through getCounter, but bound views are
     * not notified.
     */
    public void setCounter(BoundedCounter counter) {
        this.counter = counter;
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public static class Builder {
        private int badgeCount;
        private String title;
        private String subtitle;
        private BoundedCounter counter;

        public DetailCard build() {
            return new DetailCard(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        public Builder setCounter(BoundedCounter counter) {
            this.counter = counter;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
