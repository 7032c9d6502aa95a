package cra.sysdata.com.craapp;

import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cra.sysdata.com.craapp.utils.TamperChecker;

/**
 * The real MainApplication, begun behind its start-up gate: the tests' shadows answer the root and tamper
 * checks as a clean device would (this machine has an su binary, and the host has no classes.dex), and the
 * app's server settings point at the server stand-in before the app boots.
 */
public class BehindGateApplication extends MainApplication {

    @Override
    public void onCreate() {
        // as in a new process, no threads of an earlier test: work it left running (a resumed screen's polling, which
        // then meets this test's server with an unknown token and sends the user back to log in) is cancelled
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        try {
            // nor database work it queued: run late, it would open this test's database beside the app's own connection
            ReflectionHelpers.<java.util.concurrent.ExecutorService>getStaticField(
                    com.raizlabs.android.dbflow.structure.database.transaction.Transaction.class, "QUEUE").submit(() -> { }).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
        // as on a device, its external storage mounted (Robolectric leaves it removed): the pictures the app saves go to
        // the app's external files folder in the host's temporary folder, not the working directory
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        String base = "http://127.0.0.1:" + TestServer.port() + "/";
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("base_url", base)
                .putString("pne_base_url", base + "pne/")
                .putString("geolocator_base_url", base + "geo/")
                .commit();
        // Android creates the manifest's content providers (Picasso's among them) before the application starts.
        try {
            // as in a new process, no static state of an earlier test: FileProvider's roots (its files folder), open dialogs
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
            ReflectionHelpers.setStaticField(cra.sysdata.com.craapp.ui.activity.SDDialogActivity.class, "activeDialogKey", null);
            ((java.util.Queue<?>) ReflectionHelpers.getStaticField(cra.sysdata.com.craapp.ui.activity.SDDialogActivity.class, "pendingDialogs")).clear();
            // nor its Hawk, still built on the earlier test's preferences (remembered credentials would log in again)
            ReflectionHelpers.setStaticField(com.orhanobut.hawk.Hawk.class, "hawkFacade",
                    ReflectionHelpers.callConstructor(Class.forName("com.orhanobut.hawk.HawkFacade$EmptyHawkFacade")));
            for (android.content.pm.ProviderInfo provider : getPackageManager()
                    .getPackageInfo(getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                Class<? extends android.content.ContentProvider> type = Class.forName(provider.name).asSubclass(android.content.ContentProvider.class);
                // the manifest grants URI permissions on the file providers; Robolectric's ProviderInfo drops the flag
                provider.grantUriPermissions |= androidx.core.content.FileProvider.class.isAssignableFrom(type);
                org.robolectric.Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // the app builds Hawk on a background thread (AppBootstrap.logHawkReadiness); a test that logs in at once, before
        // any screen a user would wait on, waits for it, since Hawk has no facade between its init and its build
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.yield()) {
            com.orhanobut.hawk.HawkFacade hawk = ReflectionHelpers.getStaticField(com.orhanobut.hawk.Hawk.class, "hawkFacade");
            if (hawk != null && hawk.isBuilt()) {
                break;
            }
        }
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

    /**
     * Stands in for Firebase Crashlytics, which has no Firebase project here (the build has no google-services
     * configuration, so no FirebaseApp starts): it takes the app's settings and reports and sends nothing.
     */
    @Implements(FirebaseCrashlytics.class)
    public static class OfflineCrashlytics {
        @Implementation
        protected static FirebaseCrashlytics getInstance() {
            return ReflectionHelpers.callConstructor(FirebaseCrashlytics.class, ClassParameter.from(CrashlyticsCore.class, null));
        }

        @Implementation
        protected void setCrashlyticsCollectionEnabled(boolean enabled) {
        }

        @Implementation
        protected void recordException(Throwable throwable) {
        }

        @Implementation
        protected void log(String message) {
        }
    }
}
