package com.zennevia.extmodule_network_aznow.alarm.service;

/**
 * View of a received alarm for the screens: the action it offers.
 */
public interface AlarmService {

    /**
     * Null when the alarm offers no action.
     */
    BehaviourSource getBehaviourSource();

    /**
     * Action of an alarm. getAlarmType gives the same kind as getKind: 1 dials getPhoneNumber.
     */
    interface BehaviourSource extends com.zennevia.extmodule_network_aznow.api.message.source.BehaviourSource {

        int getAlarmType();
    }
}
