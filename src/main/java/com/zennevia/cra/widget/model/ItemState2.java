package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import com.zennevia.cra.widget.DrawableIds;

public class ItemState2 {
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt priority = new ObservableInt();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableBoolean collapsed = new ObservableBoolean();
    /**
     * A plain int rather than an observable, so setSelection sends no change notification.
     */
    private int selection = 0;

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed.set(collapsed);
    }

    /**
     * The builder's iconRes goes into priority. expanded is not set here and stays false even when
     * collapsed is false.
     */
    private ItemState2(Builder builder) {
        setLabel(builder.label);
        setPriority(builder.iconRes);
        setSelection(builder.selection);
        setCollapsed(builder.collapsed);
    }

    public void setPriority(int resId) {
        this.priority.set(resId);
    }

    /**
     * Keeps collapsed as the inverse of expanded. setCollapsed, by contrast, changes only
     * collapsed.
     */
    public void setExpanded(boolean expanded) {
        this.expanded.set(expanded);
        this.collapsed.set(!expanded);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }

    /**
     * Leaves label null, priority 0, selection 0 and both flags false. Builder, unlike this
     * constructor, defaults collapsed to true.
     */
    public ItemState2() {
    }

    public static final class Builder {
        private String label;
        /**
         * The resource id used when withIconRes is not called.
         */
        private int iconRes = DrawableIds.button_selector;
        private int selection = 0;
        private boolean collapsed = true;

        public Builder withSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public ItemState2 build() {
            return new ItemState2(this);
        }

        public Builder withCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
            return this;
        }

        public Builder withIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
