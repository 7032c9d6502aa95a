package com.here.android.mpa.internal;

import java.util.Date;

/**
 * When something fetched goes stale.
 */
final class Expiry {
    private final Date date;

    private Expiry(Date date) {
        this.date = date;
    }

    /** Stale after the given number of seconds from now. */
    static Expiry create(long seconds) {
        return new Expiry(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    Date getDate() {
        return new Date(date.getTime());
    }
}
