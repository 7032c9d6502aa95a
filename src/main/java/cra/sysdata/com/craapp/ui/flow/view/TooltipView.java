/*
 * A text view styled as a tooltip. When closable, a tap slides it down and then removes it from
 * its parent. closable comes from attribute index 7 or from setClosable, and both paths run
 * updateStyle to set the click listener, text color and padding. Each setVisibility call,
 * including the one made while hiding, posts a VisibilityEvent on the bus.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import bus.api.BusEvent;
import bus.api.EventBus;

import cra.sysdata.com.craapp.StyleableAttrs;
import cra.sysdata.com.craapp.utils.AnimationDurations;

import it.allianz.mycare.R;

/**
 * View extending AppCompatTextView that shows a tooltip message, optionally closable by a tap.
 *
 */
public class TooltipView extends AppCompatTextView {

    private boolean closable;

    @BusEvent(type = BusEvent.EventType.UI)
    public static class VisibilityEvent {
        /**
         * Event sent when the Visibility state of the TooltipView changes.
         *
         * @param visible this argument indicates if the new visibility state is visible or not.
         */
        public VisibilityEvent(final boolean visible) {
            //do nothing
        }
    }

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        // Without an explicit style, R.attr.TooltipStyle supplies the default attribute values.
        this(context, attrs, R.attr.TooltipStyle);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(
            attrs, StyleableAttrs.TooltipView, defStyleAttr, 0);

        closable = a.getBoolean(7, false);
        a.recycle();

        updateStyle();
    }

    /**
     * Removing the view from its parent does not go through setVisibility, so only the fallback
     * branch posts a VisibilityEvent.
     */
    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void slideOut(final View v) {
        // Translating by the root view's height moves the tooltip at least that far down. For
        // example, with a 1920px root it ends 1920px lower before dismiss runs.
        final int parentHeight = getRootView().getHeight();

        // A height of 0 means the view has not been laid out, so there is nothing to animate.
        if (parentHeight > 0) {
            //animate translation
            animate()
                .translationY(parentHeight)
                .setDuration(AnimationDurations.getLongAnimTime())
                .setInterpolator(new AnticipateOvershootInterpolator())
                .withEndAction(() -> dismiss());
        } else {
            //not laid out yet, hide directly
            setVisibility(View.GONE);
        }
    }

    private void updateStyle() {
        // Passing null when not closable removes any tap handler left from an earlier closable
        // state.
        setOnClickListener(closable ? this::slideOut : null);
        setTextColor(ContextCompat.getColor(getContext(), R.color.palette_color_text_primary));

        final int pvert = getContext().getResources().getDimensionPixelSize(R.dimen.tooltip_view_padding_vertical);
        final int phor = getContext().getResources().getDimensionPixelSize(R.dimen.tooltip_view_padding_horizontal);

        // For example, with pvert 10 and phor 24 a closable tooltip gets padding (24, 10, 20, 10)
        // and a non-closable one (24, 10, 24, 10).
        if (closable) {
            setCompoundDrawablePadding(pvert);
            setPadding(phor, pvert, pvert * 2, pvert);
        } else {
            setPadding(phor, pvert, phor, pvert);
        }
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
        updateStyle();
    }

    /**
     * The event is posted after the superclass call, on every call, even when the visibility does
     * not change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        EventBus.post(new VisibilityEvent(visibility == VISIBLE));
    }
}
