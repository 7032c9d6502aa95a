package app.rx.subscription;

import l.h_2;

public final class Subscriptions {

    public static h_2 empty() {
        return emptyInstance;
    }

    /**
     * One shared instance. Its b() always returns true and d() does nothing, so
     * CompositeSubscription.add drops it.
     */
    private static final EmptySubscription emptyInstance = new EmptySubscription();

    static final class EmptySubscription implements h_2 {

        @Override
        public boolean b() {
            return true;
        }

        @Override
        public void d() {

        }
    }
}
