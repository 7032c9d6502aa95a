/*
 * Empty common parent for card models such as LabelPanel and PetStatusCard; it holds no state.
 */
package com.zennevia.cra.widget.model;

public class BaseCard {


    public BaseCard() {
        super();
    }
}
