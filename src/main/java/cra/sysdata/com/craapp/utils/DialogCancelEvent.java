package cra.sysdata.com.craapp.utils;

import bus.api.BusEvent;

/**
 * Evento UI inviato quando l'utente annulla il dialogo di inserimento del flusso.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class DialogCancelEvent {

    public DialogCancelEvent() {
    }
}
