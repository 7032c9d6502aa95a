/*
 * Groups an observable title with three ToggleState2 references for the start, center and end
 * positions of a menu. The Builder collects the four values and build passes them to the
 * constructor, which stores each through its setter. Only title is observable; the three items are
 * plain references, so swapping one through its setter does not notify bound views.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

public class MenuState {
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * Each item is null unless its with-method was called; the getters return the stored
     * reference, not a copy.
     */
    private ToggleState2 startItem;
    private ToggleState2 centerItem;
    private ToggleState2 endItem;

    MenuState(Builder builder) {
        setTitle(builder.title);
        setStartItem(builder.startItem);
        setCenterItem(builder.centerItem);
        setEndItem(builder.endItem);
    }

    public ToggleState2 getEndItem() {
        return endItem;
    }

    public ToggleState2 getCenterItem() {
        return centerItem;
    }

    public ToggleState2 getStartItem() {
        return startItem;
    }

    public void setEndItem(ToggleState2 endItem) {
        this.endItem = endItem;
    }

    public void setCenterItem(ToggleState2 centerItem) {
        this.centerItem = centerItem;
    }

    public void setStartItem(ToggleState2 startItem) {
        this.startItem = startItem;
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public static class Builder {
        private ToggleState2 startItem;
        private ToggleState2 centerItem;
        private ToggleState2 endItem;
        private String title;

        public Builder withEndItem(ToggleState2 endItem) {
            this.endItem = endItem;
            return this;
        }

        public Builder withCenterItem(ToggleState2 centerItem) {
            this.centerItem = centerItem;
            return this;
        }

        public Builder withStartItem(ToggleState2 startItem) {
            this.startItem = startItem;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * States built from one Builder share the same item objects.
         */
        public MenuState build() {
            return new MenuState(this);
        }
    }
}
