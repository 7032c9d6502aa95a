package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import com.zennevia.cra.widget.DrawableIds;

public class ItemState2 {
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt backgroundRes = new ObservableInt();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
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

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    /**
     * loading is not set here and stays false even when enabled is false.
     */
    private ItemState2(Builder builder) {
        setLabel(builder.label);
        setBackgroundRes(builder.backgroundRes);
        setSelection(builder.selection);
        setEnabled(builder.enabled);
    }

    public void setBackgroundRes(int resId) {
        this.backgroundRes.set(resId);
    }

    /**
     * Keeps enabled as the inverse of loading. setEnabled, by contrast, changes only enabled.
     */
    public void setLoading(boolean loading) {
        this.loading.set(loading);
        this.enabled.set(!loading);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }

    /**
     * Leaves label null, backgroundRes 0, selection 0 and both flags false. Builder, unlike this
     * constructor, defaults enabled to true.
     */
    public ItemState2() {
    }

    public static final class Builder {
        private String label;
        /**
         * The resource id used when withBackgroundRes is not called.
         */
        private int backgroundRes = DrawableIds.button_selector;
        private int selection = 0;
        private boolean enabled = true;

        public Builder withSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public ItemState2 build() {
            return new ItemState2(this);
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
