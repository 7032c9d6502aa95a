package com.zennevia.extmodule_network_aznow.data.rest.model;

/**
 * Place of the event as a summary shows it: position, contact phone, time and note, each with
 * whether it is shown.
 */
public interface GeolocalizationResume {

    double getLatitude();

    double getLongitude();

    String getPhone();

    boolean isPhoneVisible();

    long getTime();

    boolean isTimeVisible();

    String getNote();

    boolean isNoteVisible();
}
