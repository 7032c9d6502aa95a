/*
 * Tab model with an observable label and an icon resource id picked from the tab position. The
 * package-private constructor passes the Builder's position, which starts at 0, to setIconRes.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class TabIcon {
    public final ObservableField<String> label = new ObservableField<>();
    public ObservableInt iconRes = new ObservableInt();

    TabIcon(Builder builder) {
        this.setLabel(builder.label);
        this.setIconRes(builder.position);
    }


    /**
     * Define o ícone conforme a posição da aba; a posição 0 fica sem ícone.
     */
    public void setIconRes(int position) {
        // Positions 1 and 2 map to two drawable ids. A position other than 0, 1 or 2 leaves
        // iconRes unchanged, so setIconRes(5) keeps the previous id, or 0 on a new instance.
        if (position == 0) {
            this.iconRes.set(0);
        } else if (position == 1) {
            this.iconRes.set(com.zennevia.cra.widget.DrawableIds.ic_tab_info);
        } else if (position == 2) {
            this.iconRes.set(com.zennevia.cra.widget.DrawableIds.ic_tab_alarm);
        }
    }

    public void setLabel(String value) {
        label.set(value);
    }

    public static final class Builder {
        private String label;
        private int position = 0;

        public TabIcon build() {
            return new TabIcon(this);
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }
    }
}
