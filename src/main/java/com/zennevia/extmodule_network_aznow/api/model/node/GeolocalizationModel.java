package com.zennevia.extmodule_network_aznow.api.model.node;

public class GeolocalizationModel {
}
