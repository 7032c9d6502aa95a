/*
 * Sets the local push notification flag on the cached user for the current session and reports the
 * outcome as a UiToggle. The session supplies the user id and also the module id, taken from its
 * serial number. Together they key the cache lookup in EventsRepository, and the changed user is
 * stored back before the result is emitted.
 */
package cra.sysdata.com.craapp.notification.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.UiToggle;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalPushPreferenceUC extends BaseUseCase<Resource<UiToggle>> {

    private final static Logger LOG = LoggerFactory.getLogger(LocalPushPreferenceUC.class);

    /**
     * Bundle key for the wanted flag; callers must put a boolean under exactly this string.
     */
    private final static String PARAM_ENABLED = "local.push.enabled";

    public LocalPushPreferenceUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<UiToggle>> buildUseCaseObservable(Bundle filters) {

        // Expects a non-null bundle; a missing key reads as false, which turns the notifications
        // off.
        boolean localPushEnabled = filters.getBoolean(PARAM_ENABLED);

        AppData appData = SessionHolder.getInstance().getSession();
        // The username is used first, with the saved user as the fallback.
        String userId = appData.getContextInfo().getUsername();
        if(TextUtils.isEmpty(userId)) {
            userId = AppPreferences.getUserSaved();
        }
        String moduleId = appData.getSerialNumber();

        // With no user id at all, the stream ends in onError rather than emitting a Resource.
        if (TextUtils.isEmpty(userId)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        } else {
            EventsRepository repo = EventsRepository.getInstance();
            User2 user = repo.getCachedUser(userId, moduleId);
            if (user != null) {
                LOG.info("user is not null: setting local push notification preference");
                user.setLocalPushNotificationsEnabled(localPushEnabled);
                // The flag is set on the cached object and then stored, so the cache and the store
                // agree before the toggle is returned.
                repo.storeUser(user);
                UiToggle uiToggle = OperationStatus.<UiToggle>createOk(UiToggle.class);
                uiToggle.setEnabled(localPushEnabled);
                return Observable.just(Resource.success(uiToggle));
            } else {
                LOG.info("user is null: returning error");
                // A missing cached user still emits Resource.success; the failure is carried only
                // by the UiToggle built through createFailed, so subscribers must read the
                // toggle's status, not the Resource state.
                UiToggle uiToggle = OperationStatus.<UiToggle>createFailed(UiToggle.class);
                uiToggle.setEnabled(localPushEnabled);
                return Observable.just(Resource.success(uiToggle));
            }
        }
    }
}
