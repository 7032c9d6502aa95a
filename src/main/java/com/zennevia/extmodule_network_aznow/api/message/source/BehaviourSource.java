package com.zennevia.extmodule_network_aznow.api.message.source;

/**
 * Source of a notice behaviour: its kind (1 = call the given phone number, 2 = call the agency),
 * the phone number and the button title.
 */
public interface BehaviourSource {

    int getKind();

    String getPhoneNumber();

    String getTitle();
}
