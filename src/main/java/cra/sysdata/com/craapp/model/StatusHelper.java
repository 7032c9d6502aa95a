/*
 * UI bus event type whose constructor takes a boolean and stores nothing.
 */
package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class StatusHelper {

    public StatusHelper(boolean dontExit) {
    }
}
