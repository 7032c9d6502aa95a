/*
 * List entry that adds an observable count and a plain ItemState2 style reference to BaseCard. The
 * package-private constructor copies both from the Builder, and a Builder with nothing set gives
 * count 0 and a null style. setCount updates the observable count; replacing the style notifies no
 * one.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableInt;

public class ListItem extends BaseCard {
    private ItemState2 style;
    public final ObservableInt count = new ObservableInt();

    ListItem(Builder builder) {
        this.setCount(builder.count);
        this.setStyle(builder.style);
    }


    public ItemState2 getStyle() {
        return style;
    }

    public void setStyle(ItemState2 style) {
        this.style = style;
    }

    public void setCount(int value) {
        count.set(value);
    }

    public static class Builder {
        private int count;
        private ItemState2 style;

        public ListItem build() {
            return new ListItem(this);
        }

        public Builder setStyle(ItemState2 style) {
            this.style = style;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }
    }
}
