package com.zennevia.extmodule_network_aznow.api.message.source;

public interface BehaviourSource {
}
