/*
 * Per-object rendering state behind a public map object: visibility, z order, bounds, per-zoom
 * layer bits, and weak links to its container and display. A static lookup maps each public object
 * to its base. An object draws only when its on flag is set and the layer bit for the projection's
 * zoom is set; updateProjection recomputes this and draw uses it. The style holder supplies the
 * zoom range for the bits and receives sort and redraw requests.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.mapping.MapContainer;
import com.here.android.mpa.mapping.MapObject;

import java.lang.ref.WeakReference;
import java.util.BitSet;
import java.util.List;

public abstract class MapObjectBase extends RenderObject {
    private Context appContext;
    /**
     * Must be set through setObjectLookup before from is called with a non-null object.
     */
    private static ObjectFactory<MapObject, MapObjectBase> objectLookup;
    protected GeoBoundingBox boundingBox;
    private int zIndex;
    protected ObjectRenderer renderable;
    /**
     * One bit per zoom level; a set bit lets the object draw at that level.
     */
    private BitSet layerMask;
    protected boolean visible;
    protected boolean enabled;
    /**
     * Weak references let the container and display be collected while this object still exists.
     */
    private WeakReference<MapContainer> containerRef;
    WeakReference<MapDisplay> mapRef;
    protected RenderContext.Projection projector;
    protected MapViewImpl styleHolder;
    private boolean flagOn;

    public MapObjectBase() {
        this.styleHolder = null;
        this.enabled = true;
        this.zIndex = 4;
        this.containerRef = new WeakReference((Object)null);
        this.mapRef = new WeakReference((Object)null);
        this.flagOn = true;
        this.layerMask = new BitSet();
    }

    public static void setObjectLookup(ObjectFactory<MapObject, MapObjectBase> lookup) {
        objectLookup = lookup;
    }

    public static MapObjectBase from(MapObject object) {
        return object != null?objectLookup.get(object):null;
    }

    public void setFlagOn(boolean flagOn) {
        // On change, every layer in the style holder's zoom range is set to the new flag and a
        // redraw requested; without a style holder only the flag changes.
        if(flagOn != this.flagOn) {
            this.flagOn = flagOn;
            this.applyStyle(this.flagOn);
            this.notifyStyleChanged();
        }

    }

    public int getZIndex() {
        return this.zIndex;
    }

    void refreshStyle() {
        if(this.styleHolder != null) {
            this.styleHolder.sortObjects();
        }

    }

    public List<RenderItem> getRenderItems() {
        return this.renderable != null?this.renderable.getRenderItems():null;
    }

    public GeoBoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    void notifyStyleChanged() {
        if(this.styleHolder != null) {
            this.styleHolder.requestRedraw();
        }

    }

    MapDisplay getMapDisplay() {
        return this.mapRef.get();
    }

    public MapContainer getContainer() {
        return this.containerRef.get();
    }

    public void clearContainer() {
        this.containerRef.clear();
    }

    public BitSet getLayerMask() {
        // Returns a clone so callers cannot change the object's layers.
        return (BitSet)this.layerMask.clone();
    }

    public void updateProjection(int width, int height, RenderContext.Projection projection) {
        // visible starts false and only this method sets it, so draw never reaches projector
        // before one is stored.
        this.projector = projection;
        // Drawn only when switched on and enabled for the current zoom level
        this.visible = this.isVisible() && this.layerMask.get(projection.getZoomLevel());
        if(this.renderable != null) {
            this.renderable.onProjectionChanged();
        }

    }

    public boolean isVisible() {
        return this.flagOn;
    }

    public void applyStyle(boolean enabled) {
        if(this.styleHolder != null) {
            // The int casts truncate the style holder's zoom limits; a range of 2 to 20 sets bits
            // 2 through 20.
            this.setLayerRange((int)this.styleHolder.getMinZoomLevel(), (int)this.styleHolder.getMaxZoomLevel(), enabled);
        }

    }

    public void setOffset(PointF offset) {
        float x = offset.x;
        // Inherited screen position, written only when either coordinate differs.
        if(x != screenX || offset.y != screenY) {
            screenX = x;
            screenY = offset.y;
        }

    }

    public void onViewSizeChanged(int width, int height) {
        if(this.renderable != null) {
            this.renderable.onViewSizeChanged();
        }

    }

    public void draw(RenderContext renderContext, float[] matrix, int width, int height) {
        if(this.renderable != null) {
            if(this.visible) {
                // Positioned by the center of its bounding box, which must be set once the object
                // is visible. Example for y: in a view 1000 high, a projected y of 200 becomes
                // 800.
                Point point = this.projector.toScreenPoint(this.getBoundingBox().getCenter());
                screenX = (float)point.x;
                // Screen y is measured from the bottom of the view
                this.screenY = (float)(height - point.y);
                this.renderable.draw(renderContext, matrix, screenX, screenY);
            }

        }
    }

    public void setBoundingBox(GeoBoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setStyleHolder(MapViewImpl styleHolder) {
        // Null or the same holder is ignored; a new holder enables every layer in its zoom range.
        if(styleHolder != null && styleHolder != this.styleHolder) {
            this.styleHolder = styleHolder;
            this.applyStyle(true);
        }

    }

    public void setZIndex(int zIndex) {
        // Negative values are rejected before any change; a valid one re-sorts through the style
        // holder and asks for a redraw.
        Validation.require(zIndex >= 0, "Z index should be >= 0.");
        this.zIndex = zIndex;
        this.refreshStyle();
        this.notifyStyleChanged();
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }

    void setMapDisplay(MapDisplay mapDisplay) {
        this.mapRef = new WeakReference(mapDisplay);
    }

    public boolean intersects(RectF rect, GeoBoundingBox area) {
        // Depends only on the geographic area: true when it contains or overlaps the object's
        // bounds, false while bounds are unset.
        GeoBoundingBox bounds = this.getBoundingBox();
        return bounds != null && (area.contains(bounds) || MapMath.intersects(area, bounds));
    }

    public void setContainer(MapContainer container) {
        this.containerRef = new WeakReference(container);
    }

    public void setLayerEnabled(int layer, boolean enabled) {
        this.layerMask.set(layer, enabled);
    }

    public void setLayerRange(int fromLayer, int toLayer, boolean enabled) {
        // BitSet.set takes an exclusive end, hence toLayer + 1: layers 5 to 8 set bits 5, 6, 7 and
        // 8.
        this.layerMask.set(fromLayer, toLayer + 1, enabled);
    }
}
