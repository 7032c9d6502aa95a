package com.zennevia.extmodule_network_aznow.api.message.payload.claim;

public class Person {
}
