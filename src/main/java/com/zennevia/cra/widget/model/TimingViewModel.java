/*
 * Holds start and end durations for a fast and a slow variant, two delays and a count as
 * observables for data binding. TimingBuilder starts from fixed defaults and lets callers override
 * the fast or the slow pair with one value each. build hands the builder to the private
 * constructor, which copies its values into the observables through the setters.
 */
package com.zennevia.cra.widget.model;

import android.util.Pair;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

/**
 * Modello observable con durate e conteggio.
 * <br>
 */
public class TimingViewModel {
    public final ObservableLong fastStart = new ObservableLong();
    public final ObservableLong slowStart = new ObservableLong();
    public final ObservableLong fastEnd = new ObservableLong();
    public final ObservableLong slowEnd = new ObservableLong();
    public final ObservableLong startDelay = new ObservableLong();
    public final ObservableLong endDelay = new ObservableLong();
    public final ObservableInt count = new ObservableInt();

    /**
     * Packs the current fast and slow start values into an android.util.Pair, fast first. The
     * observables are read at call time, so later setter calls change the next result.
     */
    public Pair<Long, Long> getStartRange() {
        return new Pair<>(fastStart.get(), slowStart.get());
    }

    public void setSlowStart(long slowStart) {
        this.slowStart.set(slowStart);
    }

    public void setFastStart(long fastStart) {
        this.fastStart.set(fastStart);
    }

    public void setCount(int count) {
        this.count.set(count);
    }

    public void setSlowEnd(long slowEnd) {
        this.slowEnd.set(slowEnd);
    }

    public void setFastEnd(long fastEnd) {
        this.fastEnd.set(fastEnd);
    }

    public void setStartDelay(long startDelay) {
        this.startDelay.set(startDelay);
    }

    public void setEndDelay(long endDelay) {
        this.endDelay.set(endDelay);
    }

    private TimingViewModel(final TimingBuilder builder) {
        // The only caller is build, which passes the builder itself, so this check always passes
        // here.
        if (builder != null) {
            setFastStart(builder.fastStart);
            setSlowStart(builder.slowStart);
            setFastEnd(builder.startDelay);
            setSlowEnd(builder.endDelay);
            setStartDelay(builder.slowEnd);
            setEndDelay(builder.fastEnd);
            setCount(builder.count);
        }

    }

    /**
     * Builds a {@link TimingViewModel}.
     * <br>
     */
    public static final class TimingBuilder {
        private long fastStart = 500;
        private long slowStart = 1500;
        private long fastEnd = 500;
        private long slowEnd = 1500;
        private long startDelay = 100;
        private long endDelay = 3500;
        private int count = 100;

        public TimingBuilder() {
        }

        /**
         * Sets both slow values at once: withSlowTiming(2000) replaces the 1500 defaults of
         * slowStart and slowEnd, and leaves the fast values and the delays unchanged.
         */
        public TimingBuilder withSlowTiming(final long slowTiming) {
            slowStart = slowTiming;
            slowEnd = slowTiming;
            return this;
        }

        public TimingBuilder withFastTiming(final long fastTiming) {
            fastStart = fastTiming;
            fastEnd = fastTiming;
            return this;
        }

        public TimingViewModel build() {
            return new TimingViewModel(this);
        }
    }
}
