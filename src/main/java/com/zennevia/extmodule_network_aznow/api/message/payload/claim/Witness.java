package com.zennevia.extmodule_network_aznow.api.message.payload.claim;

/**
 * Witness of the event: a person of the claim, with the same fields.
 */
public class Witness extends Person {
}
