/*
 * Lays out every row of a BaseAdapter as a direct child of a LinearLayout, with optional colored
 * divider views between rows. Rows are built once on each setAdapter call and no data observer is
 * registered, so changes to the adapter's data appear only after setAdapter is called again. The
 * divider settings are read only inside setAdapter, so they must be set before it is called.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

@SuppressWarnings("unused")
public class SDListLinearLayout extends LinearLayout {

    private boolean dividerEnabled = false;
    /**
     * Defaults to 0 pixels, so enabling dividers without setting a height gives dividers of zero
     * height.
     */
    private int dividerHeight;
    private int dividerMarginHorizontal = 0;
    private int dividerColor = 0;

    private BaseAdapter adapter;

    public SDListLinearLayout(Context context) {
        this(context, null);
    }

    public SDListLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null && !adapter.isEmpty()) {
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Passing null as convertView means each row view is created fresh. A null view is
                // skipped.
                View view = adapter.getView(i, null, this);
                if (view != null) {
                    addView(view);
                    // Dividers go only between rows. With 3 rows and dividers on, the children are
                    // row, divider, row, divider, row.
                    if (dividerEnabled && i < count - 1) {
                        View divider = new View(getContext());
                        divider.setBackgroundColor(dividerColor);
                        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
                        params.setMarginStart(dividerMarginHorizontal);
                        params.setMarginEnd(dividerMarginHorizontal);
                        divider.setLayoutParams(params);
                        addView(divider);
                    }
                }
            }
            requestLayout();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerMarginHorizontal(int dividerMarginHorizontal) {
        this.dividerMarginHorizontal = dividerMarginHorizontal;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Applies to every direct child, dividers included, but not to views nested deeper.
        super.setEnabled(enabled);
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
