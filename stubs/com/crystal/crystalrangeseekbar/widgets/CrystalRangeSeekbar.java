// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar of CrystalRangeSeekbar 1.1.3 (not
// served by the registry): a bar with two thumbs selecting a range between a minimum and a maximum, in
// steps, the thumbs kept at least a gap apart. The range is reported as Long values.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMinValue = 0f;
    private float mMaxValue = 100f;
    private float mMinStartValue = 0f;
    private float mMaxStartValue = 100f;
    private float mSteps;
    private float mGap;
    private float mSelectedMin = 0f;
    private float mSelectedMax = 100f;
    private boolean mDraggingMin;
    private OnRangeSeekbarChangeListener mListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * This stub does not read the XML attributes, so colours, limits and start values given in a
     * layout have no effect, and the bar and range colours are fixed. The library reads them in
     * its constructor.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setColor(0xFFC0C0C0);
        mRangePaint.setColor(0xFF0A4C9C);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        mMinValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        mMinStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        mMaxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float steps) {
        mSteps = steps;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        mGap = gap;
        return this;
    }

    /** Takes the values set before: the thumbs go to the start values. */
    public void apply() {
        mSelectedMin = clamp(mMinStartValue);
        mSelectedMax = clamp(Math.max(mMaxStartValue, mSelectedMin));
        invalidate();
        notifyListener();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        mListener = listener;
    }

    private float clamp(float value) {
        return Math.max(mMinValue, Math.min(mMaxValue, value));
    }

    private float snap(float value) {
        if (mSteps > 0) {
            value = mMinValue + Math.round((value - mMinValue) / mSteps) * mSteps;
        }
        return clamp(value);
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.valueChanged(Math.round((double) mSelectedMin), Math.round((double) mSelectedMax));
        }
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private float xOf(float value) {
        float radius = thumbRadius();
        float range = mMaxValue - mMinValue;
        float fraction = range > 0 ? (value - mMinValue) / range : 0f;
        return radius + fraction * (getWidth() - 2 * radius);
    }

    private float valueAt(float x) {
        float radius = thumbRadius();
        float width = getWidth() - 2 * radius;
        float fraction = width > 0 ? (x - radius) / width : 0f;
        return mMinValue + fraction * (mMaxValue - mMinValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float radius = thumbRadius();
        mBarPaint.setStrokeWidth(radius / 3f);
        mRangePaint.setStrokeWidth(radius / 3f);
        canvas.drawLine(radius, centerY, getWidth() - radius, centerY, mBarPaint);
        canvas.drawLine(xOf(mSelectedMin), centerY, xOf(mSelectedMax), centerY, mRangePaint);
        canvas.drawCircle(xOf(mSelectedMin), centerY, radius, mRangePaint);
        canvas.drawCircle(xOf(mSelectedMax), centerY, radius, mRangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In this stub a press anywhere on the bar drags whichever thumb is nearer,
                // whereas the library moves a thumb only when the press lands on it.
                mDraggingMin = Math.abs(value - mSelectedMin) <= Math.abs(value - mSelectedMax);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                value = snap(value);
                if (mDraggingMin) {
                    mSelectedMin = Math.min(value, mSelectedMax - mGap);
                    mSelectedMin = Math.max(mSelectedMin, mMinValue);
                } else {
                    mSelectedMax = Math.max(value, mSelectedMin + mGap);
                    mSelectedMax = Math.min(mSelectedMax, mMaxValue);
                }
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
