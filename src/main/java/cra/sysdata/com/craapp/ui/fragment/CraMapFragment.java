/*
 * Shows map overlays for its callers: either one circle with a marker at its center, a single
 * marker, or a list of markers. Each show call first removes what the previous call added. initMap
 * starts engine setup, and onEngineInit stores the Map, zooms to a fixed default box and notifies
 * the status listener. Until that happens map stays null, so every drawing and zoom call skips its
 * map operations. Marker bitmaps are decoded once per drawable resource and cached. The circle,
 * marker, overlayGroup and markerList fields hold the objects most recently added, so
 * clearOverlays can take them off the map.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;

import cra.sysdata.com.craapp.utils.GeoUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class CraMapFragment extends MapFragment {

    private static final String LOGTAG = "CraMapFragment";

    /**
     * Default viewport given by two corners, the first at latitude 45.89 and longitude 6.55, the
     * second at latitude 36.39 and longitude 19.60; it is applied only when the engine
     * initializes.
     */
    private static final GeoBoundingBox DEFAULT_BOUNDS = new GeoBoundingBox(
            new GeoCoordinate(45.890008, 6.547852),
            new GeoCoordinate(36.385913, 19.599609));
    /**
     * Set only when the engine reports Error.NONE and getMap returns a map; the gesture setters
     * check it before touching the map.
     */
    private boolean initialized;
    private OnMapStatusListener statusListener;
    private Map map;
    /**
     * Keyed by drawable resource id, so each bitmap is decoded at most once per fragment instance.
     */
    private SparseArray<Image> imageCache = new SparseArray<>();
    //area
    private MapCircle circle;
    //single marker
    private MapMarker marker;
    //area and marker on same layer
    private List<MapObject> overlayGroup;
    //multiple marker (list)
    private List<MapObject> markerList;

    public interface OnMapStatusListener {
        void onMapStatusChanged(boolean completed);
    }

    /**
     * Places the circle at the given center with the given radius and colors, and always uses an
     * outline width of 2.
     */
    private MapCircle createCircle(GeoCoordinate center, double radius, int fillColor, int strokeColor, Image markerImage) {
        MapCircle circle = new MapCircle(radius, center);
        circle.setFillColor(fillColor);
        circle.setLineColor(strokeColor);
        circle.setLineWidth(2);
        return circle;
    }

    private MapMarker createMarker(GeoCoordinate center, Image markerImage) {
        MapMarker marker = new MapMarker(center, markerImage);
        return marker;
    }

    /**
     * A resource of -1 means no icon was chosen and selects the grey marker. On a cache miss the
     * bitmap is decoded through the activity's resources, so the fragment must be attached then.
     */
    private Image getMarkerImage(int resource) {
        if (resource == -1) {
            resource = R.drawable.ic_marker_grey;
        }
        if (imageCache.get(resource) != null) {
            return imageCache.get(resource);
        }

        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), resource);

        Image image = new Image();
        image.setBitmap(bmp);

        imageCache.put(resource, image);
        return image;
    }

    /**
     * Init callback. Success requires both Error.NONE and a non-null map, so a null map also
     * leaves initialized false; only a non-NONE error is logged.
     */
    private void onEngineInit(OnEngineInitListener.Error error) {
        initialized = error == OnEngineInitListener.Error.NONE;
        if (initialized) {
            map = getMap();
            if (map != null) {
                map.zoomTo(DEFAULT_BOUNDS, Map.Animation.LINEAR, Map.MOVE_PRESERVE_ORIENTATION);
            } else {
                initialized = false;
            }
        } else {
            Log.e(LOGTAG, "Cannot initialize MapFragment (" + error + ")");
        }

        if (statusListener != null) {
            statusListener.onMapStatusChanged(!initialized);
        }
    }

    /**
     * Runs before every show method adds new objects, so only the latest set stays on the map.
     * Each remove step is skipped while map is null.
     */
    private void clearOverlays() {
        removeCircle();
        removeMarker();
        removeMarkerList();
        removeOverlayGroup();
    }

    private void removeCircle() {
        if (circle != null && map != null) {
            map.removeMapObject(circle);
        }
    }

    private void removeMarker() {
        if (marker != null && map != null) {
            map.removeMapObject(marker);
        }
    }

    private void removeOverlayGroup() {
        if (overlayGroup != null && map != null) {
            map.removeMapObjects(overlayGroup);
        }
    }

    private void removeMarkerList() {
        if (markerList != null && map != null) {
            map.removeMapObjects(markerList);
        }
    }

    /**
     * Engine setup completes later in onEngineInit; show calls made before then add nothing to the
     * map.
     */
    public void initMap() {
        init(this::onEngineInit);
    }

    /**
     * Optionally centers the map first, then clears old overlays and builds a marker and a circle
     * at the same point. Both are added in one list that becomes overlayGroup. The new circle is
     * returned even when map is null and nothing was added.
     */
    public MapCircle showCircle(double lat, double lon, boolean centerMap, boolean zoomToCircle, int markerId, double radius, int fillColor, int strokeColor) {

        GeoCoordinate center = new GeoCoordinate(lat, lon, 0.0);

        if (centerMap) {
            if (map != null) {
                map.setCenter(center, Map.Animation.LINEAR);
            }
        }

        // remove all overlays on layers including the marker and the circle
        clearOverlays();
        marker = createMarker(center, getMarkerImage(markerId));
        circle = createCircle(center, radius, fillColor, strokeColor, getMarkerImage(markerId));

        if (zoomToCircle) {
            // The box has to hold the whole circle, so each side is the diameter; for example,
            // radius 250 gives a 500 by 500 box around the center.
            float sizeInMeters = (float) (radius * 2.0);
            GeoBoundingBox bb = new GeoBoundingBox(center, sizeInMeters, sizeInMeters);
            zoomTo(center, bb);
        }

        List<MapObject> overlayLayer = new ArrayList<>();
        overlayLayer.add(circle);
        overlayLayer.add(marker);
        if (map != null) {
            map.addMapObjects(overlayLayer);
        }
        overlayGroup = overlayLayer; // remember the overlay to be able to remove it later
        return circle;
    }

    /**
     * Only show a marker in a specific location on the map
     *
     * @param latitude  Latitude of the marker
     * @param longitude Longitude of the marker
     * @param center    If true the Map will be centered on the marker
     */
    public MapMarker showMarker(double latitude, double longitude, boolean center) {
        return showMarkerAndCenter(latitude, longitude, center, false);
    }

    /**
     * center moves the map without changing zoom, and doCenter also zooms to a box around the
     * single point through centerOn.
     */
    public MapMarker showMarkerAndCenter(double latitude, double longitude, boolean center, boolean doCenter) {
        return showMarkerWithIcon(latitude, longitude, center, doCenter, -1);
    }

    /**
     * With a null map nothing is created and the stored marker is returned unchanged, which may be
     * null. resource -1 selects the grey default icon.
     */
    public MapMarker showMarkerWithIcon(double latitude, double longitude, boolean center, boolean doCenter, int resource) {
        if (map != null) {
            final GeoCoordinate coordinate = new GeoCoordinate(latitude, longitude);
            if (center) {
                map.setCenter(coordinate, Map.Animation.LINEAR);
            }
            if (doCenter) {
                centerOn(coordinate);
            }
            clearOverlays();
            marker = createMarker(coordinate, getMarkerImage(resource));
            map.addMapObject(marker);
        }
        return marker;
    }

    /**
     * Each pair is read as (latitude, longitude). The map zooms to the box around all points only
     * when at least one marker was built. A null list clears the overlays and sets markerList to
     * null.
     */
    public void showMarkers(List<Pair<Double, Double>> coordinates, int selected) {
        if (map != null) {
            clearOverlays();
            List<MapObject> markers = null;
            if (coordinates != null) {
                markers = new ArrayList<>();
                List<GeoCoordinate> geoCoordinates = new ArrayList<>();
                MapMarker marker;
                GeoCoordinate coordinate;
                Pair<Double, Double> p;
                int size = coordinates.size();
                for (int i = 0; i < size; i++) {
                    p = coordinates.get(i);
                    coordinate = new GeoCoordinate(p.first, p.second);
                    // Only the index equal to selected gets the blue pointer. For example,
                    // selected 2 with 4 coordinates makes only the third marker blue, and -1
                    // leaves every marker grey.
                    marker = createMarker(coordinate, getMarkerImage(selected > -1 && i == selected ? R.drawable.ic_pointer_blu : R.drawable.ic_pointer_grey));
                    geoCoordinates.add(coordinate);
                    markers.add(marker);
                }
                if (!markers.isEmpty()) {
                    map.addMapObjects(markers);
                    GeoBoundingBox boundingBox = GeoUtils.getBoundingBox(geoCoordinates);
                    map.zoomTo(boundingBox, Map.Animation.LINEAR, Map.MOVE_PRESERVE_ORIENTATION);
                }
            }
            markerList = markers;
        }
    }

    /**
     * Set a listener to be notified when the Map Engine has been initialized
     *
     * @param listener A listener for the Map status. null to provide no listener.
     */
    public void setStatusListener(OnMapStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * To disable/enable the map gestures
     * after onMapInitialized
     */
    public void setGesturesEnabled(boolean b) {
        // Gesture access needs a successful init; before that the call only logs a warning.
        if (initialized) {
            getMapGesture().setAllGesturesEnabled(b);
        } else {
            Log.w(LOGTAG, "map is not initialized yet: call this method in onMapInitialized()");
        }
    }

    /**
     * To disable/enable the zoom
     * after onMapInitialized
     */
    public void setPinchEnabled2(boolean b) {
        // Same init check as setGesturesEnabled, but it changes only pinch zoom.
        if (initialized) {
            getMapGesture().setPinchEnabled(b);
        } else {
            Log.w(LOGTAG, "map is not initialized yet: call this method in onMapInitialized()");
        }
    }

    public void centerOn(GeoCoordinate geoCoordinate) {
        zoomTo(geoCoordinate, null);
    }

    /**
     * A null box is replaced by the bounding box that GeoUtils builds from the single coordinate.
     * The zoom is linear and keeps the current orientation.
     */
    public void zoomTo(GeoCoordinate geoCoordinate, GeoBoundingBox bb) {
        List<GeoCoordinate> coordinateList = new ArrayList<>();
        coordinateList.add(geoCoordinate);

        if (bb == null) {
            bb = GeoUtils.getBoundingBox(coordinateList);
        }
        if (map != null) {
            map.zoomTo(bb, Map.Animation.LINEAR, Map.MOVE_PRESERVE_ORIENTATION);
        }
    }
}
