/*
 * Extends the expandable layout with a header title and an arrow icon whose angle follows the open
 * state: 180 degrees when expanded and 0 when collapsed. Construction reads the title attribute,
 * finds the header views inside the already inflated header layout, and registers itself as the
 * animation listener. As a result, every animated expand or collapse rotates the icon when its
 * animation starts. An immediate collapse runs no animation, so the override snaps the icon back
 * instead.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cra.sysdata.com.craapp.StyleableAttrs;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.utils.NumberUtils;

import it.allianz.mycare.R;

public class AccordionWidget extends ExpandableLayout2 implements Animation.AnimationListener {

    private TextView headerText;
    private ImageView headerIcon;

    public AccordionWidget(Context context) {
        super(context);

        initAccordion(context, null);
    }

    public AccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAccordion(context, attrs);
    }

    public TextView getHeaderText() {
        return headerText;
    }

    /**
     * Runs after the parent has set the expanded flag to false, so the icon ends at 0 degrees
     * without animating.
     */
    @Override
    public void collapse() {
        super.collapse();

        if (headerIcon != null) {
            headerIcon.setRotation(isExpanded() ? 180F : 0F);
        }
    }

    /**
     * Fires when an expand or collapse animation begins, so the icon turns over the same duration
     * as the height change.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        animateIconRotation();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Runs from the constructors after the parent has inflated header and content, so the header
     * layout can be searched here. Index 0 of the styleable array holds the title; with no
     * attributes the title stays null and the header shows empty text.
     */
    protected void initAccordion(Context context, AttributeSet attrs) {
        String titleText = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AccordionWidget, 0, 0);
            titleText = typedArray.getString(0);
            typedArray.recycle();
        }

        if (getHeaderLayout() != null) {
            headerText = (TextView) getHeaderLayout().findViewById(R.id.accordion_header_title);
            headerIcon = (ImageView) getHeaderLayout().findViewById(R.id.accordion_header_icon);

            //force font
            headerText.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_medium));
        }

        setHeaderText(titleText);

        if (headerIcon != null) {
            headerIcon.setRotation(isExpanded() ? 180F : 0F);
        }

        setLayoutAnimationListener(this);
    }

    /**
     * Flips between the two end positions by reading the current angle: near 0 turns to 180, and
     * any other angle turns to 0. For example, an icon caught midway at 90 goes to 0.
     */
    protected void animateIconRotation() {
        if (headerIcon != null) {
            float rotation = headerIcon.getRotation();
            if (NumberUtils.isApproxEqualFloat(0F, rotation)) {
                headerIcon.animate().setDuration(getLayoutAnimationDuration()).rotation(180F).start();
            } else {
                headerIcon.animate().setDuration(getLayoutAnimationDuration()).rotation(0F).start();
            }
        }
    }

    /**
     * Null or empty input clears the title. An HtmlTextView receives the text converted to a
     * String.
     */
    public void setHeaderText(CharSequence headerText) {
        if (this.headerText != null) {
            if (!TextUtils.isEmpty(headerText)) {
                if (this.headerText instanceof HtmlTextView) {
                    ((HtmlTextView) this.headerText).setText(String.valueOf(headerText));
                } else {
                    this.headerText.setText(headerText);
                }
            } else {
                this.headerText.setText("");
            }
        }
    }

}
