/*
 * UI bus event carrying an incident's id and an integer type, both fixed at construction.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public final class IncidentKey {

    private long id;
    private int type;

    public IncidentKey(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

}
