/*
 * Wraps each receiver in a weakly held Subscriber and subscribes it to two SubjectBus instances: a
 * general publish bus and a UI bus that replays its last 10 events. post reads the BusEvent
 * annotation of the event's class, stamps the event with the current time, and sends UI events to
 * the UI bus and the rest to the general bus. Each Subscriber passes on only events stamped at or
 * after its own timestamp. That timestamp is set on first registration, or copied by
 * restoreTimestamp from a key made earlier by createKey.
 */
package bus.impl;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import bus.annotation.HandlerInvoker;
import bus.api.BusEvent;
import bus.api.BusEvent.EventType;
import bus.api.EventBus2;
import rx.Observer;

@SuppressWarnings({"unchecked", "rawTypes"})
public final class EventBusImpl implements EventBus2 {
	
	private static final String TAG = "EventBusImpl";
    // Static, so one setLoggingEnabled call switches logging for every instance.
    private static boolean loggingEnabled;
    
    // Maps each key returned by createKey to its creation time in milliseconds; restoreTimestamp
    // reads it back.
    private final Map<String, Long> postTimes = new HashMap<String, Long>();
    private final SubjectBus generalBus = new SubjectBus();
    // A new subscriber is replayed up to 10 earlier UI events, but onNext still drops those
    // stamped before the subscriber's timestamp.
    private final SubjectBus uiBus = new SubjectBus(10);
    // The map holds receivers weakly, and Subscriber holds its receiver only through a
    // WeakReference, so the map value does not pin its own key.
    private final Map<Object, Subscriber> subscribers = new WeakHashMap<Object, Subscriber>();
    
    
	private EventBusImpl() {
        generalBus.observeOn(rx.schedulers.Schedulers.io()).subscribeOn(rx.schedulers.Schedulers.io()).share();
        uiBus.observeOn(rx.schedulers.Schedulers.io()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).share();
    }
	
	// Creates the wrapper on first use, so repeated calls for the same receiver share one
	// Subscriber and its timestamp.
	private Subscriber getSubscriber(Object receiver) {
		if(!subscribers.containsKey(receiver))
			subscribers.put(receiver, new Subscriber(receiver));
		return subscribers.get(receiver);
	}
	
    private static void deliver(Object receiver, Object event) {
    	HandlerInvoker.invoke(receiver, event);
    }

    // Reached only with sources of annotated classes, because post drops the others, so the
    // annotation lookup below finds a value.
    private static void logPost(Object post, boolean toUIBus) {
        String busName = toUIBus ? "UI_BUS" : "BUS";
    	if(loggingEnabled)
    		Log.i(TAG, "posting " + post.getClass().getSimpleName() + " of type " + 
    				post.getClass().getAnnotation(BusEvent.class).type() + " on " + busName);
    }
    
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    private long now(){
    	return new Date().getTime();
    }
    
    // Each call builds a separate bus, so senders and receivers must share one returned instance.
    public static EventBus2 getDefault() {
    	return new EventBusImpl();
    }
    
    private Subscriber removeSubscriber(Object receiver) {
    	return subscribers.remove(receiver);
    }
            
	// The timestamp is set only while still unset, so re-registering or an earlier
	// restoreTimestamp keeps its stamp; SubjectBus replaces a prior subscription, so registering
	// twice does not double delivery.
	@Override
	public void register(Object receiver) {
        if (receiver != null) {
            Subscriber subscriber = getSubscriber(receiver);
            if (subscriber.timestamp <= 0) subscriber.timestamp = now();
            generalBus.register(subscriber);
            uiBus.register(subscriber);
        }
	}

	// The weak reference is cleared, so events still in flight for this Subscriber are skipped; a
	// later register builds a fresh wrapper with a new timestamp.
	@Override
	public void unregister(Object receiver) {
        if (receiver != null) {
            Subscriber subscriber = removeSubscriber(receiver);
            if (subscriber != null) {
            	generalBus.unsubscribe(subscriber);
            	uiBus.unsubscribe(subscriber);
            	subscriber.clear();
            }
        }
	}

	// Null events and events whose class lacks BusEvent are dropped without notice.
	@Override
	public void post(Object event) {
		if(loggingEnabled && event != null)
			Log.i(TAG, "received new object to post: " + event.getClass().getSimpleName()); 
		if (event != null) {
			Class eventClass = event.getClass();
			if (eventClass.isAnnotationPresent(BusEvent.class)) {
				EventType type = ((BusEvent) eventClass.getAnnotation(BusEvent.class)).type();
				if(loggingEnabled)
					Log.i(TAG, "object " + event.getClass().getSimpleName() + " is an event of type " + type);
				// Only UI goes to the replaying bus; GENERIC, DATA, NETWORK and CONTEXT all take
				// the default branch.
				switch (type) {
				case UI:
					uiBus.post(new Event(event, now(), type));
					break;
				default:
					generalBus.post(new Event(event, now(), type));
					break;
				}
			}
		}
	}
	
	// Call before register for the restored stamp to filter the UI replay, which runs at subscribe
	// time; null or empty tags and unknown keys leave the timestamp unchanged.
	public void restoreTimestamp(Object subscriber, String timestampTag) {
		if (subscriber != null && (timestampTag != null && !timestampTag.isEmpty())) {
			Long timestamp = postTimes.get(timestampTag);
			Subscriber wrapper = getSubscriber(subscriber);
			if (wrapper != null && timestamp != null) {
				wrapper.timestamp = timestamp;
			}
		}
	}

	public String createKey(Object receiver) {
		String key = null;
		if (receiver != null) {
			long time = now();
			// Example: class A, hashCode 77, random part 42 and time 5000 give "A$77425000".
			key = receiver.getClass().getName() + "$" + receiver.hashCode() + ((long)(new Random().nextDouble()*1000000)+0L) + time;
			// The clock is read a second time, so the stored time may differ by a few milliseconds
			// from the time inside the key.
			postTimes.put(key, new Date().getTime());
		}
		return key;
	}
	
	// Holds its source until it is delivered, as nothing else may hold a posted object.
	private static final class Event {

        private final Object source;
        /**
         * Compared in onNext against the subscriber's timestamp to decide delivery.
         */
        private final long timestamp;
        /**
         * Used only to choose the bus name in the log line.
         */
        private final EventType type;

        public Event(Object source, long timestamp, EventType type) {
        	this.source = source;
        	this.timestamp = timestamp;
        	this.type = type;
        }
    }	
	
	// Receives items from both buses and forwards them to the receiver while it is still
	// reachable.
	private static final class Subscriber implements Observer {

        private final WeakReference target;
        /**
         * Zero or less accepts every event; otherwise it is the earliest post time still
         * delivered.
         */
        private long timestamp;

        public Subscriber(Object receiver) {
        	target = new WeakReference(receiver);
        }

        public void clear() {
            if (target != null) {
            	target.clear();
            }
        }

		@Override
		public void onCompleted() {}

		@Override
		public void onError(Throwable e) {}

		@Override
		public void onNext(Object t) {
            if (target != null) {
                Object receiver = target.get();
                if (receiver != null && t instanceof Event) {
                	final Event event = (Event)t;
                	final long timestamp = event.timestamp;
                	final Object source = event.source;
                	final EventType type = event.type;
                	
                    // Example: with a timestamp of 1000, an event stamped 999 is dropped and one
                    // stamped 1000 is delivered.
                    final boolean wantEvents = (this.timestamp <= 0 || timestamp >= this.timestamp);
                    if (wantEvents && source != null) {
                    	logPost(source, type == EventType.UI);
						deliver(receiver, source);
                    }
                }
            }
		}
	}	
}
