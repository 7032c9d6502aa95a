package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

/**
 * Evento UI con l'id dell'elemento di tracking aperto: gli altri elementi della lista si chiudono.
 */
@BusEvent(type = BusEvent.EventType.UI)
public class TrackingItemEvent {

    private final long itemId;

    public TrackingItemEvent(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }
}
