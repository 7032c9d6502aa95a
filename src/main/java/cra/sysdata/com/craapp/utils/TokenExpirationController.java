/*
 * Sends the user back to the activity given to initialize when an HTTP response comes back with
 * status 401. checkResponse is fed OkHttp responses, skips URLs registered with addExcludedUrl,
 * and uses an AtomicBoolean so only the first 401 triggers onConsumeTokenExpiredEvent until a
 * successful response resets it. That handler starts the configured activity in a fresh task and
 * finishes the activity recorded through setCurrentActivity. initialize must be called before
 * getInstance, which otherwise throws.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenExpirationController {

    private static final Logger LOG = LoggerFactory.getLogger(cra.sysdata.com.craapp.utils.TokenExpirationController.class);

    private static TokenExpirationController instance = null;
    /**
     * Weak, so tracking the current activity here does not keep a destroyed activity in memory.
     */
    private static WeakReference<AppCompatActivity> activityRef;
    /**
     * Static and shared by all callers; compared against the full request URL, ignoring case.
     */
    private static Set<String> excludedUrls = new HashSet<>();
    private Class<? extends Activity> activityClass;
    private Bundle extras;

    TokenExpirationController(Class<? extends Activity> activityClass, Bundle extras) {
        this.atomic = new AtomicBoolean(false);
        this.activityClass = activityClass;
        this.extras = extras;
    }

    public static void addExcludedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            excludedUrls.add(url);
        }
    }


    /**
     * Only the first call uses its arguments: a null activity class throws only while no instance
     * exists, and later calls return the existing instance unchanged.
     */
    public static TokenExpirationController initialize(Class<? extends Activity> activityClass, Bundle extras) {
        if (instance == null) {
            if (activityClass == null) {
                throw new IllegalArgumentException("The activity class cannot be null!");
            }
            synchronized (TokenExpirationController.class) {
                if (instance == null) {
                    instance = new TokenExpirationController(activityClass, extras);
                    instance.init();
                }
            }
        }
        return instance;
    }

    private void init() {
        bus.api.EventBus.register(instance);
    }


    /**
     * returns singleton object
     */
    public static TokenExpirationController getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must Initialize TokenExpirationController before using singleton()");
        } else {
            return instance;
        }
    }

    public static void setCurrentActivity(BaseCraActivity activity) {
        activityRef = new WeakReference<AppCompatActivity>(activity);
    }

    /**
     * Clears the referent but keeps the reference object, so getCurrentActivity returns null
     * afterwards.
     */
    public static void clearCurrentActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    public static AppCompatActivity getCurrentActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }

    /**
     * True while a token-expiry redirect is in progress; set to false in the constructor.
     */
    private AtomicBoolean atomic;

    public void checkResponse(okhttp3.Response response) {
        if (response != null && response.isSuccessful()) {
            // Any successful response re-arms the 401 handling.
            atomic.set(false);
        }
        if (response != null && response.code() == 401) {
            okhttp3.Request request = response.request();
            if (request != null) {
                okhttp3.HttpUrl url = request.url();
                if (url != null) {
                    String urlString = url.toString();
                    if (excludedUrls != null && excludedUrls.size() > 0) {
                        for (String s : excludedUrls) {
                            // Whole-string, case-insensitive match, query included, so a URL with
                            // an extra query parameter does not match an entry without it.
                            if (s.equalsIgnoreCase(urlString)) {
                                LOG.info("Catched " + urlString + " inside excluded  url, do nothing");
                                // error code detected inside one urls to exclude, do nothing but log
                                return;
                            }
                        }
                    }
                    LOG.error("Catched " + urlString + " inside handled url, return back to login!!!!!");
                    // Example: three parallel requests all get 401; the first flips the flag and
                    // redirects, the other two find it already true and do nothing until a later
                    // successful response sets it back to false.
                    if (atomic.compareAndSet(false, true)) {
                        onConsumeTokenExpiredEvent(new TokenExpiredEvent());
                    }
                }
            }
        }
    }

    @bus.annotation.Produce
    public void onConsumeTokenExpiredEvent(TokenExpiredEvent tokenExpiredEvent) {
        Context context = MainApplication.getInstance().getApplicationContext();
        if (context != null) {
            Intent intent = new Intent(context, activityClass);
            // NEW_TASK is needed to start from the application context; CLEAR_TASK removes the
            // task's existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                // Finishes the tracked activity and the activities below it in its task that share
                // its affinity.
                currentActivity.finishAffinity();
            }
        }
    }

    /**
     * Marker event with no fields: writeToParcel writes nothing and the Parcel constructor reads
     * nothing, so every instance is equivalent.
     */
    @bus.api.BusEvent(type = bus.api.BusEvent.EventType.CONTEXT)
    public static final class TokenExpiredEvent implements Parcelable {

        public TokenExpiredEvent() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected TokenExpiredEvent(Parcel in) {
        }

        public static final Parcelable.Creator<TokenExpiredEvent> CREATOR = new Parcelable.Creator<TokenExpiredEvent>() {
            @Override
            public TokenExpiredEvent createFromParcel(Parcel source) {
                return new TokenExpiredEvent(source);
            }

            @Override
            public TokenExpiredEvent[] newArray(int size) {
                return new TokenExpiredEvent[size];
            }
        };
    }
}
