package com.here.android.mpa.internal;

/**
 * Something the map renderer draws, at a place on the screen.
 */
public abstract class RenderObject {
    /** Where the object was last drawn, in pixels. */
    protected float screenX;
    protected float screenY;
}
