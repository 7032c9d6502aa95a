package app.rx.subscription;

import rx.Subscription;

public final class Subscriptions {

    public static Subscription empty() {
        return emptyInstance;
    }

    /**
     * One shared instance. Its isUnsubscribed() always returns true and unsubscribe() does nothing, so
     * CompositeSubscription.add drops it.
     */
    private static final EmptySubscription emptyInstance = new EmptySubscription();

    static final class EmptySubscription implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {

        }
    }
}
