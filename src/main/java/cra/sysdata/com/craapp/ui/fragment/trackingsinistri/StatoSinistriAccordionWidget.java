/*
 * Accordion whose icon rotation at animation start can be skipped once. When skipAnimation is
 * false, the next start resets it to true and leaves the icon as it is; otherwise the icon rotates
 * as usual.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class StatoSinistriAccordionWidget extends AccordionWidget {

    protected boolean skipAnimation = Boolean.TRUE;

    public StatoSinistriAccordionWidget(Context context) {
        super(context);
    }

    public StatoSinistriAccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if(!skipAnimation) {
            skipAnimation = Boolean.TRUE;
            return;
        }
        if(skipAnimation) {
            animateIconRotation();
        }
    }
}
