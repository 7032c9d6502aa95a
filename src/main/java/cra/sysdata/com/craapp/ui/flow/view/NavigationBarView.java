/*
 * A navigation bar with a back and a next SDButtonWidget that turns each tap into a
 * NavigationEvent posted on the event bus. At inflation, initView reads the labels and the
 * hide-next and skip-next flags from XML attributes, then updateViews sets listeners, labels and
 * visibility. Each public setter stores its value and calls updateViews again, so setters can run
 * in any order. hideBackIcon has no attribute and changes only through setHideBackIcon. Both back
 * and next events carry the current skipNext flag.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import bus.api.BusEvent;
import bus.api.EventBus;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.StyleableAttrs;

import it.allianz.mycare.R;

/**
 * View with back and next icons.
 */
public class NavigationBarView extends RelativeLayout {

    /**
     * Both buttons are looked up from the inflated layout in initView and stay null until then.
     */
    private SDButtonWidget nextIcon;
    private SDButtonWidget backIcon;
    private String labelBack;
    private String labelNext;

    private boolean hideNextIcon;
    private boolean hideBackIcon;
    private boolean skipNext;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Reads skipNext when the tap happens, so a later setSkipNext applies to the next tap.
     */
    private void onBackClicked(ItemState2 itemState) {
        EventBus.post(new NavigationEvent(true, skipNext));
    }

    private void onNextClicked(ItemState2 itemState) {
        EventBus.post(new NavigationEvent(false, skipNext));
    }

    private void initView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar_view, this, true);
        nextIcon = (SDButtonWidget) findViewById(R.id.nbvl_next_icon);
        backIcon = (SDButtonWidget) findViewById(R.id.nbvl_back_icon);
        // Styleable index 1 gives the back label, 2 the next label, 0 hides next and 3 sets
        // skipNext. A missing attribute leaves a null label or a false flag. The array is recycled
        // before updateViews, which reads only the fields.
        final TypedArray a = getContext().obtainStyledAttributes(
            attrs, StyleableAttrs.NavigationBarView, 0, 0);
        labelBack = a.getString(1);
        labelNext = a.getString(2);
        hideNextIcon = a.getBoolean(0, false);
        skipNext = a.getBoolean(3, false);
        a.recycle();
        updateViews();
    }

    private void updateViews() {


        backIcon.setListener(this::onBackClicked);
        nextIcon.setListener(this::onNextClicked);

        // A null or empty label is replaced with the app string. The fallback is stored in the
        // field, so setLabelBack(null) later shows the default again.
        if (TextUtils.isEmpty(labelBack)) {
            labelBack = MainApplication.getInstance().getString(R.string.common_back);
        }
        if (TextUtils.isEmpty(labelNext)) {
            labelNext = MainApplication.getInstance().getString(R.string.common_next);
        }
        {
            // A new builder on each call means the button state carries only the label.
            ItemState2.Builder nextButtonBuilder = new ItemState2.Builder();
            nextButtonBuilder.withLabel(labelNext);
            nextIcon.setData(nextButtonBuilder.build());
        }
        {
            ItemState2.Builder backButtonBuilder = new ItemState2.Builder();
            backButtonBuilder.withLabel(labelBack);
            backIcon.setData(backButtonBuilder.build());
        }
        // INVISIBLE rather than GONE, so a hidden button still keeps its space in the layout.
        nextIcon.setVisibility((hideNextIcon) ? INVISIBLE : VISIBLE);
        backIcon.setVisibility((hideBackIcon) ? INVISIBLE : VISIBLE);
    }


    /**
     * Does nothing when the back button is hidden or not yet inflated; otherwise it goes through
     * backIcon.performClick.
     */
    public void goBack() {
        if (backIcon != null && backIcon.getVisibility() == VISIBLE) {
            backIcon.performClick();
        }
    }

    /**
     * Rebuilds both buttons from the current labels and flags, as after inflation.
     */
    public void reset() {
        updateViews();
    }

    public void setHideBackIcon(boolean hideBackIcon) {
        this.hideBackIcon = hideBackIcon;
        updateViews();
    }

    public void setHideNextIcon(boolean hideNextIcon) {
        this.hideNextIcon = hideNextIcon;
        updateViews();
    }

    public void setLabelBack(String labelBack) {
        this.labelBack = labelBack;
        updateViews();
    }

    public void setLabelNext(String labelNext) {
        this.labelNext = labelNext;
        updateViews();
    }

    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
        updateViews();
    }


    /**
     * isBack is true for the back button and false for next; isSkipNext is a copy of the bar's
     * skipNext at tap time.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class NavigationEvent {
        private final boolean isBack;
        private final boolean isSkipNext;

        public NavigationEvent(boolean isBack, boolean isSkipNext) {
            this.isBack = isBack;
            this.isSkipNext = isSkipNext;
        }

        public boolean isBack() {
            return isBack;
        }

        public boolean isSkipNext() {
            return isSkipNext;
        }
    }
}
