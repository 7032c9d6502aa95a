/*
 * Model with no state; its Builder can only construct an instance, through a private constructor.
 */
package com.zennevia.cra.widget.model;

public class EmptyState {

    private EmptyState(Builder builder) {

    }


    public static final class Builder {
        public EmptyState build() {
            return new EmptyState(this);
        }
    }
}
