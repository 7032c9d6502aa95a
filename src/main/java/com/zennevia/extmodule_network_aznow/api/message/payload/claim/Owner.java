package com.zennevia.extmodule_network_aznow.api.message.payload.claim;

/**
 * Owner of damaged goods: a person of the claim, with the same fields.
 */
public class Owner extends Person {
}
