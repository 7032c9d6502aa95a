/*
 * Observable holder for a list item's two texts and a boolean flag. It is built once through
 * ItemStateBuilder and then changed through its setters, which bound views observe. The getters
 * return the live observable objects, not snapshots, so a caller can also set or observe them
 * directly.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ItemState3 {
    public enum Tint {
        BLUE, WHITE
    }

    public final ObservableField<String> firstText = new ObservableField<>();
    public final ObservableField<String> secondText = new ObservableField<>();
    public final ObservableBoolean flag = new ObservableBoolean();

    public ObservableField<String> getSecondText() {
        return secondText;
    }

    public ObservableField<String> getFirstText() {
        return firstText;
    }

    public ObservableBoolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag.set(flag);
    }

    public void setSecondText(String secondText) {
        this.secondText.set(secondText);
    }

    public void setTint(Tint tint) {
    }

    public void setFirstText(String firstText) {
        this.firstText.set(firstText);
    }



    /**
     * Private, so ItemStateBuilder.build is the only entry. Values reach the observables through
     * the setters.
     */
    private ItemState3(ItemStateBuilder builder) {
        setTint(builder.tint);
        setFirstText(builder.firstText);
        setSecondText(builder.secondText);
        setFlag(builder.flag);
    }

    public final static class ItemStateBuilder {
        /**
         * Both texts default to the empty string and flag defaults to false, so a builder with
         * nothing set produces a blank, unflagged item.
         */
        private String firstText = "";
        private String secondText = "";
        private boolean flag;
        private Tint tint;

        public ItemStateBuilder() {}

        public ItemState3 build() {
            return new ItemState3(this);
        }

        public ItemStateBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public ItemStateBuilder setSecondText(String secondText) {
            this.secondText = secondText;
            return this;
        }

        public ItemStateBuilder setFirstText(String firstText) {
            this.firstText = firstText;
            return this;
        }
    }
}
