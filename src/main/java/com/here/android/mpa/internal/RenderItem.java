package com.here.android.mpa.internal;

/**
 * One drawable part of a rendered object.
 */
public class RenderItem {
}
