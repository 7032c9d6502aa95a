package app.rx.subscription;

import l.h_2;

/**
 * Nulls are rejected here with IllegalArgumentException before anything reaches the inner
 * composite.
 */
public final class SubscriptionWrapper implements h_2{

    final l.l.d.a composite = new l.l.d.a();

    public void add(final h_2 s) {
        if(s == null)
            throw new IllegalArgumentException("Subscription can not be null");

        composite.a(s);
    }
    @Override
    public boolean b() {
        return composite.b();
    }

    @Override
    public void d() {
        composite.d();
    }
}
