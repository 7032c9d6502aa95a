package bus.impl;

import java.util.Map;
import java.util.WeakHashMap;

import bus.annotation.HandlerInvoker;
import l.d_2;
import l.h_2;
import l.p.c_2;

public class SubjectBus<T, R> extends c_2<T, R> {
	  /**
	   * Weak keys let a subscriber that is otherwise unreferenced drop out of the map.
	   */
	  private final Map<d_2, h_2> subscriptions = new WeakHashMap<d_2, h_2>();
	  public SubjectBus() {
	    super(l.p.a.z());
	  }
	  
	  public synchronized l.c_2<R> subscribe(d_2 subscriber) {
	    if (subscriber != null) {
	      // Subscribing the same subscriber again replaces its map entry with the new
	      // subscription.
	      subscriptions.put(subscriber, p(subscriber));
	    }
	    return this;
	  }
	  
	  public synchronized l.c_2<R> unsubscribe(d_2 subscriber) {
	    if (subscriber != null) {
	      if (subscriptions.containsKey(subscriber)) {
	        h_2 subscription = subscriptions.get(subscriber);
	        if (subscription != null) {
	          // The subscription is ended before its entry is removed; HandlerInvoker.release runs
	          // even when no entry existed.
	          subscription.d();
	          subscriptions.remove(subscriber);
	        }
	      }
	      HandlerInvoker.release(subscriber);
	    }
	    return this;
	  }
	  
	  public synchronized void post(final T event) {
	    onNext(event);
	  }

	  public SubjectBus(int bufferAmount) {
	    super(l.p.b_2.z(bufferAmount));
	  }
	}
