package com.here.android.mpa.internal;

/**
 * Gives the public object that wraps an internal one.
 */
public interface ObjectAccessor<P, I> {

    P create(I internalObject);

    default P wrap(I internalObject) {
        return create(internalObject);
    }
}
