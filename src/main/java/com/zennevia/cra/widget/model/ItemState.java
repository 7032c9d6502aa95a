/*
 * Holds three public observable fields that stay null until a caller assigns them.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ItemState {
    public ObservableField<String> text;
    public ObservableField<String> hint;
    public ObservableInt textColorRes;
}
