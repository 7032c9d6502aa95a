package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

/**
 * Evento UI inviato quando l'utente concede il permesso sul calendario.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class CalendarPermissionGrantedEvent {

    public CalendarPermissionGrantedEvent() {
    }
}
