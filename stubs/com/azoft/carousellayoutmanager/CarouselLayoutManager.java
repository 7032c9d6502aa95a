// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager of carousel 1.2.4 (not served by the
// registry): lays its items out in a plain row or column and tells which item is at the centre.
package com.azoft.carousellayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** The adapter position of the item nearest the centre, or -1 when no item is laid out. */
    public int getCenterItemPosition() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        int result = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float distance = Math.abs(childCenter - center);
            if (distance < best) {
                best = distance;
                result = getPosition(child);
            }
        }
        return result;
    }
}
