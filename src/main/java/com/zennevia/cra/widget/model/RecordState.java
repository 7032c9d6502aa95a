/*
 * Groups a name, a description and a total as public observable fields, all null until assigned.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class RecordState {
    public ObservableField<String> name;
    public ObservableField<String> description;
    public ObservableInt total;
}
