package com.zennevia.cra.widget;

/**
 * Property ids of the widget bindings. _all (and all) is the whole-value change an observable field
 * reports; the variable ids match PropertyIds.
 */
public class BR {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int ViewModel = 1;
    public static final int data = 4;
    public static final int viewModel = 5;
}
