/*
 * Draws a horizontal row of step markers, sized from the display density, and records which step
 * is current. setStepsNumber and setSteps set how many markers there are and trigger a new layout,
 * while setCurrentStep only repaints. onMeasure and onDraw share one size rule: markers are twice
 * as big whenever any icon was loaded. A step with no usable icon is drawn as a filled circle.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.ColorIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of step markers: one dot per step, or one icon per step when icons are given. Steps up to
 * the current one are drawn in the accent colour, the others in the inactive colour.
 */
public class SDStepPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Drawable> icons = new ArrayList<>();
    private int stepsNumber;
    private int currentStep;
    private final int markerSize;
    private final int spacing;

    public SDStepPagerIndicator(Context context) {
        this(context, null);
    }

    public SDStepPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // These are 12 dp and 8 dp in pixels. At density 2 this gives markerSize 24 and spacing
        // 16, and the int cast truncates any fraction toward zero.
        markerSize = (int) (12 * density);
        spacing = (int) (8 * density);
    }

    public void setStepsNumber(int stepsNumber) {
        // A negative count becomes zero, so the view measures only its padding and draws nothing.
        this.stepsNumber = Math.max(0, stepsNumber);
        requestLayout();
        invalidate();
    }

    /**
     * One step per icon resource; the number of steps follows the list.
     */
    public void setSteps(List<Integer> steps) {
        icons.clear();
        if (steps != null) {
            for (Integer res : steps) {
                icons.add(ContextCompat.getDrawable(getContext(), res));
            }
        }
        // The count follows the list, including entries whose drawable came back null; onDraw
        // draws those steps as circles.
        setStepsNumber(icons.size());
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        setCurrentStep(currentStep, false);
    }

    /**
     * animate is accepted for callers that ask for it; the marker changes at once.
     */
    public void setCurrentStep(int currentStep, boolean animate) {
        // Only the lower bound is clamped, so a value at or above stepsNumber marks every step as
        // done.
        this.currentStep = Math.max(0, currentStep);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = icons.isEmpty() ? markerSize : markerSize * 2;
        // With three dots at density 2 the width is 3*24 + 2*16 = 104 px plus horizontal padding.
        // With icons each marker is 48 px, giving 3*48 + 2*16 = 176.
        int width = stepsNumber * size + Math.max(0, stepsNumber - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int active = ContextCompat.getColor(getContext(), ColorIds.sd_widget_carousel_pager_indicator_active);
        int inactive = ContextCompat.getColor(getContext(), ColorIds.sd_widget_carousel_pager_indicator_inactive);
        int size = icons.isEmpty() ? markerSize : markerSize * 2;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < stepsNumber; i++) {
            // Steps up to and including currentStep count as done, so step 0 is active even right
            // after construction.
            boolean done = i <= currentStep;
            if (i >= icons.size() || icons.get(i) == null) {
                paint.setColor(done ? active : inactive);
                canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
            } else {
                // mutate keeps the alpha change from reaching other drawables that share the same
                // resource state.
                Drawable icon = icons.get(i).mutate();
                icon.setBounds(left, top, left + size, top + size);
                // A pending step keeps its icon but is drawn at 110 of 255 opacity.
                icon.setAlpha(done ? 255 : 110);
                icon.draw(canvas);
            }
            left += size + spacing;
        }
    }
}
