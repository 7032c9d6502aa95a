package com.zennevia.extmodule_network_aznow.model;

public class NetworkTarget {
}
