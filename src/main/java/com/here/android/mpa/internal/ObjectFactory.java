package com.here.android.mpa.internal;

/**
 * Gives the internal object behind a public one.
 */
public interface ObjectFactory<P, I> {

    I get(P publicObject);

    default I unwrap(P publicObject) {
        return get(publicObject);
    }

    default I create(P publicObject) {
        return get(publicObject);
    }
}
