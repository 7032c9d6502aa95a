package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

/**
 * Evento UI inviato quando l'utente concede il permesso sulla rubrica.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class ContactsPermissionGrantedEvent {

    public ContactsPermissionGrantedEvent() {
    }
}
