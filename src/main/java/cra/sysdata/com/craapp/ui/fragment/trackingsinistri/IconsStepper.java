/*
 * Draws a horizontal stepper of up to five icon buttons over a background progress bar and a
 * seek-bar indicator. setSteps must run first: it accepts two to five steps, shows one button per
 * step, picks each icon from the step id, fills the progress bar up to the last visible step,
 * resets the indicator and makes the view visible. A tap maps the button's tag to a step index,
 * animates the indicator to that index's share of 100 over 500 ms through animateIndicator, and
 * reports the step to the listener. AnimatedValue carries the animated numbers to the seek bar,
 * and StepAnimatorEndListener handles the end of the animation.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident.Step;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IconsStepper extends ConstraintLayout implements View.OnClickListener {
    /**
     * Replaced on each accepted setSteps call; while null, a tap only moves the indicator.
     */
    private StepSelectionListener stepListener;
    /**
     * The five buttons in the order step_zero to step_four; the i-th button shows steps.get(i).
     */
    private List<ImageButton> stepButtons;
    /**
     * steps.size() - 1, so 1 to 4 after setSteps; 100 divided by it gives the ticks per step. It
     * is 0 until setSteps runs.
     */
    private int maxIndex;

    private List<Step> steps;

    private ProgressBar progressBar;
    private SeekBar indicatorSeekBar;

    /**
     * Lets the anonymous AnimatedValue in onClick reach the seek bar.
     */
    public static final SeekBar getIndicatorSeekBar(IconsStepper stepper) {
        return stepper.indicatorSeekBar;
    }

    /**
     * Each frame pushes the animated value into animatedValue and invalidates the view; the same
     * animator is started and returned.
     */
    private final <T> ValueAnimator animateIndicator(ValueAnimator animator, TimeInterpolator interpolator, AnimatedValue<T> animatedValue, long duration) {
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                ((AnimatedValue) animatedValue).setValue(animation.getAnimatedValue());
                (IconsStepper.this).invalidate();
            }
        }));
        // The end listener keeps only the animator and animatedValue of these arguments.
        animator.addListener((Animator.AnimatorListener)(new StepAnimatorEndListener(animator, this, interpolator, duration, animatedValue)));
        animator.start();
        return animator;
    }

    @Override
    public void onClick(View v) {
        // Needs setSteps to have run first: before that maxIndex is 0 and steps is null.
        Object tag = v != null ? v.getTag() : null;
        byte toStep;
        byte tagIndex;
        // Unknown or null tags fall back to index 0.
        if (Intrinsics.areEqual(tag, "zero")) {
            tagIndex = 0;
        } else if (Intrinsics.areEqual(tag, "first")) {
            tagIndex = 1;
        } else if (Intrinsics.areEqual(tag, "second")) {
            tagIndex = 2;
        } else if (Intrinsics.areEqual(tag, "third")) {
            tagIndex = 3;
        } else if (Intrinsics.areEqual(tag, "four")) {
            tagIndex = 4;
        } else {
            tagIndex = 0;
        }

        toStep = tagIndex;
        // Rounds the thirds so the last step lands exactly on 100
        int toTick = 100 / this.maxIndex * toStep;
        // With 4 steps (maxIndex 3) each step is 100 / 3 = 33 ticks, so step 2 gives 66, which
        // becomes 67, and step 3 gives 99, which becomes 100.
        if (toTick != 66) {
            if (toTick == 99) {
                toTick = 100;
            }
        } else {
            toTick = 67;
        }

        SeekBar indicator = this.indicatorSeekBar;
        // No animation when the seek bar is already at the target; with no seek bar it animates
        // from 0 and each frame does nothing.
        if (indicator == null || indicator.getProgress() != toTick) {
            int[] values = new int[2];
            SeekBar currentIndicator = this.indicatorSeekBar;
            values[0] = currentIndicator != null ? currentIndicator.getProgress() : 0;
            values[1] = toTick;
            ValueAnimator animator = ValueAnimator.ofInt(values);
            this.animateIndicator(animator, (TimeInterpolator)(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()), (AnimatedValue)(new AnimatedValue() {
                @Override
                public void setValue(Object value) {
                    this.setProgress(((Number)value).intValue());
                }

                @Override
                public Object getValue() {
                    // Returns a new Object on each call.
                    return AnimatedValue.AnimatedValueDefaults.getDefaultValue(this);
                }

                public void setProgress(int value) {
                    SeekBar seekBar = IconsStepper.getIndicatorSeekBar(IconsStepper.this);
                    if (seekBar != null) {
                        seekBar.setProgress(value);
                    }

                }
            }), 500L);
        }

        // The listener is notified even when no animation ran; hidden buttons are GONE, so toStep
        // stays within the steps list.
        StepSelectionListener listener = this.stepListener;
        if (listener != null) {
            List<Step> currentSteps = this.steps;
            listener.onStepSelected(currentSteps.get(toStep));
        }
    }

    /**
     * Accepts only 2–5 steps; any other list is ignored and the view is left unchanged. It shows
     * one button per step and hides the rest, and step i is drawn on button i.
     */
    public final void setSteps(List<Step> steps, StepSelectionListener stepListener) {
        int stepsCount;
        int subListSize;

        // A null or empty list, a single step or more than five steps are ignored.
        if (steps != null && !steps.isEmpty() && steps.size() <= 5 && steps.size() != 1) {
            this.steps = steps;
            subListSize = steps.size();

            // Buttons from the step count onward are GONE, e.g. three steps hide the fourth and
            // fifth buttons.
            for(stepsCount = 0; stepsCount < this.stepButtons.size(); ++stepsCount) {
                this.stepButtons.get(stepsCount).setVisibility(stepsCount < subListSize ? View.VISIBLE : View.GONE);
            }

            this.maxIndex = steps.size() - 1;
            // Ticks per step: 2 steps give 100, 3 give 50, 4 give 33 and 5 give 25.
            subListSize = 100 / this.maxIndex;
            ProgressBar progress = this.progressBar;
            if (progress != null) {
                List<ImageButton> stepImageButtonsTagList = this.stepButtons;
                ListIterator<Step> reverseIterator = steps.listIterator(steps.size());

                // Index of the last visible step, or -1
                int stepsSize;
                while(true) {
                    if (reverseIterator.hasPrevious()) {
                        if (!reverseIterator.previous().isVisible()) {
                            continue;
                        }

                        // After previous() returns the element at index k, nextIndex() is k, so
                        // this is that step's position.
                        stepsSize = reverseIterator.nextIndex();
                        break;
                    }

                    stepsSize = -1;
                    break;
                }

                // With no visible step the null tag maps to 0, so the bar stays empty.
                Object tag = stepsSize < 0 ? null : stepImageButtonsTagList.get(stepsSize).getTag();
                byte tagIndex;
                if (Intrinsics.areEqual(tag, "zero")) {
                    tagIndex = 0;
                } else if (Intrinsics.areEqual(tag, "first")) {
                    tagIndex = 1;
                } else if (Intrinsics.areEqual(tag, "second")) {
                    tagIndex = 2;
                } else if (Intrinsics.areEqual(tag, "third")) {
                    tagIndex = 3;
                } else if (Intrinsics.areEqual(tag, "four")) {
                    tagIndex = 4;
                } else {
                    tagIndex = 0;
                }

                // For example, five steps and a button tagged "second" give 25 * 2 = 50.
                progress.setProgress(subListSize * tagIndex);
            }

            int index = 0;
            Iterator<Step> stepIterator = steps.iterator();

            while (stepIterator.hasNext()) {
                Step step = stepIterator.next();
                int startPointIdx = index++;
                // Visible steps get the selected background and the others the unselected one.
                this.stepButtons.get(startPointIdx).setBackgroundResource(step.isVisible() ? R.drawable.bg_stepper_single_item : R.drawable.bg_stepper_single_item_unselected);
                int stepResId = R.drawable.ic_step_denuncia;
                String id = step.getId();
                // Only ids "2", "3", "4" and "6" get their own icons; every other id, including
                // null, "0", "1" and "5", keeps ic_step_denuncia.
                if (id != null) {
                    switch(id.hashCode()) {
                        case 48:
                            id.equals("0");
                            break;
                        case 49:
                            id.equals("1");
                            break;
                        case 50:
                            if (id.equals("2")) {
                                stepResId = R.drawable.ic_step_perizia;
                            }
                            break;
                        case 51:
                            if (id.equals("3")) {
                                stepResId = R.drawable.ic_step_gestione_pratica;
                            }
                            break;
                        case 52:
                            if (id.equals("4")) {
                                stepResId = R.drawable.ic_step_liquidazione;
                            }
                            break;
                        case 53:
                            id.equals("5");
                            break;
                        case 54:
                            if (id.equals("6")) {
                                stepResId = R.drawable.ic_step_visita;
                            }
                    }
                }

                this.stepButtons.get(startPointIdx).setImageResource(stepResId);
                ImageButton button = this.stepButtons.get(startPointIdx);
                // The stepper itself handles every button's click, so onClick tells the buttons
                // apart by their tags.
                button.setOnClickListener((View.OnClickListener)this);
                button.setClickable(true);
                button.setFocusable(true);
            }

            SeekBar indicator = this.indicatorSeekBar;
            if (indicator != null) {
                // A new step list always starts the indicator at 0, whatever was tapped before.
                indicator.setProgress(0);
            }

            // The listener is replaced and the view is shown only for an accepted list.
            this.stepListener = stepListener;
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives each animated value from animateIndicator and applies it to the view.
     */
    public interface AnimatedValue<T> {
        void setValue(T value);

        Object getValue();

         final class AnimatedValueDefaults {
            public static <T> Object getDefaultValue(AnimatedValue<T> animatedValue) {
                return new Object();
            }
        }
    }

    /**
     * Notified with the Step behind each tapped button.
     */
    public interface StepSelectionListener {
       void onStepSelected(Step step);
    }

    public IconsStepper(Context context) {
        super(context);
        // The empty list is replaced at the end of the constructor by the five inflated buttons.
        this.stepButtons = (List)(new ArrayList());
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.layout_stepper, this, true);
        // Stays hidden until setSteps accepts a step list.
        this.setVisibility(View.INVISIBLE);

        View view = this.findViewById(R.id.progressBackground);
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.indicator);
        this.indicatorSeekBar = (SeekBar)view;
        ImageButton stepZero = (ImageButton)this.findViewById(R.id.step_zero);
        View stepFirst = this.findViewById(R.id.step_first);
        View stepSecond = this.findViewById(R.id.step_second);
        View stepThird = this.findViewById(R.id.step_third);
        View stepFour = this.findViewById(R.id.step_four);
        this.stepButtons = CollectionsKt.listOf(new ImageButton[]{stepZero, (ImageButton)stepFirst, (ImageButton)stepSecond, (ImageButton)stepThird, (ImageButton)stepFour});
    }

    public IconsStepper(Context context,  AttributeSet attrs) {
        // Does the same setup as the single-argument constructor, with layout attributes passed to
        // the parent.
        super(context, attrs);
        this.stepButtons = (List)(new ArrayList());
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.layout_stepper, this, true);
        this.setVisibility(View.INVISIBLE);
        View view = this.findViewById(R.id.progressBackground);
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.indicator);
        this.indicatorSeekBar = (SeekBar)view;
        ImageButton stepZero = (ImageButton)this.findViewById(R.id.step_zero);
        View stepFirst = this.findViewById(R.id.step_first);
        View stepSecond = this.findViewById(R.id.step_second);
        View stepThird = this.findViewById(R.id.step_third);
        View stepFour = this.findViewById(R.id.step_four);
        this.stepButtons = CollectionsKt.listOf(new ImageButton[]{stepZero, (ImageButton)stepFirst, (ImageButton)stepSecond, (ImageButton)stepThird, (ImageButton)stepFour});
    }

}
