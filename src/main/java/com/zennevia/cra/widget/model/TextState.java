/*
 * Declares one public observable text field, null until a caller assigns it.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

public class TextState {

    public ObservableField<String> text;
}
