/*
 * Holds observable text and size values for a card widget that data-binding layouts can read and
 * watch. The Builder collects values through chained with-methods and build hands it to the
 * private constructor, which copies each value into its observable through the same public setter
 * used for later updates. Unset Builder values arrive as null or 0, and each later setter call
 * changes one value and notifies bound observers.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class CardState {
    /**
     * width, height and padding are plain ints with no unit or range check; each is 0 unless its
     * with-method or setter supplies a value.
     */
    public final ObservableInt width = new ObservableInt();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableInt height = new ObservableInt();
    public final ObservableInt padding = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tooltip = new ObservableField<>();
    public final ObservableField<String> iconName = new ObservableField<>();

    public void setPadding(int padding) {
        this.padding.set(padding);
    }

    public void setWidth(int width) {
        this.width.set(width);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public void setFooter(String footer) {
        this.footer.set(footer);
    }

    public void setHeight(int height) {
        this.height.set(height);
    }

    public void setIconName(String iconName) {
        this.iconName.set(iconName);
    }

    public void setTooltip(String tooltip) {
        this.tooltip.set(tooltip);
    }

    public void setCaption(String caption) {
        this.caption.set(caption);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    /**
     * Private, so only the nested Builder can create instances; it copies the nine Builder values,
     * and since no setter reads another field, their order does not matter.
     */
    private CardState(Builder builder) {
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setCaption(builder.caption);
        setFooter(builder.footer);
        setWidth(builder.width);
        setHeight(builder.height);
        setIconName(builder.iconName);
        setTooltip(builder.tooltip);
        setPadding(builder.padding);
    }

    /**
     * Every field starts at null or 0; each with-method overwrites one field and returns this, so
     * a repeated call keeps the last value.
     */
    public static final class Builder {
        private String title;
        private String subtitle;
        private String caption;
        private String footer;
        private int width;
        private int height;
        private String iconName;
        private String tooltip;
        private int padding;

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Makes a new CardState on each call from the current values, leaving the Builder reusable
         * for further states.
         */
        public CardState build() {
            return new CardState(this);
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder withIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public Builder withTooltip(String tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
