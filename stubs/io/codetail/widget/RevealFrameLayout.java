// Stand-in for io.codetail.widget.RevealFrameLayout of CircularReveal 2.0.1 (not served by the registry). That
// library brings circular reveals to old Android versions; from Lollipop on the framework's
// ViewAnimationUtils does it, so this is a plain FrameLayout.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
