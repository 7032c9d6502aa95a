/*
 * Records the outcome of push-token registration carried in a Bundle. When the Bundle reports no
 * registration error, the token string is written into the shared session's region-code field
 * through SessionHolder. In both outcomes it emits a success Resource whose StatusResult carries
 * the error flag. The Bundle must hold both Keys entries, or the stream fails instead.
 */
package cra.sysdata.com.craapp.notification.usecase;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.StatusResult;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SaveGcmDataUseCase extends BaseUseCase<Resource<StatusResult>> {

    public SaveGcmDataUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Both keys must be present; a null Bundle, or either key missing, sends
     * buildUseCaseObservable down its error path.
     */
    private boolean hasRegistrationData(Bundle extras) {
        return extras != null && extras.containsKey(Keys.BUNDLE_GCM_TOKEN)
                && extras.containsKey(Keys.BUNDLE_GCM_REGISTRATION_ERROR);
    }

    @Override
    protected Observable<Resource<StatusResult>> buildUseCaseObservable(Bundle extras) {

        if (!hasRegistrationData(extras)) {
            // The failure is emitted through the Observable's error channel, not thrown, so
            // subscribers receive it in onError.
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable " +
                    "Bundle data. There are missing or incorrect parameters!"));
        }

        boolean error = extras.getBoolean(Keys.BUNDLE_GCM_REGISTRATION_ERROR, false);

        if (!error) {
            SessionHolder sessionHolder = SessionHolder.getInstance();
            AppData session = sessionHolder.getSession();
            // The token is stored only when the flag is false; a failed registration leaves the
            // session untouched.
            session.setRegionCode(extras.getString(Keys.BUNDLE_GCM_TOKEN));
            sessionHolder.setSession(session);
        }

        // A registration error still yields Resource.success, so callers must read the flag inside
        // StatusResult to tell the two outcomes apart.
        return Observable.just(Resource.success(new StatusResult(error)));
    }

    public static class Keys {
        public static final String BUNDLE_GCM_TOKEN = "SaveGcmDataUC.Bundle.GcmRegistrationToken";
        public static final String BUNDLE_GCM_REGISTRATION_ERROR = "SaveGcmDataUC.Bundle.GcmRegistrationError";
    }
}
