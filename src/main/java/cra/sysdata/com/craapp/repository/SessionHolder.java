/*
 * Holds one app-wide AppData session in a static field, created with the singleton and replaced by
 * resetSession or setSession; getSession and setSession synchronize on the singleton instance.
 */
package cra.sysdata.com.craapp.repository;

import cra.sysdata.com.craapp.model2.AppData;

public class SessionHolder extends BaseRepository {

    private static SessionHolder instance;

    private static AppData session;

    private SessionHolder() {
        super();

        session = new AppData();
    }

    public static SessionHolder getInstance() {
        if (instance == null)
            instance = new SessionHolder();
        return instance;
    }

    public void resetSession() {
        session = new AppData();
    }

    public synchronized AppData getSession() {
        return session;
    }

    public synchronized void setSession(AppData data) {
        SessionHolder.session = data;
    }
}
