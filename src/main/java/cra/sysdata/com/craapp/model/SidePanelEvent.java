package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

/**
 * Evento UI che apre o chiude il pannello laterale; source è la vista che lo invia.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class SidePanelEvent {

    private final boolean open;
    private final Object source;

    public SidePanelEvent(boolean open, Object source) {
        this.open = open;
        this.source = source;
    }

    public boolean isOpen() {
        return open;
    }

    public Object getSource() {
        return source;
    }
}
