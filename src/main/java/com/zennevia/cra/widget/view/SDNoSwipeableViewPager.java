/*
 * A ViewPager that ignores all touch input: it never intercepts or consumes a touch event, so no
 * swipe is ever started and pages change only when code sets them.
 */
package com.zennevia.cra.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import androidx.viewpager.widget.ViewPager;

public class SDNoSwipeableViewPager extends ViewPager {

    public SDNoSwipeableViewPager(Context context,
                                  @Nullable
                                          AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
