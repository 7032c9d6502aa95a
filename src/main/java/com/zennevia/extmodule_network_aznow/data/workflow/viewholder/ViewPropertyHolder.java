package com.zennevia.extmodule_network_aznow.data.workflow.viewholder;

public class ViewPropertyHolder {
}
