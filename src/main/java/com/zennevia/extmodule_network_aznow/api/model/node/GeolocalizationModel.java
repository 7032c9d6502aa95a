package com.zennevia.extmodule_network_aznow.api.model.node;

/**
 * Data the place-of-event view is built from: map layer, address, the parts of the form shown,
 * the AGA event, notes, time, phone and position.
 */
public interface GeolocalizationModel {

    String getLayerBlue();

    String getAddressValue();

    String getAddressPlaceholder();

    boolean isAddressVisible();

    boolean isAddressClickable();

    boolean isTelephone();

    boolean isTime();

    boolean isBoxNote();

    String getCodEventoAga();

    String getEventoAga();

    String getBoxNoteText();

    long getTimeDate();

    String getTelephoneText();

    double getLatitude();

    double getLongitude();

    int getFixedMapDrawableId();

    boolean isGeolocalizza();
}
