/*
 * Plain holder of two flags, a label and a count read through getters. None of the fields is
 * observable, so setting one notifies no binding.
 */
package com.zennevia.cra.widget.model;

/**
 * Stato di impostazioni e attivazioni.
 * <br>
 */
public class SettingsState {
    private boolean enabled;
    private boolean active;
    private String label;
    /**
     * count starts at 0 and label at null until their setters are called.
     */
    private int count;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
