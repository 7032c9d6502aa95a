/*
 * Empty marker class that is registered as a CONTEXT bus event and carries no data.
 */
package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.CONTEXT)
public class AppContext {

}
