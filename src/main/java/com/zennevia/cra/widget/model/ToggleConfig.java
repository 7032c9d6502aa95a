/*
 * Observable toggle settings: title, subtitle, icon resource id and enabled, selected and
 * highlighted flags. The private constructor pushes every Builder value through its setter, so
 * construction and later updates take the same path. The flags are ObservableField<Boolean> and
 * hold boxed values.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ToggleConfig {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    /**
     * Starts null but is always set by the constructor, so a built toggle holds false here unless
     * the Builder set it.
     */
    public final ObservableField<Boolean> highlighted = new ObservableField<>();
    public final ObservableField<Boolean> enabled = new ObservableField<>(Boolean.TRUE);
    public final ObservableField<Boolean> selected = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<String> subtitle = new ObservableField<>();

    public void setEnabled(boolean value) {
        enabled.set(value);
    }

    public void setSelected(boolean value) {
        selected.set(value);
    }

    public void setHighlighted(boolean value) {
        highlighted.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public void setIconRes(int value) {
        iconRes.set(value);
    }

    /**
     * These calls overwrite the field initializers, so the Builder defaults are the ones that
     * count: enabled true, selected false and highlighted false, giving an enabled, unselected
     * toggle by default.
     */
    private ToggleConfig(Builder builder) {
        this.setIconRes(builder.iconRes);
        this.setTitle(builder.title);
        this.setHighlighted(builder.highlighted);
        this.setEnabled(builder.enabled);
        this.setSubtitle(builder.subtitle);
        this.setSelected(builder.selected);
    }


    /**
     * Each setter returns the same Builder for chaining; unset title and subtitle stay null and
     * iconRes stays 0.
     */
    public static final class Builder {

        private String title;
        private boolean selected;
        private int iconRes;
        private String subtitle;
        private boolean enabled = true;
        private boolean highlighted = false;

        public ToggleConfig build() {
            return new ToggleConfig(this);
        }

        public Builder setEnabled(boolean val) {
            enabled = val;
            return this;
        }

        public Builder setHighlighted(boolean val) {
            highlighted = val;
            return this;
        }

        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder setIconRes(int val) {
            iconRes = val;
            return this;
        }
    }
}
