package cra.sysdata.com.craapp.utils;

import bus.api.BusEvent;

/**
 * Evento UI sull'esito della verifica dei Google Play Services; il flusso apre allora il dialogo di
 * inserimento manuale.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class GooglePlayServicesEvent {

    public GooglePlayServicesEvent() {
    }
}
