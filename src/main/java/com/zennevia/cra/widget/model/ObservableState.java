/*
 * Groups a label, an icon resource and an enabled flag as public data-binding observables. The
 * fields start null until a caller assigns them.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ObservableState  {
    // Observable fields
    public ObservableField<String> label;
    public ObservableInt iconRes;
    public ObservableBoolean enabled;

}
