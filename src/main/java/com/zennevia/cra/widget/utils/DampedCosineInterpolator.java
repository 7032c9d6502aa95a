/*
 * Interpolator that oscillates and settles. The output is 1 minus a rectified cosine times a
 * falling envelope: at input 0 that is 1 - 1 * 1 = 0, and at input 1 the envelope is 0, giving 1.
 */
package com.zennevia.cra.widget.utils;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    private double damping;
    private int cycles;

    public DampedCosineInterpolator(int cycles, double damping){
        this.cycles=cycles;
        // Offset by 0.5, so a damping of 0 gives an envelope of 1 - 0.25 - 0.25 = 0.5 at the
        // midpoint.
        this.damping=0.5+damping;
    }
    // Envelope that scales the cosine oscillation over the animation
    private  double decayCurve(double x){
        return -(x*x + 2*x*(1-x)*this.damping)+1;
    }
    @Override
    public float getInterpolation(float input) {
        return (float)(- Math.abs(Math.cos(10*input*this.cycles / Math.PI)) * decayCurve(input)+1);
    }
}
