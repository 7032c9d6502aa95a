package com.zennevia.extmodule_network_aznow.data.model.viewholder;

/**
 * Holder of the title of a summary node.
 */
public interface TitlePropertyHolder {

    String getTitle();
}
