/*
 * Static holder for the single SessionBridge. setInstance writes it under a lock, while
 * getInstance and initContext read it without locking. initContext forwards its data and usecase
 * strings as the key and value of createContext.
 */
package app.session;

import android.util.Log;

import app.session.store.FormContext;

public final class SessionManager {

    private static final String TAG = "SessionManager";

    private static SessionBridge instance;

    private static final Object lock = new Object();


    public static SessionBridge getInstance() {
        return instance;
    }

    public static FormContext initContext(String data, String usecase) {
        Log.d(TAG, "Initializing context from response ");
        // Calling this before setInstance throws NullPointerException, because instance starts out
        // null.
        return instance.createContext(data, usecase);
    }

    public static void setInstance(SessionBridge m) {
        synchronized (lock) {
            instance = m;
        }
    }
}
