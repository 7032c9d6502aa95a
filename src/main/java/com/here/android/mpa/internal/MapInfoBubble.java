/*
 * Draws a speech-bubble frame around a content view tied to a geographic coordinate, with a tail
 * pointing at that coordinate's screen position. updateLayout projects the coordinate to an anchor
 * point. placeBubble then picks one of four layout modes and sets the outer bounds, sometimes
 * panning the map once and hiding the bubble until the pan ends. buildPath traces the outline into
 * the shared Path and sets bubbleRect, and the bubble and content view are laid out from that
 * rectangle. onDraw reuses the stored rectangles, and map callbacks re-run the layout, with
 * layoutPass and panCount steering which mode later passes choose.
 */
package com.here.android.mpa.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.MotionEvent;
import android.view.View;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;

/**
 * As a MapEventListener it re-runs its layout when map transforms and pans end, and its own view
 * bounds are set to bubbleRect on each layout.
 */
public class MapInfoBubble extends View implements MapEventListener {
    /**
     * Set by computeViewportPosition when the full body (content plus twice the padding and twice
     * the stroke) does not fit the viewport vertically, in which case the body is centered;
     * tooWide does the same for width. Either flag keeps buildFreePath from drawing a side tail.
     */
    private boolean tooWide;
    private boolean tooTall;
    /**
     * Rectangle the content view is laid out into: inset from bubbleRect by padding plus stroke
     * width at top and left, and exactly contentWidth by contentHeight in size. onDraw treats a
     * null or zero-width value as not laid out yet.
     */
    private RectF contentRect;
    /**
     * Corner boxes rebuilt by updateCornerArcs from bubbleRect; each is 20 px square, so corners
     * are rounded with a 10 px radius.
     */
    private RectF bottomLeftArc;
    private RectF bottomRightArc;
    private RectF topLeftArc;
    private RectF topRightArc;
    private int strokeColor;
    private int padding;
    private int fillColor;
    private int strokeWidth;
    /**
     * Number of map pans started. Each pan site runs only while this is zero and then increments
     * it, so once one pan has begun none of them pans again.
     */
    private int panCount;
    /**
     * Mode chosen by placeBubble: 0 above the anchor without panning, 1 above the anchor with
     * panning, 2 inside the viewport, 3 free placement. It decides how bounds is set and which
     * builder buildPath uses; placeInViewport may switch 2 to 3.
     */
    private int layoutMode;
    private View contentView;
    private GeoCoordinate geoCoordinate;
    /**
     * Screen point of geoCoordinate, re-projected in every updateLayout and buildPath; most
     * placement maths add anchorOffset to it.
     */
    private Point anchor;
    private Point anchorOffset;
    private MapView mapView;
    /**
     * viewportRect and clipRect are fetched from the map view on the first placeBubble call and
     * reused afterward.
     */
    private Rect viewportRect;
    private Rect clipRect;
    private boolean panEnabled;
    private boolean drawBackground;
    /**
     * Counts layout passes after pans and transforms: onPanFinished adds one, onTransformEnd moves
     * 2 to 3, and placeInViewport forces 3. At 3 or more mode 2 is never chosen, and the
     * covering-anchor pan in buildFreePath runs only at 0.
     */
    private int layoutPass;
    /**
     * Outer area from placeBubble that the centered and clamped builders inset to get bubbleRect;
     * in mode 3 it is the whole map view. Its height includes the 15 px tail allowance.
     */
    private RectF bounds;
    private ShapeDrawable background;
    private int contentWidth;
    private int contentHeight;
    /**
     * Outline traced by the build methods and recreated empty by each buildPath. The background
     * shape reads this field at draw time, so it paints whatever outline was built last.
     */
    private Path outline;
    /**
     * Body rectangle of the bubble without its tail; null until a path builder first runs, which
     * hitTest and updateLayout check.
     */
    private RectF bubbleRect;

    public MapInfoBubble(Context context, MapView mapView, View contentView, GeoCoordinate geoCoordinate) {
        super(context);
        this.mapView = mapView;
        this.contentView = contentView;
        this.geoCoordinate = geoCoordinate;
        // anchorOffset starts at (0,0), adding nothing to the projected anchor; placement maths
        // read it without a null check.
        this.anchorOffset = new Point();
    }

    // Rounded-corner arcs for the four corners of the bubble.
    private void updateCornerArcs() {
        // Each box starts at a bubbleRect corner and spans 20 px inward. Every addOutline method
        // calls this first because bubbleRect can be replaced between builds.
        this.bottomLeftArc = new RectF(this.bubbleRect.left, this.bubbleRect.bottom - 20.0F,
                this.bubbleRect.left + 20.0F, this.bubbleRect.bottom);
        this.topLeftArc = new RectF(this.bubbleRect.left, this.bubbleRect.top,
                this.bubbleRect.left + 20.0F, this.bubbleRect.top + 20.0F);
        this.topRightArc = new RectF(this.bubbleRect.right - 20.0F, this.bubbleRect.top,
                this.bubbleRect.right, this.bubbleRect.top + 20.0F);
        this.bottomRightArc = new RectF(this.bubbleRect.right - 20.0F, this.bubbleRect.bottom - 20.0F,
                this.bubbleRect.right, this.bubbleRect.bottom);
    }

