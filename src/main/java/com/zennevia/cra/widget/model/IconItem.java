/*
 * Observable icon resource id and label on top of EmptyModel, created through a Builder whose
 * package-private constructor copies both values through the setters. An unset icon leaves iconRes
 * at 0 and an unset label leaves it null.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class IconItem extends EmptyModel {
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableField<String> label = new ObservableField<>();

    IconItem(Builder builder) {
        this.setIconRes(builder.iconRes);
        this.setLabel(builder.label);
    }


    public void setIconRes(int value) {
        iconRes.set(value);
    }

    public void setLabel(String value) {
        label.set(value);
    }

    public static final class Builder {
        private int iconRes;
        private String label;

        public IconItem build() {
            return new IconItem(this);
        }

        public Builder setIconRes(int val) {
            iconRes = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }
    }
}
