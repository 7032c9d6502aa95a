package com.zennevia.extmodule_network_aznow.alarm.service;

public interface AlarmService {
}
