package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

public class ViewProperties {
}
