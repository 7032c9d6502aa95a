/*
 * Observable widget settings for data binding: title, subtitle, hint and caption strings, plus
 * icon resource id, tint color and badge count ints. Instances come only from the nested Builder,
 * whose private constructor sends each value through the matching setter. The same setters later
 * update the public fields in place, so bound views refresh. Builder values left unset give null
 * strings and 0 ints.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class WidgetConfig {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    /**
     * Stored as a plain int with no conversion here; 0 when the Builder never set it.
     */
    public final ObservableInt tintColor = new ObservableInt();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableInt badgeCount = new ObservableInt();


    public void setTitle(String value) {
        title.set(value);
    }

    public void setTintColor(int value) {
        tintColor.set(value);
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public void setBadgeCount(int value) {
        badgeCount.set(value);
    }

    public void setIconRes(int value) {
        iconRes.set(value);
    }

    public void setCaption(String value) {
        caption.set(value);
    }

    public void setHint(String value) {
        hint.set(value);
    }

    /**
     * No setter reads another field, so the order of these calls does not change the result.
     */
    private WidgetConfig(Builder builder) {
        this.setTitle(builder.title);
        this.setSubtitle(builder.subtitle);
        this.setIconRes(builder.iconRes);
        this.setTintColor(builder.tintColor);
        this.setHint(builder.hint);
        this.setCaption(builder.caption);
        this.setBadgeCount(builder.badgeCount);
    }


    /**
     * Each Builder setter returns the same Builder so calls chain. build() can run more than once,
     * and each call gives a separate WidgetConfig with its own observable fields holding the same
     * values.
     */
    public static final class Builder {
        private String title;
        private String subtitle;
        private int iconRes;
        private int tintColor;
        private String hint;
        private String caption;
        private int badgeCount;

        public Builder setTintColor(int val) {
            tintColor = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public WidgetConfig build() {
            return new WidgetConfig(this);
        }

        public Builder setIconRes(int val) {
            iconRes = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setCaption(String val) {
            caption = val;
            return this;
        }

        public Builder setHint(String val) {
            hint = val;
            return this;
        }

        public Builder setBadgeCount(int val) {
            badgeCount = val;
            return this;
        }
    }
}
