/*
 * Lists the calls a MapDisplay makes on its drawing engine: adding and removing objects, routes
 * and tile sources; finding objects at screen points or in rectangles; passing on touches; and
 * driving animations, transforms and redraws.
 */
package com.here.android.mpa.internal;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;

import java.util.List;

/**
 * The engine that draws a MapDisplay: its objects, routes and tile sources.
 */
public interface MapRenderer {

    boolean addObject(MapObject object);

    void removeObject(MapObject object);

    void addRoute(MapRoute route);

    void removeRoute(MapRoute route);

    boolean addTileSource(TileSource tileSource);

    boolean removeTileSource(TileSource tileSource);

    GeoCoordinate getCenter();

    /**
     * Both lookups take screen pixels, either a single point or a rectangle.
     */
    List<ViewObject> getObjectsAt(PointF point);

    List<ViewObject> getObjectsIn(RectF rect);

    boolean onTouchEvent(MotionEvent event);

    void onAnimationStart(boolean fromAnimation);

    void cancelAnimation();

    void update(Map.Animation animation, boolean fromAnimation);

    void onTransform();

    void onSchemeChanged();

    void requestRedraw();

    /**
     * Clears the engine's state.
     */
    void reset();
}
