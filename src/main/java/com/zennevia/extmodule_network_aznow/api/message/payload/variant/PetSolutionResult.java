package com.zennevia.extmodule_network_aznow.api.message.payload.variant;

public class PetSolutionResult {
}
