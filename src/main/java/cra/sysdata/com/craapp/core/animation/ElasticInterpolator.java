/*
 * Maps animation progress to a curve that oscillates and settles: it is 0 at input 0 and 1 at
 * input 1, because the absolute cosine swing is scaled by computeBounce.
 */
package cra.sysdata.com.craapp.core.animation;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private int bounces;
    private double damping;

    public ElasticInterpolator(int bounces) {
        this(bounces, 0.30000001192092896D);
    }

    public ElasticInterpolator(int bounces, double damping) {
        this.bounces = bounces;
        // Stored with 0.5 added, so the default of 0.3 becomes about 0.8; whatever the value,
        // computeBounce falls from 1 at t=0 to 0 at t=1.
        this.damping = (damping + 0.5D);
    }

    private double computeBounce(double t) {
        return -((1.0D - t) * 2.0D * t * this.damping + t * t) + 1.0D;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(-Math.abs(Math.cos(input * 10.0F * this.bounces / 3.141592653589793D)) * computeBounce(input) + 1.0D);
    }
}
