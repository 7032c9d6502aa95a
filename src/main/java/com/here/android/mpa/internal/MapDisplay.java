/*
 * Holds the live map view state and turns API requests into renderer calls. Most move, pan and
 * zoom requests become normalized world coordinates, are clamped so the view stays inside [0, 1],
 * and are either applied at once through applyCenter or played as a 20-frame linear animation
 * driven by a Handler every 10 ms. The inner MapState keeps zoom, geographic center, bounds and
 * base scale. The clamped scale derived from them links screen pixels to world units in
 * toGeoCoordinate, toScreenPoint and pan. Containers and routes expand into their children, while
 * leaf objects go to the renderer and into a registry that syncState re-adds; scheme and language
 * choices live in the shared Settings store.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.common.ViewRect;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapContainer;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.mapping.PositionIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapDisplay implements MapController {
    /**
     * Zoom, center, bounds and base scale; every getter for those values reads through this
     * object.
     */
    private MapState state;
    /**
     * Receives every add, remove, redraw and animation call; most methods use it without a null
     * check, so setEngine must be called before them, while idleTask alone tolerates null.
     */
    private MapRenderer engine;
    /**
     * Copy-on-write lists let listeners be added or removed while notifySchemeChanged iterates a
     * snapshot.
     */
    private CopyOnWriteArrayList<Map.OnSchemeChangedListener> schemeChangedListeners;
    private CopyOnWriteArrayList<Map.OnTransformListener> transformListeners;
    private PositionIndicator positionIndicator;
    /**
     * Screen point treated as the view center; setViewSize resets it to the view midpoint unless a
     * pending center overrides it.
     */
    private PointF screenCenter;
    /**
     * Side lengths in pixels of the pick box built by toViewRect.
     */
    private int objectWidth;
    private int objectHeight;
    /**
     * Receives reports of scheme changes and of custom tile sources accepted by addTileSource.
     */
    private ResultReporter schemeTracker;
    private OverlayManager overlayManager;
    private Map.InfoBubbleAdapter infoBubbleAdapter;
    private RectF viewport;
    private int viewWidth;
    private int viewHeight;
    /**
     * Center requested through setScreenCenter before the view has a size; setViewSize consumes
     * and clears it.
     */
    private PointF pendingCenter;
    /**
     * Posted at the start of every applyCenter call so the renderer hears of each transform; does
     * nothing while no renderer is set.
     */
    private Runnable idleTask;
    private Handler handler;
    /**
     * One animation frame; it re-posts itself every 10 ms while stepAnimation returns true, and an
     * exception ends the chain after being logged.
     */
    private Runnable animationTask;
    /**
     * Leaf objects currently on the map, keyed by the hash code of their MapObjectBase; containers
     * and routes themselves are never stored, only the objects they expand into.
     */
    private SparseArray<MapObject> mapObjects;
    private double mapScale;
    /**
     * Frames left in the current linear animation: 20 at start, decremented in stepAnimation.
     */
    private int animationFrames;
    /**
     * World-space center last written by applyCenter, or by the moveTo fallback when an animated
     * move cannot run yet.
     */
    private double centerX;
    private double centerY;
    /**
     * Per-frame world offsets equal to (start - target) / 20; they are subtracted each frame, so
     * twenty subtractions land on the target.
     */
    private double animStepX;
    private double animStepY;
    /**
     * Running position of the linear animation, seeded from the current center when it starts.
     */
    private double animCurrentX;
    private double animCurrentY;
    /**
     * Per-frame zoom increment, (target - start) / 20, added to animCurrentZoom each frame.
     */
    private double animStepZoom;
    private double animCurrentZoom;
    private boolean transformEnabled;
    private Context context;
    private MapProjection projection;

    public MapDisplay()
    {
        this.state = new MapDisplay.MapState();
        this.schemeChangedListeners = new CopyOnWriteArrayList();
        this.transformListeners = new CopyOnWriteArrayList();
        this.screenCenter = new PointF();
        this.objectWidth = 51;
        this.objectHeight = 51;
        this.schemeTracker = ReporterFactory.create();
        this.overlayManager = new OverlayManager();
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.pendingCenter = null;
        this.idleTask = new Runnable() {
            public void run() {
                if(MapDisplay.this.engine != null) {
                    MapDisplay.this.engine.onTransform();
                }
            }
        };
        // Handler() binds to the Looper of the constructing thread, so animation frames run on
        // that thread and construction needs a thread with a Looper.
        this.handler = new Handler();
        this.animationTask = new Runnable() {
            public void run() {
                synchronized(this) {
                    try {
                        if(MapDisplay.this.stepAnimation()) {
                            MapDisplay.this.handler.postDelayed(this, 10L);
                        }
                    } catch (Exception exception) {
                        Log.e("MapDisplay", "Animation Interrupted: " + exception.getMessage() + ": animation count: " + MapDisplay.this.animationFrames);
                    }
                }
            }
        };
        this.mapObjects = new SparseArray();
        this.mapScale = 1000.0D;
        this.context = AppContextHolder.getContext();
        // The projection keeps a reference to this display; applyCenter refreshes it with zoom and
        // viewport size.
        this.projection = new MapProjection(this);
    }

    private void reattachAllObjects() {
        // Called by syncState; re-registers each stored leaf object with the renderer, while
        // routes are not passed to engine.addRoute again, only their child objects.
        for(int i = 0; i < this.mapObjects.size(); ++i) {
            this.engine.addObject(this.mapObjects.valueAt(i));
        }

    }

    /**
     * Advances the linear animation by one frame and applies it through animateTo with
     * Animation.NONE and fromAnimation true. With frames left it steps position and zoom and
     * returns true so the task re-posts; at zero it applies the final values once more and stops,
     * so a 20-frame run makes 21 animateTo calls. Example: start x 0.50 and target 0.60 give a
     * step of -0.005, and each frame raises x by 0.005 until it reaches 0.60.
     */
    private boolean stepAnimation() {
        boolean ret = false;
        if(this.animationFrames > 0) {
            this.animCurrentX -= this.animStepX;
            this.animCurrentY -= this.animStepY;
            this.animCurrentZoom += this.animStepZoom;
            --this.animationFrames;
            this.animateTo(this.animCurrentX, this.animCurrentY, this.animCurrentZoom, Map.Animation.NONE, true);
            ret = true;
        } else {
            this.animateTo(this.animCurrentX, this.animCurrentY, this.animCurrentZoom, Map.Animation.NONE, true);
            this.stopAnimation();
        }

        return ret;
    }

    private void stopAnimation() {
        // Removing pending callbacks ends the frame chain even if a frame is already queued; the
        // redraw then shows the final state.
        this.handler.removeCallbacks(this.animationTask);
        this.engine.requestRedraw();
    }

    public int getBaseScale() {
        return this.state.getBaseScale();
    }

    public Map.InfoBubbleAdapter getInfoBubbleAdapter() {
        return this.infoBubbleAdapter;
    }

    public PositionIndicator getPositionIndicator() {
        // Created on first request and cached, so every caller shares one indicator.
        if(this.positionIndicator == null) {
            this.positionIndicator = PositionIndicatorImpl.wrap(new PositionIndicatorImpl(this.context, this));
        }

        return this.positionIndicator;
    }

    public float getViewportHeight() {
        // Falls back to 0 when no viewport is set; moveTo treats a zero size as a reason to skip
        // animation.
        return this.viewport == null?0.0F:this.viewport.height();
    }

    public PointF getScreenCenter() {
        return this.screenCenter;
    }

    public double getZoomLevel() {
        return this.state.getZoom();
    }

    public List<String> getAvailableSchemes() {
        // A fixed list built fresh on each call; neither the renderer nor Settings is consulted.
        ArrayList list = new ArrayList();
        list.add("normal.day");

        list.add("satellite.day");
        list.add("terrain.day");

        list.add("hybrid.day");
        list.add("normal.day.grey");
        return list;
    }

    public String getMapScheme() {
        // Read from the shared Settings store that setMapScheme writes.
        return Settings.getInstance().get("MAP-SCHEME");
    }

    public GeoCoordinate getCenter() {
        return this.state.getCenter();
    }

    public GeoBoundingBox getBoundingBox() {
        return this.state.getBounds();
    }

    public boolean restoreDefaultCenter() {
        // Jumps without animation by writing the state center directly, and always reports true.
        this.setCenter(RegionDefaults.getDefaultCenter());
        return true;
    }

    public String getPrimaryLanguage() {
        return Settings.getInstance().get("PRIMARY-LANGUAGE");
    }

    public String getSecondaryLanguage() {
        return Settings.getInstance().get("SECONDARY-LANGUAGE");
    }

    public CopyOnWriteArrayList<Map.OnTransformListener> getTransformListeners() {
        return this.transformListeners;
    }

    public MapDisplay.MapState copyState() {
        // The copy is a separate MapState, so later zoom or center changes here do not alter it.
        return this.state.copy();
    }

    public GeoBoundingBox getVisibleBounds() {
        // Same value as getBoundingBox; both go through MapState.getBounds.
        return this.state.getBounds();
    }

    public int getClampedScale() {
        // Pixels per world unit at the current zoom; see MapState.getClampedScale.
        return this.state.getClampedScale();
    }

    public double getCenterX() {
        return this.centerX;
    }

    public double getCenterY() {
        return this.centerY;
    }

    public void syncEngine() {
        this.engine.requestRedraw();
    }

    public void resetEngine() {
        this.engine.reset();
    }

    public MapProjection getProjection() {
        return this.projection;
    }

    public void setEngine(MapRenderer renderer) {
        this.engine = renderer;
    }

    OverlayManager getOverlayManager() {
        return this.overlayManager;
    }

    public RectF getViewport() {
        return this.viewport;
    }

    protected Context getContext() {
        return this.context;
    }

    public float getViewportWidth() {
        return this.viewport == null?0.0F:this.viewport.width();
    }

    public void syncState() {
        // Pulls the center from the renderer into the state, then re-adds all stored leaf objects
        // to the renderer.
        this.state.setCenter(this.engine.getCenter());
        this.reattachAllObjects();
    }

    public GeoCoordinate toGeoCoordinate(PointF point) {
        // Inverse of toScreenPoint: the point's offset from the viewport middle is divided by the
        // clamped scale and added to the center's world position, then converted to latitude and
        // longitude. Example: viewport width 800, x 500 and scale 1000 give (500 - 400) / 1000 =
        // 0.1 world units along X from the center. Returns null while center or viewport is
        // missing; a null point throws NullPointerException.
        Objects.requireNonNull(point, "PointF is out of range.");
        if(this.getCenter() != null && this.getViewport() != null) {
            double centerWorldX = MapMath.toWorldX(this.getCenter());
            double pointX = (double)point.x;
            double viewportWidth = (double)this.getViewport().width();
            double scaleX = (double)this.getClampedScale();
            double centerWorldY = MapMath.toWorldY(this.getCenter());
            double pointY = (double)point.y;
            double viewportHeight = (double)this.getViewport().height();
            double scaleY = (double)this.getClampedScale();
            double worldY = centerWorldY + (pointY - viewportHeight / 2.0D) / scaleY;
            double worldX = centerWorldX + (pointX - viewportWidth / 2.0D) / scaleX;
            double latitude = MapMath.toLatitude(worldY);
            double longitude = MapMath.toLongitude(worldX);
            return new GeoCoordinate(latitude, longitude);
        } else {
            return null;
        }
    }

    public void setCenterX(double worldX) {
        this.centerX = worldX;
    }

    public void setCenterY(double worldY) {
        this.centerY = worldY;
    }

    public ViewRect toViewRect(PointF point) {
        int x = (int)point.x;
        int y = (int)point.y;
        // Box of objectWidth x objectHeight centered on the point
        int left = x - (this.objectWidth - 1 >> 1);
        // With the default size of 51, (51 - 1) >> 1 = 25, so a point at (100, 200) gives left 75
        // and top 175, and the box ends at 125 and 225; coordinates are truncated to int first.
        int top = y - (this.objectHeight - 1 >> 1);
        int width = this.objectWidth;
        int height = this.objectHeight;
        return new ViewRect(left, top, width, height);
    }

    public boolean removeObjects(List<MapObject> objects) {
        // Removes each element through removeObject; returns false only for a null or empty list,
        // otherwise true whatever the individual results.
        if(objects != null && !objects.isEmpty()) {
            Iterator iterator = objects.iterator();

            while(iterator.hasNext()) {
                MapObject object = (MapObject)iterator.next();
                this.removeObject(object);
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewport(RectF viewport) {
        // Stored by reference; toGeoCoordinate, toScreenPoint, MapState.getBounds and applyCenter
        // read its size.
        this.viewport = viewport;
    }

    public void setCenter(GeoCoordinate coordinate) {
        this.state.setCenter(coordinate);
    }

    public void moveTo(GeoCoordinate coordinate, Map.Animation animation, double zoomLevel) {
        // A zoom of -1 means keep the current zoom; any other value outside [2, 20] throws, and a
        // null coordinate does nothing after that check. Clip bounds are cleared before moving.
        if(zoomLevel != -1.0D && (zoomLevel > this.getMaxZoom() || zoomLevel < this.getMinZoom())) {
            throw new IllegalArgumentException("New zoom level value is out of range.");
        } else if(coordinate != null) {
            this.setClipBounds((GeoBoundingBox)null);
            double zoom;
            if(zoomLevel == -1.0D) {
                zoom = this.state.getZoom();
            } else {
                zoom = zoomLevel;
            }

            if(animation == Map.Animation.NONE) {
                // Without animation the state is written directly and the renderer's animation
                // cancelled; this path does not pass through clampCenter or refresh the
                // projection.
                this.engine.cancelAnimation();
                this.state.setZoom(zoom);
                this.state.setCenter(coordinate);
                this.engine.requestRedraw();
            } else if(this.projection.isReady() && this.getViewportHeight() > 0.0F && this.getViewportWidth() > 0.0F) {
                double worldX = MapMath.toWorldX(coordinate);
                double worldY = MapMath.toWorldY(coordinate);
                this.animateTo(worldX, worldY, zoom, animation, false);
            } else {
                // Otherwise nothing moves; only the cached world center is refreshed from the
                // current state.
                this.centerX = MapMath.toWorldX(this.getCenter());
                this.centerY = MapMath.toWorldY(this.getCenter());
            }

        }
    }

    public boolean addObjects(List<MapObject> objects) {
        // Mirror of removeObjects: false only for a null or empty list.
        if(objects != null && !objects.isEmpty()) {
            Iterator iterator = objects.iterator();

            while(iterator.hasNext()) {
                MapObject object = (MapObject)iterator.next();
                this.addObject(object);
            }

            return true;
        } else {
            return false;
        }
    }

    public List<ViewObject> getObjectsAt(PointF point) {
        return this.engine.getObjectsAt(point);
    }

    public PointF toScreenPoint(GeoCoordinate coordinate) {
        // World offset from the center, times the clamped scale, shifted by half the viewport.
        // Example: scale 1000 and an offset of 0.1 world units in a viewport 800 wide give x = 100
        // + 400 = 500. Expects both center and viewport to be set.
        double scaleX = (double)this.getClampedScale();
        double deltaX = MapMath.toWorldX(coordinate) - MapMath.toWorldX(this.getCenter());
        double screenX = scaleX * deltaX;
        double viewportWidth = (double)this.getViewport().width();
        screenX += viewportWidth / 2.0D;
        double scaleY = (double)this.getClampedScale();
        double screenY = MapMath.toWorldY(coordinate) - MapMath.toWorldY(this.getCenter());
        screenY *= scaleY;
        double viewportHeight = (double)this.getViewport().height();
        screenY += viewportHeight / 2.0D;
        return new PointF((float)screenX, (float)screenY);
    }

    public List<PointF> toScreenPoints(List<GeoCoordinate> coordinates) {
        // One toScreenPoint per coordinate, in input order.
        ArrayList points = new ArrayList();

        for(int i = 0; i < coordinates.size(); ++i) {
            GeoCoordinate coordinate = coordinates.get(i);
            PointF point = this.toScreenPoint(coordinate);
            points.add(point);
        }

        return points;
    }

    public void moveTo(GeoCoordinate coordinate, Map.Animation animation) {
        // The current zoom passes moveTo's range check because MapState.setZoom only ever stores
        // values within [2, 20].
        this.moveTo(coordinate, animation, this.getZoomLevel());
    }

    public void removeSchemeChangedListener(Map.OnSchemeChangedListener listener) {
        if(listener != null) {
            this.schemeChangedListeners.remove(listener);
        }

    }

    public void moveTo(PointF point, Map.Animation animation, double zoomLevel) {
        // A point that cannot be converted yields a null coordinate, which moveTo ignores.
        this.moveTo(this.toGeoCoordinate(point), animation, zoomLevel);
    }

    public void notifySchemeChanged(String scheme) {
        if(this.schemeChangedListeners != null) {
            synchronized(this.schemeChangedListeners) {
                // Listeners run on the caller's thread in the order they were added.
                Iterator iterator = this.schemeChangedListeners.iterator();

                while(iterator.hasNext()) {
                    Map.OnSchemeChangedListener listener = (Map.OnSchemeChangedListener)iterator.next();
                    listener.onMapSchemeChanged(scheme);
                }

            }
        }
    }

    public void setScreenCenter(PointF point) {
        // While both view dimensions are 0 the point is only remembered for setViewSize; a null
        // point is ignored.
        if(point != null) {
            if(this.viewWidth == 0 && this.viewHeight == 0) {
                this.pendingCenter = point;
            } else {
                this.pendingCenter = null;
                this.screenCenter = point;
            }
        }
    }

    protected synchronized void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Resets the screen center to the view midpoint using integer division, then applies any
        // pending center clamped into the view. Example: a 1080 by 1920 view with pending (2000,
        // 500) gets center (1080, 500).
        this.screenCenter = new PointF(this.viewWidth / 2, this.viewHeight / 2);
        if(this.pendingCenter != null) {
            this.screenCenter = new PointF(MapMath.clamp(this.pendingCenter.x, 0.0F, (float)width), MapMath.clamp(this.pendingCenter.y, 0.0F, (float)height));
            this.pendingCenter = null;
        }

    }

    public boolean setSecondaryLanguage(Locale locale) {
        // A null locale clears the secondary language by storing an empty string and counts as
        // success; otherwise the normalized code is stored only if non-empty, and false means
        // nothing changed.
        if(locale == null) {
            Settings.getInstance().set("SECONDARY-LANGUAGE", "");
            return true;
        } else {
            String language = RegionDefaults.getLanguageCode(locale);
            language = LanguageCodes.normalize(language);
            if(NullSafeStrings.isNotEmpty(language)) {
                Settings.getInstance().set("SECONDARY-LANGUAGE", language);
                return true;
            } else {
                return false;
            }
        }
    }

    public void removeTransformListener(Map.OnTransformListener listener) {
        if(listener != null) {
            this.transformListeners.remove(listener);
        }

    }

    public boolean removeObject(MapObject object) {
        // Containers remove their children recursively and routes remove their generated objects
        // before the renderer drops the route; only leaf objects go through the renderer and the
        // registry, and markers hide a visible info bubble first. Every branch detaches the object
        // from this display and returns true.
        if(object instanceof MapContainer) {
            List children = ((MapContainer)object).getAllMapObjects();
            this.removeObjects(children);
        } else if(object instanceof MapRoute) {
            MapRoute route = (MapRoute)object;
            this.removeObjects(RouteManager.from(route).getRouteObjects());
            this.engine.removeRoute(route);
        } else {
            if(object instanceof MapMarker) {
                MapMarker marker = (MapMarker)object;
                if(marker.isInfoBubbleVisible()) {
                    marker.hideInfoBubble();
                }
            }

            MapObjectBase base = MapObjectBase.from(object);
            this.engine.removeObject(object);
            // Same key as addObject uses: the base object's hash code.
            this.mapObjects.remove(base.hashCode());
        }

        MapObjectBase.from(object).setMapDisplay((MapDisplay)null);
        return true;
    }

    public void zoomTo(GeoBoundingBox boundingBox, Map.Animation animation) {
        // Fits the box into the full viewport, which must be set.
        this.zoomTo(boundingBox, (int)this.getViewport().width(), (int)this.getViewport().height(), animation);
    }

    public void zoomTo(GeoBoundingBox boundingBox, int width, int height, Map.Animation animation) {
        // Finds the scale that fits the box into width by height pixels and turns it into a zoom
        // level as log2(scale / baseScale). A box with zero width and height uses the largest
        // allowed scale, a box flat on one axis is fitted by the other axis alone, and for other
        // boxes Math.min picks the tighter axis.
        double worldX = MapMath.toWorldX(boundingBox.getCenter());
        double worldY = MapMath.toWorldY(boundingBox.getCenter());
        RectF worldRect = MapMath.toWorldRect(boundingBox);
        double scale;
        if(worldRect.height() == 0.0D && worldRect.width() == 0.0D) {
            scale = ScaleLimits.max(this.getBaseScale());
        } else if(worldRect.height() == 0.0D) {
            scale = width / worldRect.width();
        } else if(worldRect.width() == 0.0D) {
            scale = height / worldRect.height();
        } else {
            scale = Math.min((double)(height / worldRect.height()), (double)(width / worldRect.width()));
        }

        int baseScale = this.getBaseScale();
        double ratio = scale / (double)baseScale;
        double zoom = Math.log(ratio) / Math.log(2.0D);
        // Shrink the zoom slightly so the box fits with a small margin
        double adjustedZoom = zoom * (0.99D - (this.getMaxZoom() - zoom) / (this.getMaxZoom() - this.getMinZoom()) * 0.02D);
        this.animateTo(worldX, worldY, adjustedZoom, animation, false);
        // For the NONE case animateTo has already applied the change; this asks the renderer to
        // draw it.
        if(animation == Map.Animation.NONE) {
            this.engine.requestRedraw();
        }

    }

    public boolean removeTileSource(TileSource tileSource) {
        return this.engine.removeTileSource(tileSource);
    }

    public void pan(PointF from, PointF to) {
        // The center moves opposite to the drag so the content follows it. Example: from x 300 to
        // x 200 gives dx 100, shifting the center 100 pixels' worth toward larger world X;
        // fractions are truncated to int.
        int dx = (int)(from.x - to.x);
        int dy = (int)(from.y - to.y);
        this.pan(dx, dy, Map.Animation.NONE);
    }

    public void setZoomLevel(double zoomLevel) {
        // Applies at once and cancels renderer animation; MapState ignores values outside [2, 20]
        // and keeps the old zoom.
        this.engine.cancelAnimation();
        this.state.setZoom(zoomLevel);
        this.engine.requestRedraw();
    }

    public void setZoomLevel(double zoomLevel, Map.Animation animation) {
        // Out-of-range values return silently instead of throwing as moveTo would; -1 keeps the
        // current zoom.
        if(zoomLevel != -1.0D && (zoomLevel > this.getMaxZoom() || zoomLevel < this.getMinZoom())) {
            return;
        }

        this.moveTo(this.state.getCenter(), animation, zoomLevel);
    }

    public void zoomAround(double zoomLevel, PointF pivot, Map.Animation animation) {
        // Zooms while keeping the pivot at its screen position: it centers the pivot and sets the
        // zoom without animation, then moves to the point mirrored across the screen center.
        // Example: screen center (400, 300) and pivot (500, 300) give target (300, 300), and
        // centering there puts the pivot's location 100 pixels right of center again at the new
        // zoom.
        this.moveTo(this.toGeoCoordinate(pivot), Map.Animation.NONE);
        this.setZoomLevel(zoomLevel);
        PointF center = this.getScreenCenter();
        float offsetX = center.x - pivot.x;
        float offsetY = center.y - pivot.y;
        PointF target = new PointF(center.x + offsetX, center.y + offsetY);
        GeoCoordinate coordinate = this.toGeoCoordinate(target);
        this.moveTo(coordinate, animation);
    }

    public void setMapScheme(String scheme) {
        String oldScheme = Settings.getInstance().get("MAP-SCHEME");
        // Only a real change is stored, reported, passed to the renderer and broadcast, in that
        // order; setting the current scheme again does nothing.
        if(!scheme.contentEquals(oldScheme)) {
            Settings.getInstance().set("MAP-SCHEME", scheme);
            this.schemeTracker.reportSchemeChange(oldScheme, scheme);
            this.engine.onSchemeChanged();
            this.notifySchemeChanged(scheme);
        }

    }

    public List<GeoCoordinate> toGeoCoordinates(List<PointF> points) {
        // Null results from toGeoCoordinate stay in the list, so positions match the input.
        ArrayList coordinates = new ArrayList();

        for(int i = 0; i < points.size(); ++i) {
            PointF point = points.get(i);
            GeoCoordinate coordinate = this.toGeoCoordinate(point);
            coordinates.add(coordinate);
        }

        return coordinates;
    }

    public void addSchemeChangedListener(Map.OnSchemeChangedListener listener) {
        if(listener != null) {
            // Null is ignored and a listener already present is not added twice.
            this.schemeChangedListeners.addIfAbsent(listener);
        }

    }

    public boolean setPrimaryLanguage(Locale locale) {
        String language = RegionDefaults.getLanguageCode(locale);
        language = LanguageCodes.normalize(language);
        if(NullSafeStrings.isNotEmpty(language)) {
            Settings.getInstance().set("PRIMARY-LANGUAGE", language);
            return true;
        } else {
            return false;
        }
    }

    public void addTransformListener(Map.OnTransformListener listener) {
        if(listener != null) {
            // Same rules as addSchemeChangedListener.
            this.transformListeners.addIfAbsent(listener);
        }

    }

    public void setClipBounds(GeoBoundingBox boundingBox) {
        this.state.setClipBounds(boundingBox);
    }

    @Override
    public void pan(int dx, int dy, Map.Animation animation) {
        // Pixel deltas become world deltas through the clamped scale, and the move keeps the
        // current zoom. Example: dx 100 at scale 1000 shifts the center by 0.1 world units.
        double worldX = MapMath.toWorldX(this.getCenter());
        double offsetX = (double)((float)dx / this.getClampedScale());
        double worldY = MapMath.toWorldY(this.getCenter());
        double offsetY = (double)((float)dy / this.getClampedScale());
        this.animateTo(worldX + offsetX, worldY + offsetY, this.getZoomLevel(), animation, false);
    }

    public void setTransformEnabled(boolean enabled) {
        this.transformEnabled = enabled;
    }

    protected void applyCenter(double worldX, double worldY, double zoom, boolean fromAnimation) {
        // Writes a new center and zoom to every holder: zoom clamped to [2, 20] into the state,
        // projection refreshed with zoom and viewport size, world and geographic centers stored,
        // then the renderer updated. The idle task is posted before the lock is taken.
        ThreadUtil.post(this.idleTask);
        synchronized(this) {
            double clampedZoom = MapMath.clamp(zoom, 2.0D, 20.0D);
            // setZoomLevel also cancels any renderer animation and requests a redraw.
            this.setZoomLevel(clampedZoom);
            if(this.getViewport() == null) {
                // Without a viewport one is made 1.6 times the default display size, for example
                // 1728 by 3072 for a 1080 by 1920 display, so the projection gets a size.
                Display display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                float width = (float)display.getWidth() * 1.6F;
                float height = (float)display.getHeight() * 1.6F;
                this.setViewport(new RectF(0.0F, 0.0F, width, height));
            }

            double currentZoom = this.getZoomLevel();
            float viewportHeight = this.getViewport().height();
            float viewportWidth = this.getViewport().width();
            // Height is passed before width.
            this.projection.update((float)currentZoom, viewportHeight, viewportWidth);
            this.setCenterX(worldX);
            this.setCenterY(worldY);
            double latitude = MapMath.toLatitude(worldY);
            double longitude = MapMath.toLongitude(worldX);
            GeoCoordinate center = new GeoCoordinate(latitude, longitude);
            this.setCenter(center);
            this.engine.update(Map.Animation.NONE, fromAnimation);
        }
    }

    public void animateTo(double worldX, double worldY, double zoom, Map.Animation animation, boolean fromAnimation) {
        // Clamps the target so the view stays inside the world, clears clip bounds, then either
        // starts the 20-frame linear animation or applies the target at once. Every animation
        // value other than LINEAR, NONE included, takes the immediate path; fromAnimation marks
        // calls from stepAnimation and is passed on to the renderer.
        worldX = this.clampCenter(Double.valueOf(worldX), 0);
        worldY = this.clampCenter(Double.valueOf(worldY), 1);
        this.setClipBounds((GeoBoundingBox)null);
        if(animation.equals(Map.Animation.LINEAR)) {
            // Linear animation in 20 steps from the current center and zoom
            this.animStepZoom = (zoom - this.getZoomLevel()) / 20.0D;
            double currentX = MapMath.toWorldX(this.getCenter());
            double currentY = MapMath.toWorldY(this.getCenter());
            this.animStepX = (currentX - worldX) / 20.0D;
            this.animStepY = (currentY - worldY) / 20.0D;
            this.animCurrentZoom = this.getZoomLevel();
            this.animCurrentX = currentX;
            this.animCurrentY = currentY;
            this.animationFrames = 20;
            this.engine.onAnimationStart(fromAnimation);
            // The first frame runs as soon as the handler reaches it; later frames follow 10 ms
            // apart.
            this.handler.postDelayed(this.animationTask, 0L);
        } else {
            this.applyCenter(worldX, worldY, zoom, fromAnimation);
            this.engine.cancelAnimation();
        }

    }

    // Keeps the visible area inside the world range [0, 1] on the given axis (0 = x, 1 = y)
    private double clampCenter(Double value, int axis) {
        // The half extent is the world distance from the visible bounds' center to its top-left
        // corner. Example: a half width of 0.1 limits x to [0.1, 0.9], so 0.05 becomes 0.1. If the
        // half extent exceeds 0.5 the upper bound lies below the lower and wins, and an axis other
        // than 0 or 1 returns the value unchanged.
        GeoCoordinate center = this.getVisibleBounds().getCenter();
        GeoCoordinate topLeft = this.getVisibleBounds().getTopLeft();
        double halfWidth = MapMath.toWorldX(center) - MapMath.toWorldX(topLeft);
        double halfHeight = MapMath.toWorldY(center) - MapMath.toWorldY(topLeft);
        double lower;
        double upper;
        switch(axis) {
            case 0:
                lower = 0.0D + halfWidth;
                if(value.doubleValue() < lower) {
                    value = Double.valueOf(lower);
                }

                upper = 1.0D - halfWidth;
                if(value.doubleValue() > upper) {
                    value = Double.valueOf(upper);
                }
                break;
            case 1:
                lower = 0.0D + halfHeight;
                if(value.doubleValue() < lower) {
                    value = Double.valueOf(lower);
                }

                upper = 1.0D - halfHeight;
                if(value.doubleValue() > upper) {
                    value = Double.valueOf(upper);
                }
        }

        return value.doubleValue();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.engine.onTouchEvent(event);
    }

    public boolean addObject(MapObject object) {
        // Containers add their children and always report true; routes count as added only when
        // their generated objects were added, and only then reach the renderer. Leaf objects are
        // registered and attached to this display even when the renderer returns false, and a
        // second object whose base has the same hash code replaces the first in the registry.
        boolean added = false;
        if(object instanceof MapContainer) {
            List children = ((MapContainer)object).getAllMapObjects();
            this.addObjects(children);
            added = true;
            MapObjectBase.from(object).setMapDisplay(this);
        } else if(object instanceof MapRoute) {
            MapRoute route = (MapRoute)object;
            added = this.addObjects(RouteManager.from(route).getRouteObjects());
            if(added) {
                this.engine.addRoute(route);
                MapObjectBase.from(object).setMapDisplay(this);
            }
        } else {
            added = this.engine.addObject(object);
            MapObjectBase base = MapObjectBase.from(object);
            this.mapObjects.put(base.hashCode(), object);
            MapObjectBase.from(object).setMapDisplay(this);
        }

        return added;
    }

    public List<ViewObject> getObjectsIn(ViewRect viewRect) {
        // ViewRect gives origin plus size, while RectF takes right and bottom edges.
        RectF rect = new RectF((float)viewRect.getX(), (float)viewRect.getY(), (float)(viewRect.getX() + viewRect.getWidth()), (float)(viewRect.getY() + viewRect.getHeight()));
        return this.engine.getObjectsIn(rect);
    }

    public void setInfoBubbleAdapter(Map.InfoBubbleAdapter adapter) {
        this.infoBubbleAdapter = adapter;
    }

    public boolean addTileSource(TileSource tileSource) {
        // When the renderer accepts the source, its sample URL for the arguments (0, 0, 1) is
        // checked; a non-empty URL lacking the checked host string is reported as custom along
        // with the current scheme.
        boolean added = this.engine.addTileSource(tileSource);
        if(added) {
            String url = tileSource.getTileUrl(0, 0, 1);
            if(!TextUtils.isEmpty(url) && !url.contains("here.com")) {
                this.schemeTracker.reportCustomTileSource(this.getMapScheme());
            }
        }

        return added;
    }

    public double getScale(double zoomLevel) {
        return 0.0D;
    }

    public double getMaxZoom() {
        // Limits checked by moveTo and setZoomLevel; MapState.setZoom and applyCenter use the same
        // 2 and 20 as literals.
        return 20.0D;
    }

    public double getMinZoom() {
        return 2.0D;
    }

    /**
     * Center and zoom are volatile because they are read across threads. setZoom limits zoom to
     * [2, 20]. equals compares zoom within 1e-4 plus the center. hashCode uses only the center,
     * so equal states hash alike.
     */
    public class MapState {
        /**
         * Starts at 10 and changes only through setZoom, so it stays within [2, 20] unless set by
         * the copying constructor.
         */
        private volatile double zoom;
        private volatile GeoCoordinate center;
        /**
         * Starts as an empty box with both corners at (0, 0), which makes getBounds derive bounds
         * from the projection.
         */
        private GeoBoundingBox bounds;
        private GeoBoundingBox clipBounds;
        /**
         * 0 until setBaseScale is called.
         */
        private int baseScale;

        MapState() {
            this.zoom = 10.0D;
            this.center = new GeoCoordinate(49.282729D, -123.120738D);
            this.bounds = new GeoBoundingBox(new GeoCoordinate(0.0D, 0.0D), new GeoCoordinate(0.0D, 0.0D));
            this.clipBounds = null;
            this.baseScale = 0;
        }

        public GeoCoordinate getCenter() {
            return this.center;
        }

        public double getZoom() {
            return this.zoom;
        }

        public GeoBoundingBox getBounds() {
            // Returns the stored box when non-empty. Otherwise, once the projection is ready and a
            // viewport exists, it computes the box over the whole viewport on every call without
            // storing it; before that it returns the empty box.
            if(!this.bounds.isEmpty()) {
                return this.bounds;
            } else {
                if(MapDisplay.this.projection != null && MapDisplay.this.projection.isReady() && MapDisplay.this.getViewport() != null) {
                    float left = 0.0F;
                    float top = 0.0F;
                    float width = MapDisplay.this.getViewport().width();
                    float height = MapDisplay.this.getViewport().height();
                    return MapDisplay.this.projection.getBoundingBox(left, top, width, height, (GeoBoundingBox) null);
                }

                return this.bounds;
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Delegates to copy, so it never throws CloneNotSupportedException.
            return this.copy();
        }

        // Scale for the current zoom, limited to the allowed range for the base scale
        public int getClampedScale() {
            // Example: baseScale 256 at zoom 10 gives 256 × 1024 = 262144 before the ScaleLimits
            // bounds apply; the int cast drops fractions from fractional zooms and saturates
            // beyond int range.
            double factor = Math.pow(2.0D, this.getZoom());
            double scaled = (double)this.baseScale * factor;
            int scale = (int)scaled;
            int minScale = ScaleLimits.min(this.baseScale);
            int maxScale = ScaleLimits.max(this.baseScale);
            if(scale < minScale) {
                scale = minScale;
            } else if(scale > maxScale) {
                scale = maxScale;
            }

            return scale;
        }

        public int getBaseScale() {
            return this.baseScale;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof MapDisplay.MapState)) {
                return false;
            } else {
                MapDisplay.MapState otherState = (MapDisplay.MapState)other;
                return Math.abs(this.zoom - otherState.zoom) < 1.0E-4D && Objects.equals(this.center, otherState.center);
            }
        }

        public MapDisplay.MapState copy() {
            // The copy takes the current center reference, zoom, bounds as getBounds reports them,
            // clip bounds and base scale.
            synchronized(this) {
                MapDisplay.MapState copy;
                synchronized(this) {
                    copy = MapDisplay.this.new MapState(this.center, this.zoom, this.getBounds(), this.clipBounds, baseScale);
                }

                return copy;
            }
        }

        @Override
        public int hashCode() {
            return 217 + Objects.hashCode(this.center);
        }

        void setCenter(GeoCoordinate center) {
            this.center = center;
        }

        void setZoom(double zoom) {
            synchronized(this) {
                // Out-of-range values are dropped rather than clamped, leaving the previous zoom.
                if(2.0D <= zoom && zoom <= 20.0D) {
                    this.zoom = zoom;
                }

            }
        }

        public void setClipBounds(GeoBoundingBox clipBounds) {
            this.clipBounds = clipBounds;
        }

        MapState(GeoCoordinate center, double zoom, GeoBoundingBox bounds, GeoBoundingBox clipBounds, int baseScale) {
            this.zoom = zoom;
            this.center = center;
            this.bounds = bounds;
            this.clipBounds = clipBounds;
            this.baseScale = baseScale;
        }

        public void setBaseScale(int baseScale) {
            this.baseScale = baseScale;
            // Also pushed to ScaleConfig, so the value reaches code outside this state.
            ScaleConfig.setBaseScale(baseScale);
        }
    }
}
