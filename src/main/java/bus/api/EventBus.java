package bus.api;

import bus.impl.EventBusImpl;

/**
 * Static access to the one application bus. Objects register their handler methods (see
 * bus.annotation.Produce and bus.annotation.Subscribe); posted objects whose class carries
 * {@link BusEvent} reach the handlers that take them.
 */
public final class EventBus {

	private static final EventBus2 bus = EventBusImpl.getDefault();

	private EventBus() {}

	/**
	 * Turns the bus log on or off.
	 */
	public static void init(boolean loggingEnabled) {
		EventBusImpl.setLoggingEnabled(loggingEnabled);
	}

	public static void register(Object subscriber) {
		bus.register(subscriber);
	}

	public static void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public static void post(Object event) {
		bus.post(event);
	}

	/**
	 * Key to save with the subscriber's state; {@link #restoreTag(Object, String)} then lets it
	 * receive the events posted since the key was made.
	 */
	public static String getTag(Object subscriber) {
		return bus.createKey(subscriber);
	}

	public static void restoreTag(Object subscriber, String tag) {
		bus.restoreTimestamp(subscriber, tag);
	}
}
