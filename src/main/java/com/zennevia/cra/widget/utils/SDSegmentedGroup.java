/*
 * A RadioGroup that styles its RadioButton children as joined segments. Each child gets rounded
 * corners only on the group's outer edges, a background that cross-fades between checked and
 * unchecked, and a negative margin so neighbouring borders overlap. setupChildren does this
 * styling and runs after XML inflation. Children added later are styled only if it runs again.
 * Selection events pass through onChildChecked, which animates the old and new segments, then
 * calls the caller's RadioGroup listener and an optional segment listener.
 */
package com.zennevia.cra.widget.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.R;

import java.util.HashMap;

public class SDSegmentedGroup extends RadioGroup {

    /**
     * Picks a corner-radius array from a child's position. Each array holds x/y radius pairs in
     * GradientDrawable order: top-left, top-right, bottom-right, bottom-left.
     */
    private class CornerHelper {
        private final int checkedRes = R.drawable.radio_checked;
        private final int uncheckedRes = R.drawable.radio_unchecked;
        private final float[] firstRadii;
        private final float[] lastRadii;
        private final float[] middleRadii;
        private final float[] singleRadii;
        private final float[] leftRadii;
        private final float[] rightRadii;
        /**
         * 0.1 dp converted to pixels, used instead of zero for inner corners.
         */
        private final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());
        private float radius;
        private float[] cornerArray;
        private int childCount = -1;
        private int lastIndex = -1;

