/*
 * Forwards to an rx SubscriptionList, rejecting a null subscription before it is added.
 */
package app.rx.subscription;

import rx.Subscription;

public final class SubscriptionWrapper implements Subscription{

    final rx.internal.util.SubscriptionList composite = new rx.internal.util.SubscriptionList();

    /**
     * Null throws IllegalArgumentException before the list is reached.
     */
    public void add(final Subscription s) {
        if(s == null)
            throw new IllegalArgumentException("Subscription can not be null");

        composite.add(s);
    }
    @Override
    public boolean isUnsubscribed() {
        return composite.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        composite.unsubscribe();
    }
}
