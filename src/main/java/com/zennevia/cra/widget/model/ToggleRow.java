/*
 * Row model that adds an observable title, subtitle and checked flag to BaseCard. The
 * package-private constructor copies the Builder's values through the setters; unset strings stay
 * null and checked stays false. The setters write straight into the public observable fields, so
 * views bound to them see each later change.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ToggleRow extends BaseCard {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();

    ToggleRow(Builder builder) {
        this.setTitle(builder.title);
        this.setSubtitle(builder.subtitle);
        this.setChecked(builder.checked);
    }


    /**
     * ObservableBoolean notifies only when the value actually changes, so setting the current
     * value again fires no callback.
     */
    public void setChecked(boolean value) {
        checked.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public static class Builder {
        private String title;
        private String subtitle;
        private boolean checked;

        public ToggleRow build() {
            return new ToggleRow(this);
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
