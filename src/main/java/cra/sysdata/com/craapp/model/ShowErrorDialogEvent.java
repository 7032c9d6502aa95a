package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

/**
 * Evento UI che chiede di mostrare il dialogo di errore del flusso.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class ShowErrorDialogEvent {

    public ShowErrorDialogEvent() {
    }
}
