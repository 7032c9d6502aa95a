/*
 * Observable holder for a styled item's two drawables, two texts and an ItemState2, built through
 * StyleBuilder. The builder gathers plain values, build() passes the builder to the private
 * constructor, and the constructor copies each value in through the setters. The fields are
 * private, but the getters hand out the live ObservableField objects so bindings can watch them.
 * The setters change what those objects contain.
 */
package com.zennevia.cra.widget.model;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

public class StyleState {

    /**
     * Each observable is created once here and never reassigned within this class, so a reference
     * obtained from a getter stays valid for the life of the object.
     */
    private ObservableField<Drawable> firstDrawable = new ObservableField<>();
    private ObservableField<Drawable> secondDrawable = new ObservableField<>();
    private ObservableField<String> firstText = new ObservableField<>();
    private ObservableField<String> secondText = new ObservableField<>();
    private ObservableField<ItemState2> state = new ObservableField<>();

    public ObservableField<Drawable> getSecondDrawable() {
        return secondDrawable;
    }

    public ObservableField<ItemState2> getState() {
        return state;
    }

    public ObservableField<String> getSecondText() {
        return secondText;
    }

    public ObservableField<Drawable> getFirstDrawable() {
        return firstDrawable;
    }

    public ObservableField<String> getFirstText() {
        return firstText;
    }

    public void setSecondDrawable(Drawable secondDrawable) {
        this.secondDrawable.set(secondDrawable);
    }

    public void setState(ItemState2 state) {
        this.state.set(state);
    }

    public void setSecondText(String secondText) {
        this.secondText.set(secondText);
    }

    public void setFirstDrawable(Drawable firstDrawable) {
        this.firstDrawable.set(firstDrawable);
    }

    public void setFirstText(String firstText) {
        this.firstText.set(firstText);
    }



    /**
     * Private, so StyleBuilder.build is the only way to create an instance.
     */
    private StyleState(final StyleBuilder builder) {
        setFirstDrawable(builder.firstDrawable);
        setSecondDrawable(builder.secondDrawable);
        setFirstText(builder.firstText);
        setSecondText(builder.secondText);
        setState(builder.state);
    }

    public static final class StyleBuilder {
        /**
         * Every builder field defaults to null, so any value left unset reaches its observable as
         * null.
         */
        private Drawable secondDrawable;
        private Drawable firstDrawable;
        private String firstText;
        private String secondText;
        private ItemState2 state;

        public StyleBuilder setFirstDrawable(Drawable firstDrawable) {
            this.firstDrawable = firstDrawable;
            return this;
        }

        /**
         * Each call makes a separate StyleState. Drawable and ItemState2 references are passed
         * along, not copied, so states built from one builder share those instances.
         */
        public StyleState build() {
            return new StyleState(this);
        }

        public StyleBuilder setSecondText(String secondText) {
            this.secondText = secondText;
            return this;
        }

        public StyleBuilder setSecondDrawable(Drawable secondDrawable) {
            this.secondDrawable = secondDrawable;
            return this;
        }

        public StyleBuilder setState(ItemState2 state) {
            this.state = state;
            return this;
        }

        public StyleBuilder setFirstText(String firstText) {
            this.firstText = firstText;
            return this;
        }
    }
}
