/*
 * Integer keys that bindings compare in setVariable and in field-change callbacks.
 */
package com.zennevia.cra.widget;

public class PropertyIds {

    public static final int all = 0;
    public static final int bindingId = 3;
    public static final int data = 4;
    public static final int viewModel = 5;


}
