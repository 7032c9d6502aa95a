package com.zennevia.extmodule_network_aznow.data.rest.model;

public class ResumeNode {
}
