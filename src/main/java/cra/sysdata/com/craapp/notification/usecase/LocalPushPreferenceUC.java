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

import f.e.l_2;
import f.e.t;

import k.e.c_2;
import k.e.d_2;

public class LocalPushPreferenceUC extends BaseUseCase<Resource<UiToggle>> {

    private final static c_2 LOG = d_2.i(LocalPushPreferenceUC.class);

    private final static String PARAM_ENABLED = "local.push.enabled";

    public LocalPushPreferenceUC(t subscribeScheduler, t observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected l_2<Resource<UiToggle>> buildUseCaseObservable(Bundle filters) {

        // filters must be non-null. A missing key reads as false.
        boolean localPushEnabled = filters.getBoolean(PARAM_ENABLED);

        AppData appData = SessionHolder.getInstance().getSession();
        // The fiscal code is used first, with the saved user as the fallback.
        String userId = appData.getUser().getFiscalCode();
        if(TextUtils.isEmpty(userId)) {
            userId = AppPreferences.getUserSaved();
        }
        String moduleId = appData.getSerialNumber();

        // Only a missing user id is emitted as a stream error. Every other outcome arrives as a
        // success resource.
        if (TextUtils.isEmpty(userId)) {
            return l_2.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        } else {
            EventsRepository repo = EventsRepository.getInstance();
            // The cached user is keyed by both the user id and the device serial number.
            User2 user = repo.getCachedEvent(userId, moduleId);
            if (user != null) {
                LOG.info("user is not null: setting local push notification preference");
                user.setLocalPushNotificationsEnabled(localPushEnabled);
                repo.storeEvent(user);
                UiToggle uiToggle = OperationStatus.<UiToggle>createOk(UiToggle.class);
                uiToggle.setEnabled(localPushEnabled);
                return l_2.just(Resource.success(uiToggle));
            } else {
                LOG.info("user is null: returning error");
                UiToggle uiToggle = OperationStatus.<UiToggle>createFailed(UiToggle.class);
                uiToggle.setEnabled(localPushEnabled);
                return l_2.just(Resource.success(uiToggle));
            }
        }
    }
}
