/*
 * Brings the server-side push registration of the cached local user in line with that user's local
 * push setting. The action is chosen from the user's flags and the session region code: add the
 * user, change the stored token, remove the user, or do nothing. Each network call is retried with
 * a delay, and on success the updated user is stored back through EventsRepository. A static
 * timestamp shared by all instances skips any launch that comes within 1000 ms of the last
 * accepted one.
 */
package cra.sysdata.com.craapp.notification.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.PetApiFacade;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.UiEmpty;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.CrashReporter;
import cra.sysdata.com.craapp.utils.DeviceUtils;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

public class SyncUserUseCase extends BaseUseCase<Resource<UiEmpty>> {

    private static final Logger logger = LoggerFactory.getLogger(SyncUserUseCase.class);

    private static final String LOCAL_PUSH_ENABLED_KEY = "PneSyncUserUC.LOCAL_PUSH_ENABLED_KEY";
    /**
     * Static, so the one-second debounce applies across every instance in the process, not per
     * instance.
     */
    private static final AtomicLong lastLaunchTime = new AtomicLong(0);

    /**
     * The presence of the key, and not only its value, matters: buildUseCaseObservable treats an
     * absent key differently from an explicit false.
     */
    static public Bundle createLocalPushArgs(boolean isLocalPushEnabled) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(LOCAL_PUSH_ENABLED_KEY, isLocalPushEnabled);
        return bundle;
    }

    public SyncUserUseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<Resource<UiEmpty>> buildUseCaseObservable(Bundle bundle) {
        logger.debug("Starting PNE Sync User UC observable ...");

        // A skipped launch reports Ok without doing any work. For example, with launches at 0, 600
        // and 1200 ms, the 600 ms call is skipped and the 1200 ms call runs, because the window is
        // measured from the last accepted launch.
        if(isRecentlyLaunched()) {
            logger.debug("Observable already launched 1 second ago . . .");
            return Observable.just(Resource.success(OperationStatus.createOk(UiEmpty.class)));
        }

        boolean isLocalPushEnabledChanged = bundle != null && bundle.containsKey(LOCAL_PUSH_ENABLED_KEY);
        boolean isLocalPushEnabled = bundle != null && bundle.getBoolean(LOCAL_PUSH_ENABLED_KEY, false);
        AppData appData = SessionHolder.getInstance().getSession();
        String label;
        final String subscriptionGroup = "MyCare";

        // Uses the username from the session context first, then the saved preference; if both are
        // empty there is no user to sync and the result is an error.
        label = appData.getContextInfo() != null ? appData.getContextInfo().getUsername() : null;
        if (TextUtils.isEmpty(label))
            label = AppPreferences.getUserSaved();
        if (TextUtils.isEmpty(label)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }

        User2 user = getLocalUser(label);

        // This default Ok is returned unchanged when no cached user is found, after that case is
        // logged as a non-fatal.
        Observable<Resource<UiEmpty>> resultObservable = Observable.just(Resource.success(OperationStatus.createOk(UiEmpty.class)));

        if (user != null) {
            Observable<User2> workflowObservable = Observable.just(user);
            boolean addAction = false;
            if (user.isLocalPushNotificationsEnabled()) {
                if (!user.isRegisteredOnPne()) {
                    if (TextUtils.isEmpty(appData.getRegionCode())) {
                        // The map only adapts the element type; the error passes through it, so
                        // the subscriber still gets onError.
                        return Observable.error(new IllegalArgumentException("GCM token isn't ready..."))
                                .map(userIllegal -> Resource.success(OperationStatus.createFailed(UiEmpty.class)));
                    }
                    // Adding happens only when no token was recorded; an unregistered user with a
                    // recorded token falls through to the token-change check instead.
                    addAction = TextUtils.isEmpty(user.getLastGcmTokenSent());
                    if (addAction)
                        workflowObservable = addUser(subscriptionGroup, appData, user);
                }
                if (!addAction) {
                    String pnUserId = user.getUserPartyId();
                    // Requires both values to be non-empty and different. For example, a stored
                    // "a" with a session value "b" triggers fetchDevice; when they are equal, the
                    // workflow stays just(user) and the user is stored again unchanged.
                    boolean isSubscriptionChanged = !TextUtils.isEmpty(user.getLastGcmTokenSent()) &&
                            !TextUtils.isEmpty(appData.getRegionCode()) &&
                            !user.getLastGcmTokenSent().equals(appData.getRegionCode());
                    if (isSubscriptionChanged) {
                        workflowObservable = changeTokenFromProvider(subscriptionGroup, appData, user, pnUserId);
                    }
                }
            } else {
                if (user.isRegisteredOnPne()) {
                    workflowObservable = removeMobileUser(subscriptionGroup, user, null);
                }
                // When both conditions hold, this assignment replaces the previous one, so the
                // removal uses the session region code instead of the stored token.
                if (isLocalPushEnabledChanged && !isLocalPushEnabled) {
                    workflowObservable = removeMobileUser(subscriptionGroup, user, appData.getRegionCode());
                }
            }

            // The user is stored only after the chosen workflow emits; if it errors after its
            // retries, nothing is stored and the error reaches the subscriber.
            resultObservable = workflowObservable
                    .map((Function<User2, Resource<UiEmpty>>)syncedUser -> {
                        EventsRepository.getInstance().storeUser(syncedUser);
                        return Resource.success(OperationStatus.createOk(UiEmpty.class));
                    });
        } else {
            CrashReporter.logNonFatal(new Throwable("Can't sync PN status cause user is null "));
        }

        return resultObservable;
    }

    /**
     * Sends the stored token together with the session region code, then marks the user registered
     * and records the region code as the last token sent. The map sits after retryWhen, so a
     * not-ok reply that throws here is not retried; only upstream failures are.
     */
    private Observable<User2> changeTokenFromProvider(String subscriptionGroup, AppData appData, User2 user, String pnUserId) {
        return PetApiFacade.getInstance().
                fetchDevice(subscriptionGroup, user.getLastGcmTokenSent(), appData.getRegionCode(), pnUserId)
                .retryWhen(RetryWithDelay.create("pneChangeTokenFromProvider", 3, 3000))
                .map(response -> {
                    if (!response.isOk()) {
                        throw new IllegalArgumentException("Change token from provider user bad response " + response.toString());
                    }
                    user.setRegisteredOnPne(true);
                    user.setLastGcmTokenSent(appData.getRegionCode());
                    return user;
                });
    }

    /**
     * Sends the device description with several fields left null. A reply counts as success when
     * isOk is true or the result code is 1. Saving the username also makes later runs able to find
     * the user through the preference fallback.
     */
    private Observable<User2> addUser(String subscriptionGroup, AppData appData, User2 user) {
        String pnUserId = user.getUserPartyId();
        final String regionCode = appData.getRegionCode();
        String deviceFamily = DeviceUtils.isTablet(MainApplication.getInstance()) ? "Tablet" : "Smartphone";
        final String brand = "Google";
        String deviceManufacturer = DeviceUtils.getManufacturer();
        String deviceModel = DeviceUtils.getModel();
        String osVersion = DeviceUtils.getOsVersion();
        String deviceId = null;
        String appVersion = null;
        String purPackage = null;
        String contractId = null;
        String roleId = "CLIENTE";
        String mobileNumber = user.getPhoneNumber();
        String carrierName = DeviceUtils.getCarrierName(MainApplication.getInstance());

        return PetApiFacade.getInstance().submitRequest(subscriptionGroup, pnUserId, roleId, regionCode,
                brand, deviceFamily, deviceManufacturer, deviceModel, osVersion, deviceId, appVersion, purPackage, contractId, mobileNumber, carrierName)
                .retryWhen(RetryWithDelay.create("pneAddUser", 3, 3000))
                .map(response -> {
                    boolean isOk = response.isOk();
                    // Result code 1 is accepted as well
                    boolean resultCodeAccepted = response.getResultCode() == 1;
                    if (!isOk && !resultCodeAccepted) {
                        throw new IllegalArgumentException("Add user bad response " + response.toString());
                    }
                    user.setRegisteredOnPne(true);
                    user.setLastGcmTokenSent(appData.getRegionCode());
                    AppPreferences.setUserSaved(user.getUsername());
                    return user;
                });
    }

    /**
     * A null or empty token argument falls back to the stored token. Either an HTTP 2xx response
     * or a body that is ok or carries code 12 or 22 counts as removed; for example, HTTP 404 with
     * body code 22 still clears the registration flag and the token.
     */
    private Observable<User2> removeMobileUser(String subscriptionGroup, User2 user, String removeMobileToken) {
        if (TextUtils.isEmpty(removeMobileToken))
            removeMobileToken = user.getLastGcmTokenSent();
        return PetApiFacade.getInstance().fetchResponse(subscriptionGroup, user.getUserPartyId(), removeMobileToken)
                .retryWhen(RetryWithDelay.create("pneRemoveMobileUser", 3, 3000))
                .map(response -> {
                    boolean isHttpSuccess = response.code() >= 200 && response.code() <= 299;
                    ReplyPayload body = response.body();
                    // Result codes 12 and 22 also count as a successful removal
                    boolean isBodySuccess = body != null
                            && (body.isOk() || body.getResultCode() == 12 || body.getResultCode() == 22);
                    if (!isHttpSuccess && !isBodySuccess) {
                        throw new IllegalArgumentException("Remove user bad response " + response.toString());
                    }
                    user.setRegisteredOnPne(false);
                    user.setLastGcmTokenSent(null);
                    return user;
                });
    }

    /**
     * retryWhen handler: each upstream failure raises retryCount; while it stays within
     * maxRetries, a timer fires after delayMillis and the source is resubscribed. After that, the
     * error is re-emitted and ends the chain. With (3, 3000) this gives up to four attempts and
     * about 9 seconds of delay. The count is never reset, so each call site creates a new instance
     * through create.
     */
    public static class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;

        private final int delayMillis;

        private final String tag;

        private int retryCount;

        private RetryWithDelay(String tag, final int maxRetries, final int delayMillis) {
            this.tag = tag;
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
        }

        public static RetryWithDelay create(String tag, final int maxRetries, final int delayMillis) {
            return new RetryWithDelay(tag, maxRetries, delayMillis);
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> attempts) {
            return attempts
                    .flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                        if (++retryCount <= maxRetries) {
                            // Guards against a null throwable so the log line can still be built.
                            String error = throwable != null ? throwable.getMessage() : "";
                            logger.info("RetryTag : " + tag + " - Received error : " + error + " - Performing retry number " + retryCount + " ... ");
                            return Observable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    });
        }
    }

    private User2 getLocalUser(String label) {
        List<User2> cachedUsers = EventsRepository.getInstance().getCachedUsersFor(label);
        return EventsRepository.findSelectedUser(cachedUsers);
    }

    /**
     * Returns true when less than 1000 ms have passed since the stored time, leaving that time
     * unchanged; otherwise it records the current time and returns false.
     */
    private synchronized boolean isRecentlyLaunched() {
        boolean isLaunched = false;
        Date now = new Date();
        if(now.getTime() - lastLaunchTime.get() < 1000){
            isLaunched = true;
        }else{
            lastLaunchTime.getAndSet(now.getTime());
        }
        return isLaunched;
    }
}
