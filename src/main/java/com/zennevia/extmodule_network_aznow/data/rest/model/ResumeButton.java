package com.zennevia.extmodule_network_aznow.data.rest.model;

/**
 * Button of a summary: its text, its type and whether it goes back to the home page.
 */
public interface ResumeButton {

    String getText();

    int getType();

    boolean isGoToHomepage();
}