    // Outline with the tail leaving the bottom edge.
    private void buildBottomTailPath() {
        // tailX is the right end of a 20 px tail base, kept between left + padding + 20 and right
        // - padding so the base stays off the rounded corners. Example: body 100..300, padding 8,
        // anchor x 150 gives min(160, 292) = 160, then max(160, 128) = 160, so the base runs
        // 140..160 around the tip at 150; anchor x 50 gives 128 and a base of 108..128.
        float halfStroke = this.strokeWidth / 2.0F;
        float tailX = Math.max(Math.min(this.anchor.x + this.anchorOffset.x + 10.0F, this.bubbleRect.right - this.padding),
                this.bubbleRect.left + this.padding + 20.0F);
        this.outline.moveTo(tailX, this.bubbleRect.top);
        // The outline starts at the tail tip on the anchor, raised by half the stroke width so the
        // outer edge of the stroke meets the anchor point.
        this.outline.moveTo(this.anchor.x + this.anchorOffset.x, this.anchor.y + this.anchorOffset.y - halfStroke);
        this.outline.lineTo(tailX - 20.0F, this.bubbleRect.bottom);
        // After the left end of the base, the body is traced round from the bottom edge; the final
        // lineTo adds the base's right end, and close() returns to the tip.
        addOutlineFromBottom();
        this.outline.lineTo(tailX, this.bubbleRect.bottom);
        this.outline.close();
    }

    /**
     * Traces all four sides and corners, starting on the bottom edge toward the bottom-left corner
     * and ending where the bottom-right arc meets the bottom edge, so callers only add the last
     * base point. Straight segments stop 20 px from a corner and arcTo joins them to the arc start
     * with a line.
     */
    private void addOutlineFromBottom() {
        updateCornerArcs();
        this.outline.lineTo(this.bubbleRect.left + 20.0F, this.bubbleRect.bottom);
        this.outline.arcTo(this.bottomLeftArc, 90.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left, this.bubbleRect.top + 20.0F);
        this.outline.arcTo(this.topLeftArc, 180.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right - 20.0F, this.bubbleRect.top);
        this.outline.arcTo(this.topRightArc, 270.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right, this.bubbleRect.bottom - 20.0F);
        this.outline.arcTo(this.bottomRightArc, 0.0F, 90.0F);
    }

    // Outline with the tail leaving the left edge.
    private void buildLeftTailPath() {
        // tailY is the lower end of a 20 px base on the left edge, clamped to [top + padding + 20,
        // bottom - padding]. Example: top 50, bottom 200, padding 8, anchor y 40 gives min(50,
        // 192) = 50, then max(50, 78) = 78, so the base spans 58..78.
        float halfStroke = this.strokeWidth / 2.0F;
        float tailY = Math.max(Math.min(this.anchor.y + this.anchorOffset.y + 10.0F, this.bubbleRect.bottom - this.padding),
                this.bubbleRect.top + this.padding + 20.0F);
        this.outline.moveTo(this.bubbleRect.left, tailY);
        // The tip sits at the anchor, half a stroke lower; the path then runs to the upper end of
        // the base before tracing the body.
        this.outline.moveTo(this.anchor.x + this.anchorOffset.x, this.anchor.y + this.anchorOffset.y + halfStroke);
        this.outline.lineTo(this.bubbleRect.left, tailY - 20.0F);
        addOutlineFromLeft();
        this.outline.lineTo(this.bubbleRect.left, tailY);
        this.outline.close();
    }

    /**
     * Same traversal as addOutlineFromBottom but starting on the left edge: up the left side,
     * across the top, down the right side, along the bottom, ending where the bottom-left arc
     * meets the left edge.
     */
    private void addOutlineFromLeft() {
        updateCornerArcs();
        this.outline.lineTo(this.bubbleRect.left, this.bubbleRect.top + 20.0F);
        this.outline.arcTo(this.topLeftArc, 180.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right - 20.0F, this.bubbleRect.top);
        this.outline.arcTo(this.topRightArc, 270.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right, this.bubbleRect.bottom - 20.0F);
        this.outline.arcTo(this.bottomRightArc, 0.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left + 20.0F, this.bubbleRect.bottom);
        this.outline.arcTo(this.bottomLeftArc, 90.0F, 90.0F);
    }

