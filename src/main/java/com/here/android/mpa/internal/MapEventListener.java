package com.here.android.mpa.internal;

import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;

/**
 * Told what happens on a map view: moves, gestures, draws and objects coming and going.
 */
interface MapEventListener {

    void onPanFinished(MapView mapView);

    void onTransformStart(MapView mapView, boolean changed);

    void onTransformEnd(MapView mapView, Map.Animation animation, boolean changed);

    void onPreDraw(MapView mapView);

    void onGesture(MapView mapView, MapGesture gesture);

    void onObjectAdded(MapView mapView, MapObject object);

    void onObjectRemoved(MapView mapView, MapObject object);
}
