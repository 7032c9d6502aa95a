/*
 * Registers a new user through UserAccountRepository and records the outcome in the shared
 * session. buildUseCaseObservable reads the username, password, uid and tk values from the Bundle
 * and calls registerUser. Each emitted Resource then goes through onSignUpResult, which sets the
 * session's dirty flag that CheckUserEnabledUseCase later reads.
 */
package cra.sysdata.com.craapp.usecase.onboarding;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.UserRegistered;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.UserAccountRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SignUpUseCase extends BaseUseCase<Resource<UserRegistered>> {

    public SignUpUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * The outcome depends on the Resource after handleError. RUNNING passes through untouched and
     * leaves the session alone. SUCCESS with non-null data marks the session dirty and stores the
     * username as its context info. Anything else, including SUCCESS with null data, clears the
     * dirty flag and becomes an error carrying the original message, data and throwable.
     */
    private Resource onSignUpResult(String username, Resource<UserRegistered> userRegisteredResource) throws Exception {
        Resource<UserRegistered> result = handleError(userRegisteredResource);

        AppData session = SessionHolder.getInstance().getSession();

        if (result.status == Resource.ResourceStatus.RUNNING) {
            return result;
        } else if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {

            session.setDirty(true);
            session.setContextInfo(new UserIdentity(username));
            SessionHolder.getInstance().setSession(session);

            return Resource.success(result.data);
        } else {
            session.setDirty(false);
            SessionHolder.getInstance().setSession(session);
            return Resource.errorWithData(result.message, result.data, result.throwable);
        }
    }

    @Override
    protected Observable<Resource<UserRegistered>> buildUseCaseObservable(Bundle extras) {

        String username = "";
        String password = "";
        String uid = "";
        String tk = "";

        // Without a Bundle all four values stay empty strings; a Bundle that lacks a key yields
        // null for that value.
        if (extras != null) {
            username = extras.getString(Keys.BUNDLE_USERNAME);
            password = extras.getString(Keys.BUNDLE_PASSWORD);
            uid = extras.getString(Keys.BUNDLE_CONTRACT_ID);
            tk = extras.getString(Keys.BUNDLE_SSN);
        }

        // The lambda below can capture only an effectively final variable, and username is
        // reassigned above, so this copy is needed.
        String finalUsername = username;

        return UserAccountRepository.getInstance()
                .registerUser(username, password, uid, tk)
                .map(userRegisteredResource -> onSignUpResult(finalUsername, userRegisteredResource));
    }

    public static class Keys {
        public static final String BUNDLE_USERNAME = "RetrieveSignUpUC.Bundle.Username";
        public static final String BUNDLE_PASSWORD = "RetrieveSignUpUC.Bundle.Password";
        public static final String BUNDLE_CONTRACT_ID = "RetrieveSignUpUC.Bundle.ContractId";
        public static final String BUNDLE_SSN = "RetrieveSignUpUC.Bundle.SocialSecurityNumber";
    }
}
