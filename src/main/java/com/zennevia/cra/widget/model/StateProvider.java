/*
 * Exposes a getViewState accessor declared to return a ViewState.
 */
package com.zennevia.cra.widget.model;

public class StateProvider {
    public ViewState getViewState() {
        throw null;
    }
}
