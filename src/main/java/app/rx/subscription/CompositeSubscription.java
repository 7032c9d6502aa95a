package app.rx.subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import l.h_2;

/**
 * Holds child subscriptions until d() is called. After that it stays unsubscribed, and any later
 * child is given d() at once instead of being stored.
 */
public final class CompositeSubscription implements h_2 {

    private Set<h_2> subscriptions;
    private volatile boolean unsubscribed;
    /**
     * Every child gets d() even when an earlier one throws. Failures are collected, and es stays
     * null when none occur.
     */
    private static void unsubscribeAll(Collection<h_2> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (h_2 s : subscriptions) {
            try {
                s.d();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }

        l.j.b_2.c(es);
    }
    /**
     * A child whose b() is already true is dropped. The flag is checked before the lock and again
     * inside it, since d() may run in between. Adding the same child twice keeps one entry.
     */
    public void add(final h_2 s) {
        if (s.b()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<h_2>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // Reached only when this composite was already unsubscribed.
        s.d();
    }

    // whether this subscription has been unsubscribed
    @Override
    public boolean b() {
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
    public void d() {
        if (!unsubscribed) {
            Set<h_2> s;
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
     * Calls d() on s only when it was held here. After unsubscribe this does nothing.
     */
    public void remove(final h_2 s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                s.d();
            }
        }
    }
}
