package com.zennevia.extmodule_network_aznow.model.workflow.viewholder;

public class ActionPropertyHolder {
}
