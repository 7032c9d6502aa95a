/*
 * Declares two public observable fields, both null until a caller assigns them.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class SizeState {

    public ObservableInt imageRes;
    public ObservableBoolean enabled;
}
