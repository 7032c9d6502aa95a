/*
 * Wraps a serialized PublishSubject, or a ReplaySubject bounded by bufferAmount, and keeps one
 * Subscription per Observer in a weakly keyed map. register replaces any existing subscription for
 * that observer, and unsubscribe ends it. post pushes into onNext. All three lock on the instance,
 * so posts do not interleave with subscription changes.
 */
package bus.impl;

import java.util.Map;
import java.util.WeakHashMap;

import bus.annotation.HandlerInvoker;
import rx.Observer;
import rx.Subscription;
import rx.subjects.SerializedSubject;

public class SubjectBus<T, R> extends SerializedSubject<T, R> {
	  private final Map<Observer, Subscription> subscriptions = new WeakHashMap<Observer, Subscription>();
	  public SubjectBus() {
	    super((rx.subjects.Subject) rx.subjects.PublishSubject.create());
	  }
	  
	  public synchronized rx.Observable<R> register(Observer subscriber) {
	    if (subscriber != null) {
	      // Subscribing the same subscriber again ends its previous subscription and
	      // replaces its map entry with the new subscription.
	      Subscription previous = subscriptions.get(subscriber);
	      if (previous != null) {
	        previous.unsubscribe();
	      }
	      subscriptions.put(subscriber, subscribe(subscriber));
	    }
	    return this;
	  }
	  
	  /**
	   * HandlerInvoker.release runs even for observers that were never registered here.
	   */
	  public synchronized rx.Observable<R> unsubscribe(Observer subscriber) {
	    if (subscriber != null) {
	      if (subscriptions.containsKey(subscriber)) {
	        Subscription subscription = subscriptions.get(subscriber);
	        if (subscription != null) {
	          subscription.unsubscribe();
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

	  /**
	   * Subscribers get up to bufferAmount of the latest items as soon as they subscribe.
	   */
	  public SubjectBus(int bufferAmount) {
	    super((rx.subjects.Subject) rx.subjects.ReplaySubject.createWithSize(bufferAmount));
	  }
	}
