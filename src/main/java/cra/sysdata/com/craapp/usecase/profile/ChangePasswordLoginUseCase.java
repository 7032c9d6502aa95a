/*
 * Sets a new password for the logged-in user, authenticating with the secret held in the session
 * instead of an old password. buildUseCaseObservable gathers the new password, the secret, and the
 * username from the session's context info, then calls changePassword. refreshPasswordResult
 * clears the stored user secret before handing each result to handleError.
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

public class ChangePasswordLoginUseCase extends BaseUseCase<Resource<PwdChanged>> {

    public ChangePasswordLoginUseCase(Scheduler subscribeScheduler,
                                      Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    private Resource refreshPasswordResult(Resource<PwdChanged> pwdChangedResource) throws Exception {

        // Runs for every emitted Resource, failures included, and before handleError, so the
        // secret is cleared even when handleError throws.
        EventsRepository.getInstance().clearUserSecret();

        return handleError(pwdChangedResource);
    }

    @Override
    protected Observable<Resource<PwdChanged>> buildUseCaseObservable(Bundle params) {

        String pwd = "";
        if (params != null) {
            // A null Bundle leaves the password empty; a Bundle without the key yields null.
            pwd = params.getString(Keys.BUNDLE_PASSWORD);
        }

        // retrieve user secret key
        AppData session = SessionHolder.getInstance().getSession();

        String secret = "";

        // A missing secret is sent as an empty string rather than null; otherwise its value is
        // converted to a String.
        if (session.getSecret() != null) {
            secret = String.valueOf(session.getSecret());
        }

        // retrieve username
        String username = session.getContextInfo().getUsername();

        return UserAccountRepository.getInstance()
                .changePassword(username, secret, pwd)
                .map(this::refreshPasswordResult);
    }

    public static class Keys {
        public static final String BUNDLE_PASSWORD = "RetrieveChangePasswordLoginUC.Bundle.Password";
    }
}
