package com.zennevia.extmodule_network_aznow.api.workflow.data.model;

public class Owner {
}
