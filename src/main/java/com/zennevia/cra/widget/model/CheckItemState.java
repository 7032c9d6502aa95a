/*
 * Holds the observable position, texts and enabled flag of one checkable list item, plus a plain
 * reference to a ToggleState. Builder.build passes the Builder to the constructor, which copies
 * each value through its setter. The ToggleState reference is not observable, so setCheckState
 * replaces it without notifying bound views.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class CheckItemState extends EmptyModel {
    public final ObservableInt position = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();
    /**
     * Holds the ToggleState object passed in, not a copy, so changes made through that object show
     * wherever it is bound; null when withCheckState was never called.
     */
    private ToggleState checkState;

    CheckItemState(Builder builder) {
        setPosition(builder.position);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setCheckState(builder.checkState);
        setEnabled(builder.enabled);
    }

    public ToggleState getCheckState() {
        return checkState;
    }

    public void setCheckState(ToggleState checkState) {
        this.checkState = checkState;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    /**
     * Stores any int, including negatives, without checking it against a list size.
     */
    public void setPosition(int position) {
        this.position.set(position);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public static final class Builder {
        private int position;
        private String title;
        private String subtitle;
        /**
         * Explicitly false, so a built item is disabled unless withEnabled(true) is called.
         */
        private boolean enabled = false;
        private ToggleState checkState;

        public CheckItemState build() {
            return new CheckItemState(this);
        }

        public Builder withCheckState(ToggleState checkState) {
            this.checkState = checkState;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
