package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

public class GeolocatorViewPropertyHolder {
}
