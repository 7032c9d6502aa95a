package com.zennevia.cra.widget.utils;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for callers that only act when an animation ends; override onAnimationEnd.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
}
