/*
 * Stateless model; Builder.build() is the only way to create one, because the constructor is
 * private.
 */
package com.zennevia.cra.widget.model;

public class PlaceholderView {

    private PlaceholderView(Builder builder) {
    }


    public static final class Builder {
        public PlaceholderView build() {
            return new PlaceholderView(this);
        }
    }
}
