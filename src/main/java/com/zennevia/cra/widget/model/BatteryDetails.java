/*
 * Holds battery readings and display settings: a level, three thresholds with matching percentage
 * labels, signal strength, voltage and several texts. Values are gathered in the nested Builder
 * and copied into the instance by the private constructor; after that, plain getters and setters
 * read and write them. Only charging and alarm are data-binding observables, so a bound view is
 * notified when they change, while changes to the other fields through setters raise no
 * notification. The three labels are computed by the builder from the thresholds and are not
 * recomputed by the outer threshold setters.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;

public class BatteryDetails {

    private int level;
    private int lowThreshold;
    private int midThreshold;
    private int highThreshold;
    private int signalStrength;
    private int voltage;
    private String title;
    private String statusText;
    private String note;
    private String lowLabel;
    private String midLabel;
    private String highLabel;

    /**
     * Public and observable so layouts can bind to them; from this class they are written only
     * once, by the constructor through the private update methods.
     */
    public ObservableBoolean charging = new ObservableBoolean();
    public ObservableBoolean alarm = new ObservableBoolean();

    private void updateCharging(boolean charging) {
        this.charging.set(charging);
    }

    private void updateAlarm(boolean alarm) {
        this.alarm.set(alarm);
    }

    public int getLevel() {
        return level;
    }

    public String getLowLabel() {
        return lowLabel;
    }

    public int getLowThreshold() {
        return lowThreshold;
    }

    public String getTitle() {
        return title;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public String getMidLabel() {
        return midLabel;
    }

    public int getMidThreshold() {
        return midThreshold;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getVoltage() {
        return voltage;
    }

    public String getHighLabel() {
        return highLabel;
    }

    public int getHighThreshold() {
        return highThreshold;
    }

    public String getNote() {
        return note;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLowLabel(String lowLabel) {
        this.lowLabel = lowLabel;
    }

    public void setLowThreshold(int lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setMidLabel(String midLabel) {
        this.midLabel = midLabel;
    }

    public void setMidThreshold(int midThreshold) {
        this.midThreshold = midThreshold;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setHighLabel(String highLabel) {
        this.highLabel = highLabel;
    }

    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Copies every builder value; labels arrive already formatted, so a threshold never set in the
     * builder leaves its label null while the threshold itself reads 0.
     */
    private BatteryDetails(Builder builder) {
        setLowThreshold(builder.lowThreshold);
        setLevel(builder.level);
        setTitle(builder.title);
        setMidThreshold(builder.midThreshold);
        setSignalStrength(builder.signalStrength);
        setStatusText(builder.statusText);
        setHighThreshold(builder.highThreshold);
        setVoltage(builder.voltage);
        setNote(builder.note);
        updateCharging(builder.charging);
        updateAlarm(builder.alarm);
        setLowLabel(builder.lowLabel);
        setMidLabel(builder.midLabel);
        setHighLabel(builder.highLabel);
    }


    /**
     * Collects values before construction; it has no setters for the three labels, which are
     * derived whenever a threshold is set.
     */
    public static final class Builder {
        private boolean charging;
        private boolean alarm;
        private int lowThreshold;
        private int midThreshold;
        private int highThreshold;
        private int level;
        private int signalStrength;
        private int voltage;
        private String title;
        private String statusText;
        private String note;
        private String lowLabel;
        private String midLabel;
        private String highLabel;
        public Builder() {
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several objects.
         */
        public BatteryDetails build() {
            return new BatteryDetails(this);
        }

        public Builder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        public Builder setAlarm(boolean alarm) {
            this.alarm = alarm;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setLowThreshold(int lowThreshold) {
            this.lowThreshold = lowThreshold;
            // Subtraction runs before string concatenation, so the label is the threshold minus
            // ten followed by a percent sign: a threshold of 30 yields "20%" and one of 5 yields
            // "-5%".
            lowLabel = lowThreshold -10+"%";
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public Builder setMidThreshold(int midThreshold) {
            this.midThreshold = midThreshold;
            // Same derivation as the low label: a mid threshold of 60 gives "50%".
            midLabel = midThreshold -10+"%";
            return this;
        }

        public Builder setStatusText(String statusText) {
            this.statusText = statusText;
            return this;
        }

        public Builder setVoltage(int voltage) {
            this.voltage = voltage;
            return this;
        }

        public Builder setHighThreshold(int highThreshold) {
            this.highThreshold = highThreshold;
            // Same derivation: a high threshold of 100 gives "90%"; calling this again replaces
            // the earlier label.
            highLabel = highThreshold -10+"%";

            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }
    }
}
