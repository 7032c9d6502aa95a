package com.zennevia.extmodule_network_aznow.api.message;

public class Alarm {
}
