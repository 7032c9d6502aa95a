/*
 * Observable card model holding a count plus a title and subtitle, built through its nested
 * Builder; the builder only collects values, and the package-private constructor pushes them
 * through the setters into data-binding fields so bound views see them.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableInt;

public class ActivityCard extends CheckItemState {

    public final ObservableInt count = new ObservableInt();

    ActivityCard(Builder builder) {
        // The parent is constructed from an empty CheckItemState.Builder, so none of this
        // builder's values reach the parent constructor; count, title and subtitle are applied by
        // the setters below, the last two writing into fields inherited from CheckItemState.
        super(new CheckItemState.Builder());
        setCount(builder.count);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setCount(int count) {
        this.count.set(count);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public static final class Builder {
        private int count;
        private String title;
        private String subtitle;

        public Builder() {
        }

        public ActivityCard build() {
            return new ActivityCard(this);
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder setCount(int val) {
            count = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
