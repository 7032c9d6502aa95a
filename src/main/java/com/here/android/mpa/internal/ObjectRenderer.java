/*
 * Draws an object at a screen position and is told when the projection or the view size changes.
 */
package com.here.android.mpa.internal;

import java.util.List;

/**
 * Draws one map object.
 */
public interface ObjectRenderer {

    List<RenderItem> getRenderItems();

    void onProjectionChanged();

    void onViewSizeChanged();

    void draw(RenderContext renderContext, float[] matrix, float x, float y);
}
