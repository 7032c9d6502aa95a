/*
 * UI bus event with no fields; its type alone is the signal.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public final class IncidentUiMarker {
}
