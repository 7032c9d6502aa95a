package cra.sysdata.com.craapp;

import android.preference.PreferenceManager;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cra.sysdata.com.craapp.utils.TamperChecker;

/**
 * The real MainApplication, begun behind its start-up gate: the tests' shadows answer the root and tamper
 * checks as a clean device would (this machine has an su binary, and the host has no classes.dex), and the
 * app's server settings point at the server stand-in before the app boots.
 */
public class BehindGateApplication extends MainApplication {

    @Override
    public void onCreate() {
        String base = "http://127.0.0.1:" + TestServer.port() + "/";
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("base_url", base)
                .putString("pne_base_url", base + "pne/")
                .putString("geolocator_base_url", base + "geo/")
                .commit();
        super.onCreate();
    }

    @Implements(RootBeer.class)
    public static class CleanRootBeer {
        @Implementation
        protected boolean isRooted() {
            return false;
        }

        @Implementation
        protected boolean isRootedWithBusyBoxCheck() {
            return false;
        }

        @Implementation
        protected boolean checkForSuBinary() {
            return false;
        }
    }

    @Implements(TamperChecker.class)
    public static class UntamperedChecker {
        @Implementation
        protected boolean isTampered(boolean checkApk, boolean checkDex) {
            return false;
        }
    }
}
