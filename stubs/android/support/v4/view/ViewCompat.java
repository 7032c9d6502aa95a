// Stand-in for android.support.v4.view.ViewCompat of the support library (support-compat), which the
// AndroidX build does not carry; only AndroidSlidingUpPanel 3.4.0 calls it, and only the members below.
// Each one calls the View method of the same name.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
