package com.zennevia.extmodule_network_aznow.api.client.notification.engine;

public interface NotificationEngineService {
}
