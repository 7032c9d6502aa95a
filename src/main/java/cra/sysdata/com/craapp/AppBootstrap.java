/*
 * Holds one process-wide instance that sets up app services when initialize(context) runs:
 * excluded activities, the DBFlow database, the API client, analytics, the default font, the event
 * bus, network checks, crash reporting and the session bridge, in that order. initCrashlytics ends
 * by calling onAppStarted, so the error message, the token-expiry rules and an asynchronous Hawk
 * readiness check are set up inside initialize, before initApiConfig. hawkReadyObservable and
 * isHawkReady share the retryCount budget, which each hawkReadyObservable call resets. apiClient
 * and commonErrorMessage stay null until their init steps run, and the getters return them as they
 * stand.
 */
package cra.sysdata.com.craapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zennevia.extmodule_network_aznow.model.WizardStep;

import cra.sysdata.com.craapp.database.AppDatabase;
import cra.sysdata.com.craapp.database.DatabaseProvider;
import cra.sysdata.com.craapp.persistence.WorkflowSession;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.network.ApiProvider;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.analytics.Analytics2;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.PDFViewerActivity;
import cra.sysdata.com.craapp.ui.activity.PushNotificationProxyActivity;
import cra.sysdata.com.craapp.ui.activity.RegistrationActivity;
import cra.sysdata.com.craapp.ui.activity.RegistrationPolicyInfoActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.SplashActivity;
import cra.sysdata.com.craapp.ui.activity.TutorialActivity;
import cra.sysdata.com.craapp.utils.ActivityRedirector;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.NetworkCheckController;
import cra.sysdata.com.craapp.utils.TokenExpirationController;
import cra.sysdata.com.craapp.utils.analytics.AnalyticsLogger;
import cra.sysdata.com.craapp.utils.analytics.AnonymizableAnalyticsLogger;
import cra.sysdata.com.craapp.utils.analytics.GoogleAnalyticsLogger;
import cra.sysdata.com.craapp.utils.analytics.NoOpAnalyticsLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import it.allianz.mycare.R;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppBootstrap {

    public static final String TAG = "AppBootstrap";
    private static final Logger LOG = LoggerFactory.getLogger(AppBootstrap.class);
    /**
     * Created once when the class loads; getInstance hands out this object, so every caller shares
     * the state below.
     */
    private static final AppBootstrap INSTANCE = new AppBootstrap();
    /**
     * Set by initNetwork; it is null before initialize runs, and getApiClient would then return
     * null.
     */
    ApiProvider apiClient;
    /**
     * Starts as the NoOpAnalyticsLogger instance; initAdobeAnalytics and enableAnalytics act on
     * whatever logger this field holds when they run.
     */
    AnonymizableAnalyticsLogger analytics = NoOpAnalyticsLogger.getInstance();
    boolean loggedIn;
    private boolean initialized;
    /**
     * Filled from R.string.common_error_message by loadErrorMessage during onAppStarted;
     * getErrorMessage returns null before that.
     */
    private String commonErrorMessage;

    public AppBootstrap() {
    }

    /**
     * Builds Hawk and waits for readiness, then emits whether Hawk is built and completes once the
     * wait ends. An exception thrown here goes to onError instead.
     */
    private void initHawk(Context context, ObservableEmitter emitter) throws Exception {
        try {
            com.orhanobut.hawk.HawkBuilder hawkBuilder = com.orhanobut.hawk.Hawk.init(context);
            // Hawk is set up with NoEncryption and a log interceptor that sends each Hawk log
            // message to logcat at debug level under TAG; the checks below poll the built state
            // that build() sets.
            hawkBuilder.setEncryption(new com.orhanobut.hawk.NoEncryption());
            hawkBuilder.setLogInterceptor(s -> {
                Log.d(TAG, s);
            });
            hawkBuilder.build();

            // waits at most ten half-second intervals for Hawk to become ready
            int attempts = 0;
            // The loop uses the same retryCount as the check in hawkReadyObservable. That check
            // leaves the counter at 1, loop checks raise it to 2 through 9 and reach Hawk, and
            // from the ninth loop check on isHawkReady returns false without checking. So if Hawk
            // never reports ready and nothing throws, the loop still sleeps all ten times, about
            // five seconds, and the last two passes do not ask Hawk.
            while (!isHawkReady() && attempts++ < 10) {
                Thread.sleep(500);
            }
            // The emitted value comes from a fresh Hawk.isBuilt() call, not from the loop's last
            // result, so it can be true even after the retry budget ran out.
            emitter.onNext(com.orhanobut.hawk.Hawk.isBuilt());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Turns on IP anonymization on the current logger; a null logger is skipped.
     */
    private void enableAnalytics() {
        AnonymizableAnalyticsLogger analytics = getAnalytics();
        if (analytics != null)
            analytics.setAnonymizeIp(true);
    }

    int retryCount = 0;
    int maxRetries = 10;

    /**
     * Returns false without checking once the budget is spent. With maxRetries 10 the counter
     * reaches 10 on the tenth call, so at most nine calls reach Hawk.isBuilt() per reset.
     */
    private boolean isHawkReady() {
        // every check counts, so the retry on errors stops after maxRetries
        if (++retryCount >= maxRetries)
            return false;

        boolean ret = false;

        try {
            ret = com.orhanobut.hawk.Hawk.isBuilt();
        } catch (Exception e) {
            // On an exception, logs it, waits one second and checks again by recursion. Each
            // nested call raises retryCount, so the chain ends with false once the budget reaches
            // maxRetries. An interrupted or failed sleep is only logged.
            LOG.error("Error in isReallyHawkReady ...", e);
            try {
                Thread.sleep(1000);
            } catch (Exception e2) {
                LOG.error("Error in isReallyHawkReady ...", e2);
            }

            ret = isHawkReady();
        }
        return ret;
    }

    public static synchronized AppBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * Initializes the current logger with the application object rather than the given context and
     * enables IP anonymization. It then passes Analytics2 a parameter map: app id and report suite
     * from resources, a fixed platform value, tablet or mobile from DeviceUtils.isTablet, and a
     * starting not_logged login state.
     */
    private void initAdobeAnalytics(Context context) {
        AnalyticsLogger analytics = getAnalytics();
        if (analytics != null) {
            analytics.init(MainApplication.getInstance());
            enableAnalytics();
        }

        HashMap<String, String> modules = new HashMap<>();
        modules.put("adobeAppId", context.getString(R.string.adobe_app_id));
        modules.put("prop1", context.getString(R.string.adobe_report_suite));
        modules.put("prop6", "android");

        modules.put("prop7", DeviceUtils.isTablet(context) ? "tablet" : "mobile");
        modules.put("prop8", "not_logged");
        Analytics2.INSTANCE.init(context, modules, Analytics2.Provider.ADOBE);
    }

    /**
     * Passes nine activity classes to ActivityRedirector.addExcluded; this is the first step of
     * initialize.
     */
    private void registerActivities() {
        Class<SplashActivity> splash = SplashActivity.class;
        Class<LoginActivity> login = LoginActivity.class;
        Class<PDFViewerActivity> pdfViewer = PDFViewerActivity.class;
        Class<PushNotificationProxyActivity> pushProxy = PushNotificationProxyActivity.class;
        Class<RegistrationActivity> registration = RegistrationActivity.class;
        Class<SDDialogActivity> sd = SDDialogActivity.class;
        Class<BaseCraDialogActivity> base = BaseCraDialogActivity.class;
        Class<TutorialActivity> tutorial = TutorialActivity.class;
        Class<RegistrationPolicyInfoActivity> policyInfo = RegistrationPolicyInfoActivity.class;
        ActivityRedirector.addExcluded(splash,
                login,
                pdfViewer,
                pushProxy,
                registration,
                sd,
                base,
                tutorial,
                policyInfo);
    }

    /**
     * Installs a process-wide ViewPump with a Calligraphy interceptor, which gives inflated text
     * views the font at R.string.font_regular by default and lets a view choose another through
     * the R.attr.fontPath attribute.
     */
    private void initCalligraphy() {
        io.github.inflationx.viewpump.ViewPump.Builder configBuilder = io.github.inflationx.viewpump.ViewPump.builder();
        configBuilder
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(MainApplication.getInstance().getString(R.string.font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                ));
        io.github.inflationx.viewpump.ViewPump.init(configBuilder.build());
    }

    private void initAds() {
    }

    /**
     * Sets Crashlytics collection from the flag, which initialize passes as true, then runs
     * onAppStarted. initialize and onAppStarted both lock this instance, and Java locks are
     * reentrant, so the nested call cannot block itself.
     */
    private void initCrashlytics(boolean isDebugBuild) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isDebugBuild);
        Log.i(TAG, "Crashlytics has been initialized successfully");
        onAppStarted();
    }

    private void initDatabase() {
        try {
            // Registers DatabaseProvider with an open helper that builds AppDatabase;
            // openDatabasesOnInit(false) leaves opening to the first database access.
            DatabaseConfig.OpenHelperCreator databaseDefinitionBuilder = (definition, listener) -> new AppDatabase(definition, listener);

            FlowConfig.Builder flowConfigBuilder = new FlowConfig.Builder(MainApplication.getInstance().getApplicationContext());
            DatabaseConfig.Builder databaseConfigBuilder = new DatabaseConfig.Builder(DatabaseProvider.class);
            databaseConfigBuilder.openHelper(databaseDefinitionBuilder);
            flowConfigBuilder.addDatabaseConfig(databaseConfigBuilder.build());
            flowConfigBuilder.openDatabasesOnInit(false);
            FlowManager.init(flowConfigBuilder.build());

        } catch (Exception ex) {
            // If building or registering that config throws, FlowManager is initialized with the
            // context and the same lazy-open setting but no database config.
            LOG.error("An error occurred in initialization of DB with SQLCipher, fallback to simple initialization ", ex);
            FlowConfig.Builder flowConfigBuilder = new FlowConfig.Builder(MainApplication.getInstance().getApplicationContext());
            flowConfigBuilder.openDatabasesOnInit(false);
            FlowManager.init(flowConfigBuilder.build());
        }
    }

    private void initLogging() {
        // EventBus receives isDebugBuild(), which returns false here.
        bus.api.EventBus.init(isDebugBuild());
    }

    private void initSecurity() {
    }

    private void initPush() {
    }

    public boolean isDebugBuild() {
        return false;
    }

    /**
     * Loads the common error message, sets the token-expiry rules, then starts the Hawk readiness
     * log, which returns at once while its waiting continues off the calling thread.
     */
    public synchronized void onAppStarted() {
        initCrashReporting();
        loadErrorMessage();
        handleTokenExpired();
        initPush();
        logHawkReadiness();
    }

    private void logHawkReadiness() {
        final long startTime = System.currentTimeMillis();
        // hawkReadyObservable() makes its first readiness check on the calling thread. subscribeOn
        // moves initHawk and its sleeps to the computation scheduler, and the result is logged on
        // the main thread. Elapsed milliseconds are divided by 1000f, so 2500 ms logs as 2.5
        // seconds.
        hawkReadyObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.arch.core.usecase.BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hawkIsReady) {
                        Log.i(TAG, String.format("Hawk is " + (hawkIsReady ? "" : "NOT ") + "ready: took %s seconds", (System.currentTimeMillis() - startTime) / 1000f));
                    }
                });

    }

    private void initCrashReporting() {
    }

    private void initNetwork(Context context) {

        String baseUrl = AppPreferences.getBaseUrl();
        String pneUrl = AppPreferences.getPneBaseUrl();
        String geolocatorUrl = AppPreferences.getGeolocatorBaseUrl();

        // Builds the client from the three base URLs as they are stored at this moment.
        apiClient = new RetrofitApiProvider(context, baseUrl, pneUrl, geolocatorUrl);
    }

    private void loadErrorMessage() {
        commonErrorMessage = MainApplication.getInstance().getString(R.string.common_error_message);
    }

    private void initStorage() {
        NetworkCheckController.getInstance();
        NetworkCheckController.getInstance().addExcludedActivities();
    }

    private void handleTokenExpired() {
        Bundle extras = new Bundle(1);
        extras.putBoolean("EXTRA_SHOULD_SHOW_TOKEN_EXPIRED_DIALOG", true);
        TokenExpirationController.initialize(LoginActivity.class, extras);
        String baseUrl = AppPreferences.getBaseUrl();
        String pneUrl = AppPreferences.getPneBaseUrl();
        String geolocatorUrl = AppPreferences.getGeolocatorBaseUrl();

        // Each excluded URL is a plain concatenation of the base URL and an endpoint name with no
        // separator added, so a base of api/ gives api/errors as the first entry.
        TokenExpirationController.addExcludedUrl(baseUrl + "errors");
        TokenExpirationController.addExcludedUrl(baseUrl + "checkVersion");
        TokenExpirationController.addExcludedUrl(baseUrl + "systemCheck");
    }

    private void initApiConfig() {
        // Installs a SessionBridge in SessionManager. It forwards visible-item counts, key labels
        // and step labels to GoogleAnalyticsLogger, context creation to WorkflowSession.create and
        // value formatting to AddressUtils.format. The four type getters return fixed codes: 1 for
        // dots and bar navigation, 0 for plain and callback buttons.
        app.session.SessionManager.setInstance(new app.session.SessionBridge() {
            @Override
            public int countVisibleItems(app.session.store.FormContext formContext) {

                return GoogleAnalyticsLogger.countVisibleItems(formContext);
            }

            @Override
            public app.session.store.FormContext createContext(String key, String value) {
                return WorkflowSession.create(key, value);
            }

            @Override
            public String resolveKey(String key) {
                return GoogleAnalyticsLogger.getActionLabel(key);
            }

            @Override
            public String resolveValue(String key, boolean value) {
                return AddressUtils.format(key, value);
            }

            @Override
            public String resolveLabel(String key, WizardStep step) {
                return GoogleAnalyticsLogger.getActionText(key, step);
            }

            @Override
            public int getDotsNavigationType() {
                return 1;
            }

            @Override
            public int getPlainButtonType() {
                return 0;
            }

            @Override
            public int getBarNavigationType() {
                return 1;
            }

            @Override
            public int getCallbackButtonType() {
                return 0;
            }
        });
    }


    public Observable<Boolean> hawkReadyObservable() {
        // Resetting retryCount gives each call a fresh budget, and the check below already uses
        // one unit of it. If that check passes, the result is Observable.just(true) and initHawk
        // is skipped. Otherwise initHawk runs on every subscription, on the subscriber's
        // scheduler.
        retryCount = 0;
        Context context = MainApplication.getInstance();

        if (isHawkReady())
            return Observable.just(true);
        else
            return Observable.create(emitter -> {
                initHawk(context, emitter);
            });
    }

    /**
     * The steps run in the listed order. Because initCrashlytics triggers onAppStarted, the error
     * message, the token rules and the Hawk check come after the network and analytics setup, and
     * initApiConfig comes last.
     */
    public synchronized void initialize(Context context) {
        registerActivities();

        initDatabase();
        initSecurity();
        initNetwork(context);
        initAdobeAnalytics(context);

        initCalligraphy();
        initLogging();
        initAds();
        initStorage();
        initCrashlytics(true);
        initApiConfig();
    }

    public AnonymizableAnalyticsLogger getAnalytics() {
        return analytics;
    }

    public String getSessionId() {
        return AppPreferences.getBaseUrl();
    }

    /**
     * Uses the same lock as initialize, so a caller on another thread waits until initialize
     * finishes and then sees the client it set.
     */
    public synchronized ApiProvider getApiClient() {
        return apiClient;
    }

    public String getEnvironment() {
        return AppPreferences.getPneBaseUrl();
    }

    public String getErrorMessage() {
        return commonErrorMessage;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
