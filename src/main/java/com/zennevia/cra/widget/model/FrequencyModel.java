/*
 * Turns a mode name (ECO, NORMALE or FREQUENTE) and a percentage into an hours-and-minutes figure,
 * and exposes which mode is active as three observable flags for data binding. Each mode maps to a
 * base duration in milliseconds copied from the builder, which starts from the class defaults.
 * recalculate takes percent of the current mode's base, and splitDuration breaks the result into
 * the hours and minutes fields. The constructor copies the builder values and then runs applyMode,
 * which clears the flags and calls the select method for the mode; each select method sets its
 * flag, stores the mode and recalculates.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;

import java.util.HashMap;
import java.util.Map;

/**
 * Modello dati per tracciare la modalità di frequenza e il tempo calcolato.
 * <br>
 */
public class FrequencyModel {
    // Definizione delle durate in millisecondi per ciascuna modalità
    public static final long ecoDefault = java.util.concurrent.TimeUnit.HOURS.toMillis(90);
    public static final long normalDefault = java.util.concurrent.TimeUnit.HOURS.toMillis(60);
    public static final long frequentDefault= java.util.concurrent.TimeUnit.HOURS.toMillis(20);

    public ObservableBoolean ecoActive = new ObservableBoolean();
    public ObservableBoolean normalActive = new ObservableBoolean();
    public ObservableBoolean frequentActive = new ObservableBoolean();
    private int hours = 0;
    private int minutes = 0;
    private Map<String, Long> durations = new HashMap<>();
    private Map<String, Long> thresholds = new HashMap<>();

    private String mode;
    private int percent;

    FrequencyModel(final FrequencyBuilder frequencyBuilder) {
        this.mode = frequencyBuilder.mode;
        this.percent = frequencyBuilder.percent;

        // Popola la mappa delle durate
        this.durations.put("ECO", frequencyBuilder.ecoDuration);
        this.durations.put("NORMALE", frequencyBuilder.normalDuration);
        this.durations.put("FREQUENTE", frequencyBuilder.frequentDuration);

        this.thresholds.put("ECO", frequencyBuilder.ecoThreshold);
        this.thresholds.put("NORMALE", frequencyBuilder.normalThreshold);
        this.thresholds.put("FREQUENTE", frequencyBuilder.frequentThreshold);

        applyMode();
        recalculate();
    }

    private void recalculate() {
        // A mode outside the three keys has no entry, so get returns null and unboxing it throws
        // NullPointerException.
        long base = durations.get(mode);
        // The int percent is widened to long and multiplied before dividing, so no fraction of the
        // base is lost to an early division: NORMALE at 60 hours (216,000,000 ms) with percent 50
        // gives 108,000,000 ms.
        long total = (percent * base) / 100;
        splitDuration(total);
    }

    /**
     * Truncates to whole minutes: 1 percent of FREQUENTE's 20 hours is 720,000 ms, which is 720
     * seconds and 12 minutes, giving 0 hours and 12 minutes. 108,000,000 ms is 1,800 minutes,
     * giving 30 hours and 0 minutes.
     */
    private void splitDuration(final double durationMillis) {
        int totalSeconds = (int) (durationMillis / 1000);
        int totalMinutes = totalSeconds / 60;

        if (totalMinutes >= 60) {
            hours = totalMinutes / 60;
            minutes = totalMinutes % 60;
        } else {
            hours = 0;
            minutes = totalMinutes;
        }
    }
    /**
     * Clearing first leaves exactly one flag true for a known mode; a mode outside the three cases
     * leaves every flag false.
     */
    private void applyMode() {
        resetSelection();
        switch (mode) {
            case "ECO": selectEco(); break;
            case "NORMALE": selectNormal(); break;
            case "FREQUENTE": selectFrequent(); break;
        }
    }

    // Metodi per impostare le modalità, utilizzati anche internamente
    public void selectFrequent() {
        // The other two flags are not cleared here, so callers that switch modes call
        // resetSelection first to keep a single flag true.
        this.frequentActive.set(true);
        this.mode = "FREQUENTE";
        recalculate();
    }

    public void selectNormal() {
        this.normalActive.set(true);
        this.mode = "NORMALE";
        recalculate();
    }

    public void selectEco() {
        this.ecoActive.set(true);
        this.mode = "ECO";
        recalculate();
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getMode() {
        return mode;
    }


    // Azzera la selezione di tutte le modalità
    public void resetSelection() {
        this.frequentActive.set(false);
        this.normalActive.set(false);
        this.ecoActive.set(false);
    }


    /**
     * Costruisce un {@link FrequencyModel}.
     * <br>
     */
    public static class FrequencyBuilder {
        // Soglie per ciascuna modalità
        long ecoThreshold;
        long normalThreshold;
        long frequentThreshold;
        long ecoDuration = ecoDefault;
        long normalDuration = normalDefault;
        long frequentDuration = frequentDefault;
        int percent = 100;
        String mode = "NORMALE";

        public FrequencyBuilder () {
        }

        /**
         * Imposta nel builder la percentuale.
         * <br>
         *
         * @param percent
         *            percentuale
         */
        public FrequencyBuilder withPercent(final int percent) {
            this.percent = percent;
            return this;
        }

        /**
         * Imposta nel builder la modalità.
         * <br>
         *
         * @param mode
         *            modalità
         */
        public FrequencyBuilder withMode(final String mode) {
            this.mode = mode;
            return this;
        }

        public FrequencyModel build() {
            return new FrequencyModel(this);
        }
    }
}
