/*
 * A three-tab period selector built on TabLayout, with tabs for day, week and month. Each tab's
 * tag holds a period string, "DAY", "WEEK" or "MONTH", and that string is what callers receive.
 * Construction adds the tabs, styles their views and then registers this class as its own
 * selection listener. A selection then goes to the optional PeriodSelectedListener, and
 * getPeriodTypeSelected reads the same tag on demand.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.StringIds;

public class SDTabListPeriodWidget extends TabLayout implements TabLayout.OnTabSelectedListener {

    private static final int       LEFT_BACKGROUND = DrawableIds.selector_tabitem_left;
    private static final int       RIGHT_BACKGROUND = DrawableIds.selector_tabitem_right;
    private static final int      MIDDLE_BACKGROUND = DrawableIds.selector_tabitem_middle;

    private PeriodSelectedListener listener;


    /**
     * Receives the tag string of a newly selected tab.
     */
    public interface PeriodSelectedListener {
        void onPeriodSelected(String periodType);
    }


    public SDTabListPeriodWidget(Context context) {
        super(context);
        initTabs(context, null);
    }

    public SDTabListPeriodWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs(context, attrs);
    }

    private void initTabs(Context context, AttributeSet attrs) {
        // In the layout editor preview no tabs are built, so the view stays empty there.
        if (isInEditMode()) return;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TabLayout.Tab today = this.newTab().setText(context.getString(StringIds.pet_activity_segement_today));
        today.setTag("DAY");
        TabLayout.Tab week = this.newTab().setText(context.getString(StringIds.pet_activity_segement_week));
        week.setTag("WEEK");
        TabLayout.Tab month = this.newTab().setText(context.getString(StringIds.pet_activity_segement_month));
        month.setTag("MONTH");
        // The first tab is added already selected, so "DAY" is the starting period.
        this.addTab(today, true);
        this.addTab(week, false);
        this.addTab(month, false);

        applyTabBackgrounds();
        applyTypeface();
        getTabAt(0).select();
        // The listener is registered after the first tab is selected, so that initial selection
        // never reaches a PeriodSelectedListener.
        addOnTabSelectedListener(this);
    }

    /**
     * Sets the left, middle and right backgrounds of the first three tabs and clears their vertical padding.
     */
    public void applyTabBackgrounds() {
        // The TabLayout's first child is the container that holds one view per tab, in tab order.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        if (vg != null) {
            for (int j = 0; j < 3; j++) {
                View tabView = vg.getChildAt(j);
                if (tabView != null) {
                    // Index 0 gets the left shape, index 2 the right and index 1 the middle, so
                    // the three tabs look like one segmented bar; tabs beyond the third are left
                    // unstyled.
                    if (j == 0) {
                        tabView.setBackgroundResource(LEFT_BACKGROUND);
                    } else if (2 == j){
                        tabView.setBackgroundResource(RIGHT_BACKGROUND);
                    } else {
                        tabView.setBackgroundResource(MIDDLE_BACKGROUND);
                    }
                    tabView.setPadding(tabView.getPaddingLeft(), 0, tabView.getPaddingRight(), 0);
                }
            }
        }
    }

    public String getPeriodTypeSelected() {
        // Returns the tag of the selected tab, one of the three period strings set in initTabs.
        return (String) getTabAt(getSelectedTabPosition()).getTag();
    }

    /**
     * Applies the regular font to the text views of every tab.
     */
    private void applyTypeface() {
        // The font's asset path comes from a string resource and is loaded once for all tabs.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(StringIds.font_regular));

        ViewGroup vg = (ViewGroup) getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            // Only TextView children of each tab view get the typeface, so icons or other child
            // views are untouched.
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        if (listener != null) {
            listener.onPeriodSelected((String)tab.getTag());
        }
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    @Override
    public void onTabUnselected(Tab tab) {

    }

    public void setListener(PeriodSelectedListener listener) {
        this.listener = listener;
    }
}
