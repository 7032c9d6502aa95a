package app.rx.subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * Holds child subscriptions until unsubscribe() is called. After that it stays unsubscribed, and any later
 * child is given unsubscribe() at once instead of being stored.
 */
public final class CompositeSubscription implements Subscription {

    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;
    /**
     * Every child gets unsubscribe() even when an earlier one throws. Failures are collected, and es stays
     * null when none occur.
     */
    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }

        rx.exceptions.Exceptions.throwIfAny(es);
    }
    /**
     * A child whose isUnsubscribed() is already true is dropped. The flag is checked before the lock and again
     * inside it, since unsubscribe() may run in between. Adding the same child twice keeps one entry.
     */
    public void add(final Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // Reached only when this composite was already unsubscribed.
        s.unsubscribe();
    }

    // whether this subscription has been unsubscribed
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public boolean hasSubscriptions() {
        if(unsubscribed){
            return false;
        }
        synchronized (this){
            if(unsubscribed){
                return false;
            }else{
                return subscriptions != null && !subscriptions.isEmpty();
            }
        }
    }
    // unsubscribes this and every subscription added so far
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> s;
            // The flag and the set are swapped under the lock, so only one caller ever gets the
            // set. Children are unsubscribed after leaving the lock.
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                s = subscriptions;
                subscriptions = null;
            }

            unsubscribeAll(s);
        }
    }

    /**
     * Calls unsubscribe() on s only when it was held here. After unsubscribe this does nothing.
     */
    public void remove(final Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                s.unsubscribe();
            }
        }
    }
}
