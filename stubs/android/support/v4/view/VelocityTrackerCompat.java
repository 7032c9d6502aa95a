// Stand-in for android.support.v4.view.VelocityTrackerCompat of the support library (support-compat),
// which the AndroidX build does not carry; only AndroidSlidingUpPanel 3.4.0 calls it. Each member reads
// the same value from VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {

    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
