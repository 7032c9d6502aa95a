/*
 * Static getters and setters for app settings, each kept under a fixed key, some with a pet or
 * user id appended. The three endpoint URLs are read only from default SharedPreferences, with a
 * string resource as the fallback, and have no setter here. The other settings come in getter and
 * setter pairs that share a key and a default. getLastLocation reads nothing and setUserSecret
 * writes nothing while Hawk is not built. A value written through one store is not seen by a read
 * from the other store.
 */
package cra.sysdata.com.craapp.prefs;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase3.PetLocationUseCase;

import com.orhanobut.hawk.Hawk;

import it.allianz.mycare.R;

/**
 * Static access to app settings. Most values are read from and written to Hawk while Hawk.isBuilt() is
 * true, and default SharedPreferences otherwise, so the store used depends on Hawk.isBuilt() at the time
 * of each call.
 */
public class AppPreferences {

    private AppPreferences() {
    }

    /**
     * Ignores Hawk and reads SharedPreferences directly, falling back to the
     * services_endpoint_default resource when "base_url" is absent.
     */
    public static String getBaseUrl() {
        String baseDefault = MainApplication.getInstance().getString(R.string.services_endpoint_default);
        return getPreferences().getString("base_url", baseDefault);
    }

    /**
     * Like getBaseUrl, this reads only SharedPreferences, with geolocator_endpoint_default as the
     * fallback.
     */
    public static String getGeolocatorBaseUrl() {
        String baseDefault = MainApplication.getInstance().getString(R.string.geolocator_endpoint_default);
        return getPreferences().getString("geolocator_base_url", baseDefault);
    }

    /**
     * Hawk.get returns the given default when the key is absent, so a user who never voted yields
     * false from either store.
     */
    public static boolean hasVotedOnStore() {
        if (Hawk.isBuilt()) {
            return Hawk.get("voted_on_store", false);
        }
        return getPreferences().getBoolean("voted_on_store", false);
    }

    public static PetLocationUseCase.PetLocation getLastLocation(String petId) {
        PetLocationUseCase.PetLocation result;
        // The key comes from string concatenation, so a null petId gives the key
        // "last_location_null".
        String key = "last_location_" + petId;
        if (Hawk.isBuilt()) {
            // The SharedPreferences branch reads nothing, so this is always null whenever Hawk.isBuilt()
            // is false, even after setLastLocation wrote there.
            result = Hawk.get(key, null);
        } else {
            result = null;
        }
        return result;
    }

    public static String getLastSubscribedPneUser() {
        String result;
        if (Hawk.isBuilt()) {
            result = Hawk.get("last_subscribed_pne_user", "");
        } else {
            result = getPreferences().getString("last_subscribed_pne_user", "");
        }
        return result;
    }

    public static boolean hasDisclaimerBeenDismissed(String userId) {
        boolean result;
        if (Hawk.isBuilt()) {
            result = Hawk.get("not_show_again_disclaimer_" + userId, false);
        } else {
            result = getPreferences().getBoolean("not_show_again_disclaimer_" + userId, false);
        }
        return result;
    }

    /**
     * Reads only SharedPreferences, like the other endpoint getters, with pne_endpoint_default as
     * the fallback.
     */
    public static String getPneBaseUrl() {
        String baseDefault = MainApplication.getInstance().getString(R.string.pne_endpoint_default);
        return getPreferences().getString("pne_base_url", baseDefault);
    }

    /**
     * Hawk returns the char[] as setUserSecret stored it. In the SharedPreferences branch, a
     * missing or empty string gives null rather than an empty array.
     */
    public static char[] getUserSecret() {
        char[] result = null;
        if (Hawk.isBuilt()) {
            result = Hawk.get("user_secret", null);
        } else {
            String secret = getPreferences().getString("user_secret", null);
            if (secret != null && !secret.isEmpty()) {
                result = secret.toCharArray();
            }
        }
        return result;
    }

