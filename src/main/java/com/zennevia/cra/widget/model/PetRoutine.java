/*
 * Observable label, position and list of item indices for one routine entry, created either
 * through the static create shortcut or the nested Builder.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

public class PetRoutine {

    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<Integer> position = new ObservableField<>();
    public final ObservableField<List<Integer>> items = new ObservableField<>();

    /**
     * Sets all three values explicitly, so the builder defaults never apply here; a null itemIndex
     * ends up as a null items value.
     */
    public static PetRoutine create(String value, int position, List<Integer> itemIndex) {
        PetRoutine new_routine = new PetRoutine.Builder()
                .setLabel(value)
                .setPosition(position)
                .setItems(itemIndex)
                .build();
        return new_routine;
    }


    public void setPosition(int position) {
        this.position.set(position);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up here
     * without any change notification.
     */
    public void setItems(List<Integer> items) {
        this.items.set(items);
    }

    private PetRoutine(Builder builder) {
        setPosition(builder.position);
        setLabel(builder.label);
        setItems(builder.items);
    }


    public static final class Builder {
        /**
         * Defaults used when a builder value is never set: position -1, label "-" and a new empty
         * list.
         */
        private int position = -1;
        private String label = "-";
        List<Integer> items = new ArrayList<>();

        public Builder() {
        }

        public PetRoutine build() {
            return new PetRoutine(this);
        }

        public Builder setPosition(int val) {
            position = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setItems(List<Integer> val) {
            items = val;
            return this;
        }
    }
}
