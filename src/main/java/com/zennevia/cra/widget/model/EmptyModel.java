/*
 * Declares a class with no fields or methods, only the implicit constructor.
 */
package com.zennevia.cra.widget.model;

public class EmptyModel {
}