    public static String getUserSaved() {
        String result;
        if (Hawk.isBuilt()) {
            result = Hawk.get("user_saved", null);
        } else {
            result = getPreferences().getString("user_saved", null);
        }
        return result;
    }

    public static String getSelectedGeofence(String petId) {
        String result;
        // The default is "" rather than null, so callers get an empty id when no geofence was
        // chosen for this pet.
        String key = "selected_geofence_" + petId;
        if (Hawk.isBuilt()) {
            result = Hawk.get(key, "");
        } else {
            result = getPreferences().getString(key, "");
        }
        return result;
    }

    /**
     * The synchronized static method locks on AppPreferences.class. It uses the application
     * instance, so callers need no Context of their own.
     */
    private synchronized static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
    }

    /**
     * The default is 0L when nothing was stored.
     */
    public static long getNotificationStartSemaphore() {
        long result;
        if (Hawk.isBuilt()) {
            result = Hawk.get("notification_start_semaphore", 0L);
        } else {
            result = getPreferences().getLong("notification_start_semaphore", 0L);
        }
        return result;
    }

    public static boolean isRememberMeEnabled() {
        boolean result;
        if (Hawk.isBuilt()) {
            result = Hawk.get("remember_me_enabled", false);
        } else {
            result = getPreferences().getBoolean("remember_me_enabled", false);
        }
        return result;
    }

    /**
     * apply() writes to disk in the background, while the in-memory value is seen by later reads
     * at once.
     */
    public static void setVotedOnStore(Boolean value) {
        if (Hawk.isBuilt()) {
            Hawk.put("voted_on_store", value);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("voted_on_store", value);
            editor.apply();
        }
    }

    public static void setLastLocation(String petId, PetLocationUseCase.PetLocation location) {
        String key = "last_location_" + petId;
        if (Hawk.isBuilt()) {
            Hawk.put(key, location);
        } else {
            // SharedPreferences gets the location's toString() text, which getLastLocation never
            // reads back.
            getPreferences().edit().putString(key, location.toString()).apply();
        }
    }

    public static void setLastSubscribedPneUser(String userId) {
        if (Hawk.isBuilt()) {
            Hawk.put("last_subscribed_pne_user", userId);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("last_subscribed_pne_user", userId);
            editor.apply();
        }
    }

    /**
     * Only true is ever stored under this key, so a dismissal for a given userId is never undone
     * here.
     */
    public static void setDisclaimerDismissed(String userId) {
        if (Hawk.isBuilt()) {
            Hawk.put("not_show_again_disclaimer_" + userId, true);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("not_show_again_disclaimer_" + userId, true);
            editor.apply();
        }
    }

    public static void setRememberMeEnabled(boolean value) {
        if (Hawk.isBuilt()) {
            Hawk.put("remember_me_enabled", value);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("remember_me_enabled", value);
            editor.apply();
        }
    }

    /**
     * When Hawk is not built nothing is written and only an error is logged, so any earlier value
     * under "user_secret" stays as it was.
     */
    public static void setUserSecret(char[] value) {
        if (Hawk.isBuilt()) {
            Hawk.put("user_secret", value);
        } else {
            Log.e(AppPreferences.class.getName(), "Can't store password in safe storage, application doesn't save anything!");
        }
    }

    public static void setUserSaved(String userId) {
        if (Hawk.isBuilt()) {
            Hawk.put("user_saved", userId);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("user_saved", userId);
            editor.apply();
        }
    }

    public static void setSelectedGeofence(String petId, String geofenceId) {
        String key = "selected_geofence_" + petId;
        if (Hawk.isBuilt()) {
            Hawk.put(key, geofenceId);
        } else {
            getPreferences().edit().putString(key, geofenceId).apply();
        }
    }

    /**
     * Stored as a long. Reads of a missing key return 0.
     */
    public static void setNotificationStartSemaphore(long value) {
        if (Hawk.isBuilt()) {
            Hawk.put("notification_start_semaphore", value);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong("notification_start_semaphore", value);
            editor.apply();
        }
    }
}