    // Outline with the tail leaving the right edge.
    private void buildRightTailPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        // Here tailY is the upper end of the base, clamped to [top + padding, bottom - padding -
        // 20], so the base spans tailY to tailY + 20 on the right edge.
        float tailY = Math.min(Math.max(this.anchor.y + this.anchorOffset.y - 10.0F, this.bubbleRect.top + this.padding),
                this.bubbleRect.bottom - this.padding - 20.0F);
        // The path goes from the tip to the lower base end, then round the body, and back to the
        // upper base end before closing at the tip.
        this.outline.moveTo(this.anchor.x + this.anchorOffset.x, this.anchor.y + this.anchorOffset.y + halfStroke);
        this.outline.lineTo(this.bubbleRect.right, 20.0F + tailY);
        addOutlineFromRight();
        this.outline.lineTo(this.bubbleRect.right, tailY);
        this.outline.close();
    }

    /**
     * Starts down the right edge and ends where the top-right arc meets the right edge.
     */
    private void addOutlineFromRight() {
        updateCornerArcs();
        this.outline.lineTo(this.bubbleRect.right, this.bubbleRect.bottom - 20.0F);
        this.outline.arcTo(this.bottomRightArc, 0.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left + 20.0F, this.bubbleRect.bottom);
        this.outline.arcTo(this.bottomLeftArc, 90.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left, this.bubbleRect.top + 20.0F);
        this.outline.arcTo(this.topLeftArc, 180.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right - 20.0F, this.bubbleRect.top);
        this.outline.arcTo(this.topRightArc, 270.0F, 90.0F);
    }

    // Outline with the tail leaving the top edge.
    private void buildTopTailPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        // tailX is the left end of the top base, clamped to [left + padding, right - padding -
        // 20]; the base spans tailX to tailX + 20.
        float tailX = Math.min(Math.max(this.anchor.x + this.anchorOffset.x - 10.0F, this.bubbleRect.left + this.padding),
                this.bubbleRect.right - this.padding - 20.0F);
        this.outline.moveTo(tailX, this.bubbleRect.top);
        this.outline.moveTo(this.anchor.x + this.anchorOffset.x, this.anchor.y + this.anchorOffset.y + halfStroke);
        this.outline.lineTo((int) (tailX + 20.0), this.bubbleRect.top);
        addOutlineFromTop();
        this.outline.lineTo(tailX, this.bubbleRect.top);
        this.outline.close();
    }

    /**
     * Starts along the top edge toward the top-right corner and ends where the top-left arc meets
     * the top edge.
     */
    private void addOutlineFromTop() {
        updateCornerArcs();
        this.outline.lineTo(this.bubbleRect.right - 20.0F, this.bubbleRect.top);
        this.outline.arcTo(this.topRightArc, 270.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.right, this.bubbleRect.bottom - 20.0F);
        this.outline.arcTo(this.bottomRightArc, 0.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left + 20.0F, this.bubbleRect.bottom);
        this.outline.arcTo(this.bottomLeftArc, 90.0F, 90.0F);
        this.outline.lineTo(this.bubbleRect.left, this.bubbleRect.top + 20.0F);
        this.outline.arcTo(this.topLeftArc, 180.0F, 90.0F);
    }

    /**
     * Builder for modes 0 and 1, where bounds sits directly above the anchor with its bottom edge
     * on it. bubbleRect starts half a stroke (truncated) inside bounds, sized content plus twice
     * the padding plus one stroke, leaving the bottom strip for the tail. Example: content
     * 100x100, padding 8, stroke 2 gives bounds 120x135, bubbleRect from (+1,+1) to (+118,+118),
     * tip at (+60,+134), and a base 10 px either side of the body's center.
     */
    private void buildCenteredTailPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        PointF tip = new PointF(this.bounds.left + this.bounds.width() / 2.0F,
                this.bounds.top + this.bounds.height() - halfStroke);
        float inset = (int) halfStroke;
        this.bubbleRect = new RectF(this.bounds.left + inset, inset + this.bounds.top,
                this.bounds.left + this.contentWidth + this.padding * 2 + this.strokeWidth,
                this.bounds.top + this.contentHeight + this.padding * 2 + this.strokeWidth);
        this.outline.moveTo(tip.x, tip.y);
        this.outline.lineTo(this.bubbleRect.left + this.bubbleRect.width() / 2.0F - 10.0F, this.bubbleRect.bottom);
        addOutlineFromBottom();
        this.outline.lineTo(this.bubbleRect.left + this.bubbleRect.width() / 2.0F + 10.0F, this.bubbleRect.bottom);
        this.outline.close();
    }

    /**
     * Builder for mode 2, which stays in effect only when placeInViewport started a pan.
     * bubbleRect comes from bounds in the same way as in buildCenteredTailPath.
     */
    private void buildClampedTailPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        PointF tip = new PointF(this.bounds.left + this.bounds.width() / 2.0F,
                (int) (this.bounds.top + this.bounds.height() - halfStroke));
        float inset = (int) halfStroke;
        this.bubbleRect = new RectF(this.bounds.left + inset, inset + this.bounds.top,
                this.bounds.left + this.contentWidth + this.padding * 2 + this.strokeWidth,
                this.bounds.top + this.contentHeight + this.padding * 2 + this.strokeWidth);
        // If the full body fits the viewport both ways, the tail is centered under the body and
        // points at the middle of bounds' bottom edge. Otherwise the tail aims at the anchor's x,
        // with its tip 15 px below the body.
        if (this.contentWidth + this.padding * 2 + this.strokeWidth * 2 <= this.viewportRect.width()
                && this.contentHeight + this.padding * 2 + this.strokeWidth * 2 <= this.viewportRect.height()) {
            this.outline.moveTo(tip.x, tip.y);
            this.outline.lineTo((float) (this.bubbleRect.left + this.bubbleRect.width() / 2.0 - 10.0), this.bubbleRect.bottom);
            addOutlineFromBottom();
            this.outline.lineTo((float) (this.bubbleRect.left + this.bubbleRect.width() / 2.0 + 10.0), this.bubbleRect.bottom);
            this.outline.close();
        } else {
            float tailX = Math.max(Math.min(this.anchor.x + this.anchorOffset.x + 10.0F, this.bubbleRect.right - this.padding),
                    this.bubbleRect.left + this.padding + 20.0F);
            this.outline.moveTo(tailX, this.anchor.y + this.anchorOffset.y - halfStroke);
            float anchorX = this.anchor.x + this.anchorOffset.x;
            this.outline.moveTo(anchorX, this.bubbleRect.top + this.bubbleRect.height() + 15.0F);
            this.outline.lineTo(tailX - 20.0F, this.bubbleRect.bottom);
            addOutlineFromBottom();
            this.outline.lineTo(tailX, this.bubbleRect.bottom);
            this.outline.close();
        }
    }

    // Top-left position of the bubble inside the viewport rectangle.
    private Point computeViewportPosition() {
        float top;
        // Full height here is contentHeight + 2·padding + 2·stroke, with no tail allowance. A body
        // taller than the viewport is centered vertically in it.
        if (this.contentHeight + this.padding * 2 + this.strokeWidth * 2 > this.viewportRect.height()) {
            top = this.viewportRect.top + this.viewportRect.height() / 2 - this.contentHeight / 2 - this.padding - this.strokeWidth;
            this.tooTall = true;
        } else if (!this.viewportRect.contains(this.anchor.x, this.anchor.y)) {
            // For an anchor outside the viewport the y is compared with the viewport's height. A
            // lower anchor gets the body above it, with a 15 px gap, after the anchor y is clamped
            // into the viewport. Otherwise the body goes 15 px below the anchor but not past the
            // viewport bottom.
            if (this.anchor.y + this.anchorOffset.y > this.viewportRect.height()) {
                top = Math.max(Math.min(this.anchor.y - 15.0F + this.anchorOffset.y, this.viewportRect.bottom), this.viewportRect.top)
                        + (-this.contentView.getHeight() - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            } else {
                top = Math.min(Math.max(this.anchor.y + 15.0F + this.anchorOffset.y, this.viewportRect.top),
                        this.viewportRect.bottom - this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            }
        } else {
            // For an anchor inside the viewport, the body goes above it when there is room for the
            // body plus the 15 px gap below the viewport top, and below it otherwise. Example:
            // viewport 0..600, content 100x50, padding 8, stroke 2 gives a 70 px body; anchor y
            // 300 > 85, so top = max(min(285, 600), 70) - 70 = 215, and the body ends 15 px above
            // the anchor.
            int anchorY = this.anchor.y;
            int offsetY = this.anchorOffset.y;
            int viewportTop = this.viewportRect.top;
            if (anchorY + offsetY > this.contentHeight + viewportTop + this.padding * 2 + this.strokeWidth * 2 + 15.0F) {
                top = Math.max(Math.min(anchorY - 15.0F + offsetY, this.viewportRect.bottom),
                        this.viewportRect.top + this.contentHeight + this.padding * 2 + this.strokeWidth * 2)
                        + (-this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            } else {
                top = Math.min(Math.max(anchorY + 15.0F + offsetY, viewportTop),
                        this.viewportRect.bottom - this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            }
        }
        float left;
        // A body wider than the viewport is centered horizontally in it.
        if (this.contentWidth + this.padding * 2 + this.strokeWidth * 2 > this.viewportRect.width()) {
            left = this.viewportRect.left + this.viewportRect.width() / 2 - this.contentWidth / 2 - this.padding - this.strokeWidth;
            this.tooWide = true;
        } else {
            int anchorX = this.anchor.x;
            int offsetX = this.anchorOffset.x;
            // Continuing the example: anchor x 200 in a 400 px wide viewport with a 120 px body
            // gives max(140, 0) = 140 and min(140, 280) = 140.
            int halfWidth = this.contentWidth / 2;
            // Otherwise the bubble is centered on the anchor and kept inside the viewport.
            left = Math.min(Math.max(anchorX + offsetX - halfWidth - this.padding - this.strokeWidth, this.viewportRect.left),
                    this.viewportRect.right - this.contentWidth - this.padding * 2 - this.strokeWidth * 2);
            this.tooWide = false;
        }
        // Coordinates are truncated to int.
        return new Point((int) left, (int) top);
    }

    // Top-left position of the bubble inside the clip rectangle.
    private Point computeClipPosition() {
        float top;
        // The vertical rules match computeViewportPosition but are measured against clipRect, with
        // no centering for tall bodies, so tooTall always ends false here.
        if (!this.clipRect.contains(this.anchor.x, this.anchor.y)) {
            if (this.anchor.y + this.anchorOffset.y > this.clipRect.height()) {
                top = Math.max(Math.min(this.anchor.y - 15.0F + this.anchorOffset.y, this.clipRect.bottom), this.clipRect.top)
                        + (-this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            } else {
                top = Math.min(Math.max(this.anchor.y + 15.0F + this.anchorOffset.y, this.clipRect.top),
                        this.clipRect.bottom - this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            }
        } else {
            int anchorY = this.anchor.y;
            int offsetY = this.anchorOffset.y;
            if (anchorY + offsetY > this.clipRect.top + this.contentHeight + this.padding * 2 + this.strokeWidth * 2 + 15.0F) {
                top = Math.max(Math.min(anchorY - 15.0F + offsetY, this.clipRect.bottom),
                        this.clipRect.top + this.contentHeight + this.padding * 2 + this.strokeWidth * 2)
                        + (-this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            } else {
                top = Math.min(Math.max(anchorY + 15.0F + offsetY, this.clipRect.top),
                        this.clipRect.bottom - this.contentHeight - this.padding * 2 - this.strokeWidth * 2);
                this.tooTall = false;
            }
        }
        float left;
        // Horizontal rule depends on the map view's shape. When anchor x is below half the content
        // width plus twice the padding and stroke plus 15, a view wider than 1.5 times its height
        // puts the body 15 px right of the anchor, kept inside clipRect. A narrower view centers
        // the body on the anchor but not left of clipRect.left.
        if (this.anchor.x + this.anchorOffset.x < this.contentWidth / 2 + this.padding * 2 + this.strokeWidth * 2 + 15.0F) {
            double mapWidth = this.mapView.getViewRect().width();
            double mapHeight = this.mapView.getViewRect().height();
            left = mapWidth > mapHeight * 1.5
                    ? Math.min(Math.max(this.anchor.x + 15.0F + this.anchorOffset.x, this.clipRect.left),
                    this.clipRect.right - this.contentWidth - this.padding * 2 - this.strokeWidth * 2)
                    : Math.max(this.clipRect.left, this.anchor.x - this.contentWidth / 2 - this.padding - this.strokeWidth);
            this.tooWide = false;
        } else {
            // Otherwise a wide view puts the body's right edge 15 px left of the anchor, without
            // crossing clipRect.left. A narrower view centers the body on the anchor but keeps its
            // right edge inside clipRect.right.
            double mapWidth = this.mapView.getViewRect().width();
            double mapHeight = this.mapView.getViewRect().height();
            if (mapWidth > mapHeight * 1.5) {
                left = Math.max(Math.min(this.anchor.x - 15.0F + this.anchorOffset.x, this.clipRect.right),
                        this.clipRect.left + this.contentWidth + this.padding * 2 + this.strokeWidth * 2)
                        + (-this.contentWidth - this.padding * 2 - this.strokeWidth * 2);
            } else {
                left = Math.min(this.clipRect.right - this.contentWidth - this.padding * 2 - this.strokeWidth * 2,
                        this.anchor.x - this.contentWidth / 2 - this.padding - this.strokeWidth);
            }
            this.tooWide = false;
        }
        return new Point((int) left, (int) top);
    }

    /**
     * Mode 3 builder. bubbleRect ends up at computeViewportPosition's point plus half the stroke,
     * whatever bounds holds.
     */
    private void buildFreePath() {
        float halfStroke = this.strokeWidth / 2.0F;
        Point position = computeViewportPosition();
        float inset = (int) halfStroke;
        this.bubbleRect = new RectF(this.bounds.left + inset, inset + this.bounds.top,
                this.bounds.left + this.contentWidth + this.padding * 2 + this.strokeWidth,
                this.bounds.top + this.contentHeight + this.padding * 2 + this.strokeWidth);
        int rectLeft = (int) (position.x + halfStroke);
        int rectTop = (int) (position.y + halfStroke);
        RectF placed = new RectF(rectLeft, rectTop,
                rectLeft + this.contentWidth + this.padding * 2 + this.strokeWidth,
                rectTop + this.contentHeight + this.padding * 2 + this.strokeWidth);
        this.bubbleRect = placed;
        // A normally sized body takes a tail on the first side the anchor lies beyond, checked in
        // the order bottom, left, right, top, so an anchor both below and left of the body gets
        // the bottom tail.
        if (this.anchor.y + this.anchorOffset.y > placed.top + placed.height() + halfStroke && !this.tooTall && !this.tooWide) {
            buildBottomTailPath();
        } else if (this.anchor.x + this.anchorOffset.x < this.bubbleRect.left && !this.tooTall && !this.tooWide) {
            buildLeftTailPath();
        } else if (this.anchor.x + this.anchorOffset.x > this.bubbleRect.left + halfStroke + this.bubbleRect.width()
                && !this.tooTall && !this.tooWide) {
            buildRightTailPath();
        } else if (this.anchorOffset.y + this.anchor.y < this.bubbleRect.top && !this.tooTall && !this.tooWide) {
            buildTopTailPath();
        } else if (!this.bubbleRect.contains(this.anchor.x, this.anchor.y) && (this.tooTall || this.tooWide)) {
            buildNearestTailPath();
        } else if (this.bubbleRect.contains(this.anchor.x, this.anchor.y) && this.panEnabled && this.panCount == 0
                && this.layoutPass == 0) {
            // The bubble covers its anchor: pan the map so the anchor moves below it.
            float panY = this.bubbleRect.height() + 15.0F - Math.abs(this.bubbleRect.top - this.anchor.y - this.anchorOffset.y);
            // panY is the body height plus 15 minus the distance from the body top to the anchor.
            // Example: a 70 px body whose top is 30 px above the anchor gives 70 + 15 - 30 = 55,
            // and the pan is requested with -55. The bubble stays hidden until onPanFinished.
            if (this.panCount == 0) {
                setVisibility(INVISIBLE);
                this.mapView.getPanController().pan(0, (int) -panY, Map.Animation.LINEAR);
                this.panCount++;
            }
            // While the pan runs, a bottom tail is still built toward the anchor's x, with its tip
            // 15 px below the body.
            float tailX = Math.max(Math.min(this.anchor.x + this.anchorOffset.x + 10.0F, this.bubbleRect.right - this.padding),
                    this.bubbleRect.left + this.padding + 20.0F);
            this.outline.moveTo(tailX, this.anchor.y + this.anchorOffset.y - halfStroke);
            float anchorX = this.anchor.x + this.anchorOffset.x;
            this.outline.moveTo(anchorX, this.bubbleRect.top + this.bubbleRect.height() + 15.0F);
            this.outline.lineTo(tailX - 20.0F, this.bubbleRect.bottom);
            addOutlineFromBottom();
            this.outline.lineTo(tailX, this.bubbleRect.bottom);
            this.outline.close();
        } else if (this.viewportRect.contains(this.anchor.x, this.anchor.y) && (this.tooTall || this.tooWide)) {
            // Oversized body with the anchor in the viewport: the outline is the plain rounded
            // rectangle with no tail, traced from the bottom-left corner.
            this.outline.moveTo(this.bubbleRect.left + 20.0F, this.bubbleRect.top);
            this.outline.moveTo(this.bubbleRect.left, this.bubbleRect.bottom);
            addOutlineFromLeft();
            this.outline.close();
        } else if (RectUtils.isEmpty(this.clipRect)) {
            // With an empty clipRect the plain rectangle is drawn. Otherwise buildClipPath places
            // the body again, this time against clipRect.
            this.outline.moveTo(this.bubbleRect.left + 20.0F, this.bubbleRect.top);
            this.outline.moveTo(this.bubbleRect.left, this.bubbleRect.bottom);
            addOutlineFromLeft();
            this.outline.close();
        } else {
            buildClipPath();
        }
    }

    // Picks the tail side facing the anchor, or no tail when the anchor is inside the bubble.
    private void buildNearestTailPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        float anchorY = this.anchor.y + this.anchorOffset.y;
        if (anchorY > this.bubbleRect.top + this.bubbleRect.height() + halfStroke) {
            buildBottomTailPath();
        } else if (this.anchor.x + this.anchorOffset.x < this.bubbleRect.left) {
            buildLeftTailPath();
        } else if (this.anchor.x + this.anchorOffset.x > halfStroke + this.bubbleRect.left + this.bubbleRect.width()) {
            buildRightTailPath();
        } else if (this.anchor.y + this.anchorOffset.y < this.bubbleRect.top) {
            buildTopTailPath();
        } else {
            // The anchor lies inside the body, so no tail is drawn.
            this.outline.moveTo(this.bubbleRect.left + 20.0F, this.bubbleRect.top);
            this.outline.moveTo(this.bubbleRect.left, this.bubbleRect.bottom);
            addOutlineFromLeft();
            this.outline.close();
        }
    }

    private void buildClipPath() {
        float halfStroke = this.strokeWidth / 2.0F;
        // bubbleRect is replaced by a body placed by computeClipPosition.
        Point position = computeClipPosition();
        this.bubbleRect = new RectF(position.x + halfStroke, position.y + halfStroke,
                position.x + halfStroke + this.contentWidth + this.padding * 2 + this.strokeWidth,
                position.y + halfStroke + this.contentHeight + this.padding * 2 + this.strokeWidth);
        // An anchor inside the body or within 15 px of an edge gets the plain rectangle. Otherwise
        // a tail faces the anchor, and the top tail is used once bottom, left and right are ruled
        // out.
        RectF nearArea = new RectF(this.bubbleRect.left - 15.0F, this.bubbleRect.top - 15.0F,
                this.bubbleRect.right + 15.0F, this.bubbleRect.bottom + 15.0F);
        if (nearArea.contains(this.anchor.x, this.anchor.y)) {
            this.outline.moveTo(this.bubbleRect.left + 20.0F, this.bubbleRect.top);
            this.outline.moveTo(this.bubbleRect.left, this.bubbleRect.bottom);
            addOutlineFromLeft();
            this.outline.close();
        } else {
            float anchorY = this.anchor.y + this.anchorOffset.y;
            if (anchorY > this.bubbleRect.top + this.bubbleRect.height() + halfStroke) {
                buildBottomTailPath();
            } else if (this.anchor.x + this.anchorOffset.x < this.bubbleRect.left) {
                buildLeftTailPath();
            } else if (this.anchor.x + this.anchorOffset.x > halfStroke + this.bubbleRect.left + this.bubbleRect.width()) {
                buildRightTailPath();
            } else {
                buildTopTailPath();
            }
        }
    }

    private void buildPath() {
        // If the projection is missing or not ready, or bounds was never set, the outline stays
        // empty and bubbleRect keeps its old value, which is null on the first run.
        this.outline = new Path();
        MapProjection projection = this.mapView.getMapCore().getProjection();

        if (projection == null || !projection.isReady() || this.bounds == null) {
            return;
        }

        this.anchor = projection.toScreenPoint(this.geoCoordinate);

        // Modes 0 and 1 share the centered builder and differ only in how bounds was placed. Any
        // other value builds nothing.
        switch (this.layoutMode) {
            case 2:
                buildClampedTailPath();
                break;
            case 3:
                buildFreePath();
                break;
            case 0:
            case 1:
                buildCenteredTailPath();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // Once updateLayout has produced a content rectangle of positive width, each draw
        // re-applies the stored layout of the bubble and content view and paints the background.
        // Before that, drawing runs a full updateLayout instead.
        if (this.contentRect != null && this.contentRect.right > this.contentRect.left) {
            layout((int) this.bubbleRect.left, (int) this.bubbleRect.top, (int) this.bubbleRect.right, (int) this.bubbleRect.bottom);

            this.contentView.layout((int) this.contentRect.left, (int) this.contentRect.top,
                    (int) this.contentRect.right, (int) this.contentRect.bottom);
            this.contentView.bringToFront();
            if (this.drawBackground) {
                this.background.draw(canvas);
            }
        } else {
            updateLayout();
        }
        canvas.restore();
    }

    /**
     * Mode 0: bounds is centered horizontally on the anchor with its bottom edge on it, so the
     * centered builder's tail tip lands on the anchor. Example: anchor (200, 300), width 120,
     * height 135 gives (140, 165) to (260, 300).
     */
    private void placeAboveAnchor(float width, float height) {
        float left = this.anchor.x + this.anchorOffset.x - width / 2.0F;
        float top = this.anchor.y + this.anchorOffset.y - height;
        this.bounds = new RectF(left, top, width + left, height + top);
    }

    /**
     * Mode 1: same placement as placeAboveAnchor, but first works out the pan that would fit
     * bounds in the map view. panY is negative when the top would be at or above y 0. panX is
     * negative on left overflow and positive on overflow past the view width. Example: anchor x
     * 30, width 120 gives 30 - 60 = -30, so panX is -30.
     */
    private void placeAboveAnchorWithPan(float width, float height) {
        int anchorY = this.anchor.y;
        int offsetY = this.anchorOffset.y;
        int panX = 0;
        int panY;
        if (anchorY + offsetY - height > 0.0F) {
            panY = 0;
        } else {
            panY = (int) (anchorY + offsetY - height);
        }
        float top = anchorY + offsetY - height;
        int anchorX = this.anchor.x + this.anchorOffset.x;
        if (anchorX - width / 2.0F < 0.0F) {
            panX = (int) (anchorX - width / 2.0);
        } else if (anchorX + width / 2.0 > this.mapView.getViewRect().width()) {
            panX = (int) (this.anchor.x + this.anchorOffset.x + width / 2.0 - this.mapView.getViewRect().width());
        }
        float left = (int) (this.anchor.x + this.anchorOffset.x - width / 2.0);
        // A pan starts only while panCount is zero; the bubble hides until onPanFinished shows it
        // and lays out again.
        if ((panX != 0 || panY != 0) && this.panCount == 0) {
            setVisibility(INVISIBLE);
            this.mapView.getPanController().pan(panX, panY, Map.Animation.LINEAR);
            this.panCount++;
        }
        this.bounds = new RectF(left, top, width + left, height + top);
    }

    /**
     * Mode 2, vertical part. An oversized body in a non-empty viewport gives a negative panY of
     * half the overflow (integer division), also used as top. With the anchor in the viewport and
     * bounds reaching above y 0, panY is minus (height + 15 - distance from the viewport top to
     * the anchor), and top is pinned to the viewport top. Otherwise bounds sits above the anchor
     * with no vertical pan.
     */
    private void placeInViewport(float width, float height) {
        int requiredHeight = this.contentHeight + this.padding * 2 + this.strokeWidth * 2;
        int viewportHeight = this.viewportRect.height();
        int panX = 0;
        int panY;
        float top;
        if (requiredHeight > viewportHeight && !RectUtils.isEmpty(this.viewportRect)) {
            panY = -(this.contentHeight + this.padding * 2 + this.strokeWidth * 2 - this.viewportRect.height()) / 2;
            top = panY;
        } else if (this.viewportRect.contains(this.anchor.x, this.anchor.y)) {
            if (this.anchor.y + this.anchorOffset.y - height < 0.0F) {
                panY = -(int) (height + 15.0F - Math.abs(this.viewportRect.top - this.anchor.y - this.anchorOffset.y));
                top = this.viewportRect.top;
            } else {
                top = this.anchor.y + this.anchorOffset.y - height;
                panY = 0;
            }
        } else {
            top = this.anchor.y + this.anchorOffset.y - height;
            panY = 0;
        }
        float left;
        // Horizontal part: an oversized body gives a negative panX of half the overflow. Otherwise
        // the anchor x plus viewport left is tested against 0 and the viewport width. Example:
        // viewport left 0, width 400, anchor x 380, width 120: 380 + 60 > 400, so panX = 40.
        if (this.contentWidth + this.padding * 2 + this.strokeWidth * 2 > this.viewportRect.width()
                && !RectUtils.isEmpty(this.viewportRect)) {
            panX = -(this.contentWidth + this.padding * 2 + this.strokeWidth * 2 - this.viewportRect.width()) / 2;
            left = panX;
        } else {
            double anchorScreenX = this.viewportRect.left + this.anchor.x + this.anchorOffset.x;
            double halfWidth = width / 2.0;
            if (anchorScreenX - halfWidth < 0.0) {
                panX = (int) (anchorScreenX - halfWidth);
                left = (float) (this.anchor.x + this.anchorOffset.x - halfWidth);
            } else if (anchorScreenX + halfWidth > this.viewportRect.width()) {
                panX = (int) (this.viewportRect.left + this.anchor.x + this.anchorOffset.x + halfWidth - this.viewportRect.width());
                left = (int) (this.anchor.x + this.anchorOffset.x - halfWidth);
            } else {
                left = (int) (this.anchor.x + this.anchorOffset.x - halfWidth);
            }
        }
        this.bounds = new RectF(left, top, width + left, top + height);
        // && binds tighter than ||, so the layout switches to free placement when neither pan
        // component is positive or a pan has already started. Example: panX 40, panY 0 pans, but
        // panX -30, panY 0 does not. The switch sets layoutPass and layoutMode to 3, so buildPath
        // uses buildFreePath and mode 2 is not chosen again.
        if (panX <= 0 && panY <= 0 || this.panCount != 0) {
            this.layoutPass = 3;
            this.layoutMode = 3;
            this.bounds = new RectF(0.0F, 0.0F, this.mapView.getViewRect().width(), this.mapView.getViewRect().height());
            invalidate();
        } else {
            setVisibility(INVISIBLE);
            this.mapView.getPanController().pan(panX, panY, Map.Animation.LINEAR);
            this.panCount++;
        }
    }

    /**
     * Picks a layout mode and sets bounds with the matching placer. An empty viewport gives mode 0
     * or 1 by panEnabled. An anchor plus offset inside the viewport, with panning on and
     * layoutPass below 3, gives mode 2. Anything else, including a non-empty viewport with panning
     * off, gives mode 3.
     */
    private void placeBubble(float width, float height) {
        if (this.viewportRect == null) {
            this.viewportRect = this.mapView.getViewportRect();
        }
        if (this.clipRect == null) {
            this.clipRect = this.mapView.getClipRect();
        }

        if (RectUtils.isEmpty(this.viewportRect) && !this.panEnabled) {
            this.layoutMode = 0;
        } else if (RectUtils.isEmpty(this.viewportRect) && this.panEnabled) {
            this.layoutMode = 1;
        } else if (this.viewportRect.contains(this.anchor.x + this.anchorOffset.x, this.anchor.y + this.anchorOffset.y)
                && this.panEnabled && this.layoutPass < 3) {
            this.layoutMode = 2;
        } else {
            this.layoutMode = 3;
        }

        if (this.layoutMode == 0) {
            placeAboveAnchor(width, height);
        } else if (this.layoutMode == 1) {
            placeAboveAnchorWithPan(width, height);
        } else if (this.layoutMode == 2) {
            placeInViewport(width, height);
        } else if (this.layoutMode == 3) {
            fillMapView();
        }
    }

    /**
     * Full layout, run from onDraw and the pan and transform callbacks. If the projection is not
     * ready, it returns before changing any rectangle.
     */
    public void updateLayout() {
        MapProjection projection = this.mapView.getMapCore().getProjection();

        if (projection == null || !projection.isReady()) {
            return;
        }
        this.contentWidth = this.contentView.getWidth();
        this.contentHeight = this.contentView.getHeight();

        // Height includes 15 px for the tail and width has none; both count the stroke twice.
        // Example: content 100x50, padding 8, stroke 2 gives width 120 and height 85.
        float height = this.padding * 2 + 15.0F + this.contentHeight + this.strokeWidth * 2;
        float width = this.padding * 2 + this.contentWidth + this.strokeWidth * 2;

        // A coordinate that gives no screen point stops the layout here, so the previous
        // rectangles stay in place.
        if ((this.anchor = projection.toScreenPoint(this.geoCoordinate)) == null) {
            return;
        }

        placeBubble(width, height);

        updateBackground();

        // bubbleRect stays null when buildPath returned early on the first run, and then nothing
        // is laid out.
        if (this.bubbleRect == null) {
            return;
        }

        float left = this.bubbleRect.left;
        float top = this.bubbleRect.top;
        // right and bottom add only one padding and one stroke to left and top, so contentRect is
        // exactly contentWidth by contentHeight, starting padding + stroke inside bubbleRect.
        // Example: body left 141, padding 8, stroke 2, width 100 gives content 151..251.
        float right = left + this.padding + this.strokeWidth + this.contentWidth;
        float bottom = top + this.padding + this.strokeWidth + this.contentHeight;
        this.contentRect = new RectF(this.padding + left + this.strokeWidth, this.padding + top + this.strokeWidth, right, bottom);

        layout((int) this.bubbleRect.left, (int) this.bubbleRect.top, (int) this.bubbleRect.right, (int) this.bubbleRect.bottom);

        this.contentView.layout((int) this.contentRect.left, (int) this.contentRect.top,
                (int) this.contentRect.right, (int) this.contentRect.bottom);
        // bringToFront puts the content view above its siblings in the parent.
        this.contentView.bringToFront();
    }

    @Override
    public void onPanFinished(MapView mapView) {
        // Runs when a map pan ends: shows the bubble again, counts one more layout pass, and lays
        // out at the map's new position.
        setVisibility(VISIBLE);
        this.layoutPass += 1;
        updateLayout();
    }

    private void updateBackground() {
        // The outline is rebuilt first. Then, if background drawing is on, a shape is installed
        // that strokes and then fills the outline; the fill is painted after the stroke, so it
        // covers the stroke's inner half.
        buildPath();
        if (this.drawBackground) {
            this.background.setShape(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setColor(MapInfoBubble.this.strokeColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(MapInfoBubble.this.strokeWidth);
                    canvas.drawPath(MapInfoBubble.this.outline, paint);
                    paint.setColor(MapInfoBubble.this.fillColor);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(MapInfoBubble.this.outline, paint);
                }
            });
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    @SuppressLint("NewApi")
    public boolean hitTest(MotionEvent event) {
        // Reports a touch on the body rectangle only. Multi-touch events and any touch before the
        // first layout give false, and touches on the tail fall outside bubbleRect.
        if (this.bubbleRect == null) {
            return false;
        }

        return (event.getPointerCount() == 1) && (this.bubbleRect.contains((int) event.getX(), (int) event.getY()));
    }

    @Override
    public void onTransformStart(MapView mapView, boolean changed) {
        // Hides the bubble and content while the map moves, since their screen positions are out
        // of date until the next layout.
        setVisibility(INVISIBLE);
        this.contentView.setVisibility(INVISIBLE);
    }

    @Override
    public void onTransformEnd(MapView mapView, Map.Animation animation, boolean changed) {
        // Shows both again only if the bubble itself was hidden, moves layoutPass from 2 to 3 so
        // mode 2 is not chosen again, then lays out for the new projection.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
            this.contentView.setVisibility(VISIBLE);
        }

        if (this.layoutPass == 2) {
            this.layoutPass += 1;
        }

        updateLayout();
    }

    private void fillMapView() {
        // Mode 3 placer: bounds covers the whole map view from (0,0), and invalidate leads to
        // another onDraw. With no view rect, bounds is left unchanged.
        if (this.mapView.getViewRect() != null) {
            this.bounds = new RectF(0.0F, 0.0F, this.mapView.getViewRect().width(), this.mapView.getViewRect().height());
            invalidate();
        }
    }

    /**
     * These callbacks are left empty, so these events cause no layout change.
     */
    @Override
    public void onPreDraw(MapView mapView) {
    }

    @Override
    public void onGesture(MapView mapView, MapGesture gesture) {
    }

    @Override
    public void onObjectAdded(MapView mapView, MapObject object) {
    }

    @Override
    public void onObjectRemoved(MapView mapView, MapObject object) {
    }
}
