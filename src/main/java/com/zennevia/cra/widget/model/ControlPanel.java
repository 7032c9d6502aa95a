/*
 * Observable panel state for data binding, created only through the nested Builder, whose private
 * constructor pushes each Builder value through the matching setter. After construction the
 * setters update the observable fields in place, so bound views see each change. item is a plain
 * reference and does not notify.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable panel settings: columns, right icon, title, subtitle and enabled, expanded and
 * highlighted flags, plus an item that is not observable.
 */
public class ControlPanel {
    /**
     * Not observable; replacing it with setItem does not notify bound views, though changes inside
     * the referenced object reach whatever observes that object.
     */
    private VisibilityState item;
    public final ObservableInt columns = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableBoolean highlighted = new ObservableBoolean();
    public final ObservableInt rightIconRes = new ObservableInt();

    public VisibilityState getItem() {
        return item;
    }

    public void setColumns(int value) {
        columns.set(value);
    }

    public void setItem(VisibilityState item) {
        this.item = item;
    }

    public void setEnabled(boolean value) {
        enabled.set(value);
    }

    public void setRightIconRes(int value) {
        rightIconRes.set(value);
    }

    public void setExpanded(boolean value) {
        expanded.set(value);
    }

    public void setHighlighted(boolean value) {
        highlighted.set(value);
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    /**
     * No setter reads another field, so the order of these calls does not change the result.
     */
    private ControlPanel(Builder builder) {
        this.setColumns(builder.columns);
        this.setItem(builder.item);
        this.setTitle(builder.title);
        this.setSubtitle(builder.subtitle);
        this.setEnabled(builder.enabled);
        this.setExpanded(builder.expanded);
        this.setRightIconRes(builder.rightIconRes);
        this.setHighlighted(builder.highlighted);
    }


    /**
     * The Builder starts with enabled true and expanded false, so a panel is built enabled and
     * collapsed unless the caller says otherwise. columns, rightIconRes and highlighted start at 0
     * or false, and title and item start null.
     */
    public static final class Builder {
        private int columns;
        private VisibilityState item;
        private String title;
        private String subtitle;
        private boolean enabled = true;
        private boolean expanded = false;
        private int rightIconRes;
        private boolean highlighted;

        public ControlPanel build() {
            return new ControlPanel(this);
        }

        public Builder setColumns(int val) {
            columns = val;
            return this;
        }

        public Builder setRightIconRes(int val) {
            rightIconRes = val;
            return this;
        }

        public Builder setItem(VisibilityState val) {
            item = val;
            return this;
        }

        public Builder setEnabled(boolean val) {
            enabled = val;
            return this;
        }

        public Builder setExpanded(boolean val) {
            expanded = val;
            return this;
        }

        public Builder setHighlighted(boolean val) {
            highlighted = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
