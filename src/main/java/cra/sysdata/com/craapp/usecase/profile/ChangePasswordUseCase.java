/*
 * Changes the logged-in user's password using the old and new values from the Bundle. The username
 * comes from the session's context info, and changePassword receives the old and new passwords.
 * Each result clears the stored user secret in EventsRepository and then goes through handleError.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.PwdChanged;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.UserAccountRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ChangePasswordUseCase extends BaseUseCase<Resource<PwdChanged>> {

    public ChangePasswordUseCase(Scheduler subscribeScheduler,
                                 Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    private Resource refreshPasswordResult(Resource<PwdChanged> pwdChangedResource) throws Exception {

        // The secret is cleared before handleError runs, for success and failure alike, so an
        // exception from handleError does not leave it in place.
        EventsRepository.getInstance().clearUserSecret();

        return handleError(pwdChangedResource);
    }

    @Override
    protected Observable<Resource<PwdChanged>> buildUseCaseObservable(Bundle params) {

        String newPwd = "";
        String oldPwd = "";
        // Without a Bundle both passwords stay empty; a missing key yields null for that password.
        if (params != null) {
            newPwd = params.getString(Keys.BUNDLE_PASSWORD);
            oldPwd = params.getString(Keys.BUNDLE_OLD_PASSWORD);
        }

        // retrieve username
        AppData session = SessionHolder.getInstance().getSession();
        String username = session.getContextInfo().getUsername();

        // Argument order matters: the old password goes second and the new one third.
        return UserAccountRepository.getInstance()
                .changePassword(username, oldPwd, newPwd)
                .map(this::refreshPasswordResult);
    }

    public static class Keys {
        public static final String BUNDLE_OLD_PASSWORD = "RetrieveChangePasswordUC.Bundle.OldPassword";
        public static final String BUNDLE_PASSWORD = "RetrieveChangePasswordUC.Bundle.Password";
    }
}
