/*
 * Declares an empty class with no fields, methods or state.
 */
package com.zennevia.cra.widget.model;

public class NullState {
}
