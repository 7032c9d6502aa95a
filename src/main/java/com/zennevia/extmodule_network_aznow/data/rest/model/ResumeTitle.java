package com.zennevia.extmodule_network_aznow.data.rest.model;

/**
 * Title of a summary node, as the summary views read it.
 */
public interface ResumeTitle {

    String getText();
}
