/*
 * Builds a map display with a 400 by 800 viewport centred on the same coordinate the bubble shows
 * and gives the bubble a text view laid out at 100 by 40. After updateLayout, a touch at (200,
 * 380), 20 pixels above the centre, must hit the bubble.
 */
package com.here.android.mpa.internal;

import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.TextView;

import com.here.android.mpa.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The map's info bubble: where it is laid out for the coordinate it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapInfoBubbleTest {

    @Test
    public void bubbleIsLaidOutAboveItsCoordinate() {
        MapDisplay display = new MapDisplay();
        display.setViewport(new RectF(0, 0, 400, 800));
        display.setCenter(new GeoCoordinate(45.0, 9.0));
        display.getProjection().update(10, 800, 400);
        // The map view's rect is set to the same 0, 0, 400, 800 as the display's viewport.
        MapView map = new MapView(display);
        map.getViewRect().set(0, 0, 400, 800);
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        content.layout(0, 0, 100, 40);
        MapInfoBubble bubble = new MapInfoBubble(RuntimeEnvironment.getApplication(), map, content, new GeoCoordinate(45.0, 9.0));
        bubble.updateLayout();
        // the coordinate is the display's centre, (200, 400): the bubble sits just above it
        assertTrue(bubble.hitTest(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 380, 0)));
    }
}
