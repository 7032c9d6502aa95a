package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * label and iconRes are public and uninitialised, so they start null.
 */
public class ItemHolder {
    public ObservableField<String> label;
    public ObservableInt iconRes;

    public ItemState getItemState() {
        throw null;
    }
}
