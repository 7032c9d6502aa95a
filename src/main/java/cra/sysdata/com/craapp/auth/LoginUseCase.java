/*
 * Performs a login through UserAccountRepository and, on success, copies the returned user into
 * the session and the local user cache. createObservable reads username, password and remember-me
 * from a Bundle built by createArguments, starts the login call and maps each response through
 * handleLoginResult. On success, that method fills the session's AppData from the user object,
 * calls saveUser, stores or clears the saved credentials and sets the password as the session
 * secret. Whatever the status, it then marks the session not ready, enables the application and
 * writes the session back.
 */
package cra.sysdata.com.craapp.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.UserLogged;
import com.zennevia.extmodule_network_cra.cra.UserLoggedObject;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.UserAccountRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class LoginUseCase extends BaseUseCase<Resource<UserLogged>> {

    public LoginUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Reuses the cached User2 matched by email and party id, or creates one. firstAccess is true
     * only when the entry is created here. The last name goes to lastName2 and the email to
     * lastName. The whole user object is stored as JSON in authDataObject before storeUser
     * persists the entry.
     */
    private void saveUser(UserLoggedObject userLoggedObject, String username) {
        boolean newUser = false;

        User2 userEntry = EventsRepository.getInstance().getCachedUser(userLoggedObject.getEmail(), userLoggedObject.getPartyId());

        if(userEntry == null) {
            newUser = true;
        }

        if(newUser) {
            userEntry = new User2();
        }

        userEntry.setUserPartyId(userLoggedObject.getPartyId());
        userEntry.setUsername(username);
        userEntry.setFirstName(userLoggedObject.getName());
        userEntry.setLastName2(userLoggedObject.getLastname());
        userEntry.setLastName(userLoggedObject.getEmail());
        userEntry.setFirstAccess(newUser);
        userEntry.setPlaceholder(null);
        userEntry.setFiscalCode(userLoggedObject.getSocialSecurityNumber());
        userEntry.setGender(userLoggedObject.getGender());
        userEntry.setProfileName(username);

        userEntry.setAuthDataObject(GsonFactory.createGson(true).toJson(userLoggedObject));

        EventsRepository.getInstance().storeUser(userEntry);
    }

    /**
     * Lowercases and trims a non-empty username, so " AbC " becomes "abc". Null or empty input is
     * returned unchanged. The result is used only for the cached user, not for the login call or
     * the saved credentials.
     */
    private String normalizeUsername(String username) {
        if(!TextUtils.isEmpty(username))
            username = username.toLowerCase().trim();
        return username;
    }

    private Resource handleLoginResult(String username, String normalizedUsername, boolean rememberMe, String password, Resource response) throws Exception {
        Resource resource = handleError(response);

        AppData appData = SessionHolder.getInstance().getSession();

        // Only a SUCCESS carrying a non-null user fills the session. Other statuses skip this
        // block but still reach the steps after it.
        if(resource.status == Resource.ResourceStatus.SUCCESS) {

            UserLogged userLogged = ((UserLogged)resource.data);

            if(userLogged != null) {
                UserLoggedObject singleUser = userLogged.getUser();

                if(singleUser != null) {
                    UserIdentity userIdentity = new UserIdentity();
                    userIdentity.setUsername(username);
                    userIdentity.setName(singleUser.getName());
                    userIdentity.setLastname(singleUser.getLastname());
                    userIdentity.setEmail(singleUser.getEmail());
                    userIdentity.setGender(singleUser.getGender());
                    userIdentity.setSocialSecurityNumber(singleUser.getSocialSecurityNumber());

                    appData.setContextInfo(userIdentity);
                    appData.setActive(singleUser.getOnboard());
                    appData.setUserId(singleUser.getToken());

                    appData.setContracts(singleUser.getContracts());
                    appData.setSerialNumber(singleUser.getPartyId());

                    saveUser(singleUser, normalizedUsername);

                    // With remember-me off, stored credentials are overwritten with null values. A
                    // null password is saved as an empty char array.
                    if(rememberMe) {
                        EventsRepository.getInstance().saveCredentials(rememberMe, username, password != null? password.toCharArray():new char[]{});
                    } else {
                        EventsRepository.getInstance().saveCredentials(false, null, null);
                    }

                    appData.setSecret(password != null? password.toCharArray():new char[]{});
                }
            }
        }

        // These steps run for every response, including failures.
        appData.setReady(false);

        MainApplication.getInstance().setEnabled(true);

        //salvo la sessione
        SessionHolder.getInstance().setSession(appData);

        return resource;
    }

    /**
     * These keys must match the ones read in createObservable.
     */
    public static Bundle createArguments(String username, String password, boolean rememberMe) {
        Bundle bundle = new Bundle();
        bundle.putString("RetrieveLoginUC.Bundle.Username", username);
        bundle.putString("RetrieveLoginUC.Bundle.Password", password);
        bundle.putBoolean("RetrieveLoginUC.Bundle.BUNDLE_REMEMBERME_IS_CHECKED", rememberMe);
        return bundle;
    }

    @Override
    protected Observable<Resource<UserLogged>> createObservable(Bundle parameters) {
        String username = "", password = "";
        boolean rememberMe = false;

        // Without a bundle, the login is attempted with empty strings. With a bundle, a missing
        // key gives null.
        if(parameters != null) {
            username = parameters.getString("RetrieveLoginUC.Bundle.Username");
            password = parameters.getString("RetrieveLoginUC.Bundle.Password");
            rememberMe = parameters.getBoolean("RetrieveLoginUC.Bundle.BUNDLE_REMEMBERME_IS_CHECKED", false);
        }

        final String finalUsername = username;
        String normalizedUsername = normalizeUsername(username);
        final String finalPassword = password;
        final boolean finalRememberMe = rememberMe;

        return UserAccountRepository.getInstance().login(username, finalPassword)
                .map(x -> handleLoginResult(finalUsername, normalizedUsername, finalRememberMe, finalPassword, x));
    }

}
