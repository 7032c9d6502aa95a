/*
 * Declares a type whose only constructor takes five strings and a boolean.
 */
package com.zennevia.cra.widget.model;

public class SensorConfig {

    public SensorConfig(String string, String subtitle, String title, String changeValueLabel, String confirmMessage, boolean isEditable) {
    }
}