        CornerHelper(float radius) {

            this.radius = radius;
            firstRadii = new float[]{radius, radius, minRadius, minRadius, minRadius, minRadius, radius, radius};
            lastRadii = new float[]{minRadius, minRadius, radius, radius, radius, radius, minRadius, minRadius};
            middleRadii = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};
            singleRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            // firstRadii and lastRadii round the left and right corners of a horizontal group's
            // ends. leftRadii rounds the top two corners and rightRadii the bottom two, and these
            // are used for the first and last child of a vertical group.
            leftRadii = new float[]{radius, radius, radius, radius, minRadius, minRadius, minRadius, minRadius};
            rightRadii = new float[]{minRadius, minRadius, minRadius, minRadius, radius, radius, radius, radius};
        }

        private int indexOfView(View view) {
            return indexOfChild(view);
        }

        private int getChildCount() {
            return SDSegmentedGroup.this.getChildCount();
        }

        private void updateRadii(int childCount, int linearIndex) {
            // Caches on the last (childCount, index) pair. styleChild asks three times for the
            // same child, and the repeats reuse cornerArray.
            if (this.childCount == childCount && lastIndex == linearIndex) return;
            this.childCount = childCount;
            this.lastIndex = linearIndex;
            if (childCount == 1) {
                cornerArray = singleRadii;
            } else {
                // Example with three children in a horizontal group: index 0 gets firstRadii,
                // index 2 gets lastRadii and index 1 gets middleRadii. A lone child gets
                // singleRadii.
                if (linearIndex == 0) {
                    cornerArray = getOrientation() == HORIZONTAL ? firstRadii : leftRadii;
                } else if (linearIndex == childCount - 1) {
                    cornerArray = getOrientation() == HORIZONTAL ? lastRadii : rightRadii;
                } else {
                    cornerArray = middleRadii;
                }
            }
        }

        float[] getRadii(View view) {
            updateRadii(getChildCount(), indexOfView(view));
            return cornerArray;
        }

        int getCheckedRes(){
            return checkedRes;
        }

        int getUncheckedRes(){
            return uncheckedRes;
        }
    }
    private int borderWidth;
    private int checkedTextColor;
    private int selectedTintColor;
    private int unselectedTintColor;
    private Float cornerRadius;
    private CornerHelper cornerHelper;
    // this map stores the transitionDrawables associated with their child radioButtons. this way, when those children are clicked, the reverseTransition() is
    // called to animate the transition effect
    private HashMap<Integer, TransitionDrawable> drawableMap;
    /**
     * Id of the segment whose crossfader shows its checked layer. While it is 0, onChildChecked
     * has no previous segment to fade back.
     */
    private int checkedId;

    /**
     * The caller's listener is kept here, not given to the superclass. The superclass slot holds
     * the group's own listener from styleChild, which forwards to this one.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Receives the first two '|'-separated parts of the checked button's tag.
     */
    public interface OnSegmentSelectedListener {
        void onSegmentSelected(String tag, String label);
    }

    private OnSegmentSelectedListener segmentListener;

    /**
     * Uses default colors, border width and corner radius from resources. No XML attributes are
     * read here.
     */
    public SDSegmentedGroup(Context context) {
        super(context);
        checkedTextColor = Color.WHITE;
        selectedTintColor = ContextCompat.getColor(getContext(), R.color.radio_button_selected_color);
        unselectedTintColor = ContextCompat.getColor(getContext(), R.color.radio_button_unselected_color);
        borderWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border); // dimension is in px (pixel)
        cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        cornerHelper = new CornerHelper(cornerRadius);
    }

    public SDSegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkedTextColor = Color.WHITE;
        selectedTintColor = ContextCompat.getColor(getContext(), R.color.radio_button_selected_color);
        unselectedTintColor = ContextCompat.getColor(getContext(), R.color.radio_button_unselected_color);
        borderWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border); // dimension is in px (pixel)
        cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);

        // Overrides the values just set with any XML attributes that are present. A missing
        // attribute falls back to a resource default, except the unchecked tint, whose fallback
        // there is white rather than the color set above.
        readAttributes(attrs);
        // update corner helper depending on user value
        cornerHelper = new CornerHelper(cornerRadius);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SegmentedGroup,
                0, 0);

        try {
            borderWidth = (int) attributeArray.getDimension(R.styleable.SegmentedGroup_sc_border_width, getResources().getDimension(R.dimen.radio_button_stroke_border)); //dimension is in pixel
            cornerRadius = attributeArray.getDimension(R.styleable.SegmentedGroup_sc_corner_radius, getResources().getDimension(R.dimen.radio_button_conner_radius)); //dimension is in pixel
            selectedTintColor = attributeArray.getColor(R.styleable.SegmentedGroup_sc_tint_color, getResources().getColor(R.color.radio_button_selected_color)); // default color
            checkedTextColor = attributeArray.getColor(R.styleable.SegmentedGroup_sc_checked_text_color, getResources().getColor(android.R.color.white));
            unselectedTintColor = attributeArray.getColor(R.styleable.SegmentedGroup_sc_unchecked_tint_color, getResources().getColor(android.R.color.white));

        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            attributeArray.recycle();
        }
    }

    /* pass listener of the actual class to each child's radio button clicked */
    private void onChildChecked(View button, RadioGroup radioGroup, int i) {
        // An id with no entry, such as -1 after clearCheck, has no drawable to fade. reverseTransition
        // flips the direction each time, so the new
        // choice fades to its checked layer and the previous one fades back, each over 200 ms.
        TransitionDrawable currentRadioButton = this.drawableMap.get(i);
        if (currentRadioButton != null) {
            currentRadioButton.reverseTransition(200);
        }
        // After clearCheck, i is -1. The previous segment still fades back and checkedId becomes
        // -1, which has no map entry, so the next change reverses only the newly checked segment.
        if (this.checkedId != 0) {
            TransitionDrawable previousRadioButton = this.drawableMap.get(this.checkedId);
            if (previousRadioButton != null) {
                previousRadioButton.reverseTransition(200);
            }
        }
        this.checkedId = i;
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged(radioGroup, i);
        }
        if (this.segmentListener != null && button != null && button.getTag() != null) {
            // A tag of "a|Alpha" gives tag "a" and label "Alpha". The tag must be a String with at
            // least one '|', or the cast or values[1] throws.
            String[] values = ((String) button.getTag()).split("\\|");
            this.segmentListener.onSegmentSelected(values[0], values[1]);
        }
    }

    /**
     * Builds the child's background. Normally it is a TransitionDrawable fading between the
     * unchecked and checked shapes. While an unchecked segment is pressed, it is a translucent
     * tinted layer instead. The child must be a RadioButton and both drawables must be
     * GradientDrawable shapes, or the casts fail.
     */
    private void styleChild(final View child) {
        final int checkedRes = cornerHelper.getCheckedRes();
        final int uncheckedRes = cornerHelper.getUncheckedRes();

        final ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor("#9B9B9B"),
                        checkedTextColor
                }
        );
        ((Button) child).setTextColor(colorStateList);

        // mutate() gives each child its own drawable state, so the stroke, color and radii set
        // below do not change the shared resource or the other segments.
        final Drawable selectionButtonChecked = ContextCompat.getDrawable(getContext(), checkedRes).mutate();

        final Drawable selectionButtonUnchecked = ContextCompat.getDrawable(getContext(), uncheckedRes).mutate();


        //Change the colors to match the theme
        ((GradientDrawable) selectionButtonChecked).setStroke(borderWidth, selectedTintColor);
        ((GradientDrawable) selectionButtonUnchecked).setStroke(borderWidth, selectedTintColor);
        ((GradientDrawable) selectionButtonUnchecked).setColor(unselectedTintColor);

        //Change the radii in a selector
        ((GradientDrawable) selectionButtonChecked).setCornerRadii(cornerHelper.getRadii(child));
        ((GradientDrawable) selectionButtonUnchecked).setCornerRadii(cornerHelper.getRadii(child));

        GradientDrawable selected = (GradientDrawable) ContextCompat.getDrawable(getContext(), uncheckedRes).mutate();
        selected.setStroke(borderWidth, selectedTintColor);
        selected.setColor(unselectedTintColor);
        selected.setCornerRadii(cornerHelper.getRadii(child));
        // The pressed overlay uses the same shape and stroke, filled with the selected tint at
        // alpha 50 of 255. This fill replaces the color set on the line above.
        selected.setColor(Color.argb(50, Color.red(selectedTintColor), Color.green(selectedTintColor), Color.blue(selectedTintColor)));

        LayerDrawable layerList = new LayerDrawable(new Drawable[]{selectionButtonUnchecked, selected});

        final Drawable[] layers = new Drawable[2];
        layers[0] = selectionButtonUnchecked;
        layers[1] = selectionButtonChecked;

        TransitionDrawable crossfader = new TransitionDrawable(layers);

        // A TransitionDrawable starts on layer 0 (unchecked). For a child that is already checked,
        // reverseTransition(0) jumps straight to the checked layer, and its id becomes checkedId
        // so the next change fades it back.
        if (((RadioButton) child).isChecked()) {
            crossfader.reverseTransition(0);
            this.checkedId = child.getId();
        }

        final StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the unchecked-and-pressed state
        // has to come before the wildcard.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed}, layerList);
        stateListDrawable.addState(StateSet.WILD_CARD, crossfader);

        // keep a reference to child radio  button
        this.drawableMap.put(child.getId(), crossfader);

        child.setBackground(stateListDrawable);

        // Registered once per child, each time replacing the same superclass listener. It goes
        // through super because this class's own setOnCheckedChangeListener only stores the
        // caller's listener.
        super.setOnCheckedChangeListener((radioGroup, i) -> onChildChecked(radioGroup.findViewById(i), radioGroup, i));
    }

    @SuppressLint("UseSparseArrays")
    public void setupChildren() {

        // Recreated on each call, so calling again restyles every child and drops the transitions
        // recorded earlier.
        this.drawableMap = new HashMap<>();

        final int count = super.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            styleChild(child);

            // The last child keeps its layout params. Every other child gets a negative end margin
            // of borderWidth, so with a 2 px border each neighbour overlaps the one before it by 2
            // px and the two borders draw as one line.
            if (i == count - 1) break;

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Only width, height and weight are copied into the new params, so any other margins
            // the child had are dropped.
            LayoutParams params = new LayoutParams(layoutParams.width, layoutParams.height, layoutParams.weight);

            if (getOrientation() == HORIZONTAL) {
                params.setMargins(0, 0, -borderWidth, 0);
            } else {
                params.setMargins(0, 0, 0, -borderWidth);
            }

            child.setLayoutParams(params);

        }
    }

    // override onFinishInflate in case SegmentedGroup is used in xml layout
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    // drop the removed child's transition drawable
    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        this.drawableMap.remove(view.getId());
    }

    /**
     * Called after the RadioGroup listener, and only for checked buttons that have a tag.
     */
    public void setCustomOnCheckedChangeListener(OnSegmentSelectedListener segmentListener) {
        this.segmentListener = segmentListener;
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
}
