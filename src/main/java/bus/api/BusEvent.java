package bus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be put on all objects that in order to process by the {@link EventBus2 EventBus2} interface 
 * needs to be wrapped into certain container. The {@link #type()} is just an identifier for the bus to 
 * determine to which bus they should be sent. <br/> 
 * If their type is {@link EventType#UI UI}, <br/>
 * they will be forwarded to UI thread subscribers, otherwise they will go through the normal bus.<br/>
 * Generic objects, that are processed by the application, can make use of a GENERIC type.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BusEvent {

	/**
	 * Getter for the event type defined by the {@link EventType EventType} enum
	 * 
	 * @return the type defined in {@link EventType EventType} enum
	 */
	public EventType type();
	
	/**
	 * Types of received event to be sent on the bus.
	 */
	public enum EventType {
		/**
		 * Generic event type to be sent on the normal bus.
		 */
		GENERIC,
		
		/**
		 * DATA, NETWORK and CONTEXT go to the general bus like GENERIC; only UI is routed to the
		 * UI bus.
		 */
		DATA,
		
		NETWORK,
		
		CONTEXT,

		/**
		 * Events of type UI are those that are meant to be sent to UI thread subscribers 
		 * on a separated bus.
		 */
		UI
	}
	
	/**
	 * Priorities of an event, each with its priority level.
	 */
	public enum Priority {
		CRITICAL (5), 
		
		HIGH(4), 
		
		NORMAL(3), 
		
		LOW(2), 
		
		IRRELEVANT(1);
		
		/**
		 * Levels run from 5 for CRITICAL down to 1 for IRRELEVANT, so a higher level means higher
		 * priority.
		 */
		private final int priorityLevel;
		
		private Priority(int level) {
			priorityLevel = level;
		}
	}
}
