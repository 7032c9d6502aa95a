/*
 * Builds the login screen state for the user named in the current session from a locally cached
 * user record. buildUseCaseObservable reads the username and device serial number from the
 * session, fails when no username is set, and looks up the cached user by both. When a cached user
 * exists, the map fills a ScreenState with that user and with a flag comparing the username
 * against the last subscribed user. It may also set visibility from the session's shared flag,
 * then writes the session back. Without a cached user, an empty ScreenState is emitted as success.
 */
package cra.sysdata.com.craapp.n.user;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.ScreenState;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrieveLoginUseCase extends BaseUseCase<Resource<ScreenState>> {

    private static final Logger LOG = LoggerFactory.getLogger(RetrieveLoginUseCase.class);

    public RetrieveLoginUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    protected Observable<Resource<ScreenState>> buildUseCaseObservable(Bundle arguments) {
        final AppData session = SessionHolder.getInstance().getSession();
        final UserIdentity identity = session.getContextInfo();
        String username = "";
        if (identity != null) {
            username = identity.getUsername();
        }
        String serialNumber = session.getSerialNumber();

        if (TextUtils.isEmpty(username)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }

        final String finalUsername = username;

        String lastSubscribedPneUser = AppPreferences.getLastSubscribedPneUser();
        // The comparison ignores case, so a username abc against a stored ABC leaves the action
        // disabled.
        final boolean enableFab = !lastSubscribedPneUser.equalsIgnoreCase(finalUsername);
        Observable<Resource<ScreenState>> dv = Observable.just(Resource.success(new ScreenState()));
        User2 user = EventsRepository.getInstance().getCachedUser(finalUsername, serialNumber);
        if (user != null) {
            Observable<User2> value = Observable.just(user);
            return value.map(data -> {
                boolean loaded = false;
                // The flag is read on subscription and defaults to false when the Bundle or the
                // key is missing.
                if (arguments != null) {
                    loaded = arguments.getBoolean("RetrieveLoginUC.Bundle.Username", false);
                }
                final boolean isSharedEnabled = session.isShared();
                ScreenState state = new ScreenState();
                state.setStatusKey("base.status.ok");
                state.setAction(data);
                state.setEnabled(enableFab);
                // Visibility takes the shared flag as it was before this call, and only afterwards
                // is shared forced to true, so the order of these two steps matters.
                if (loaded) {
                    state.setVisible(isSharedEnabled);
                    session.setShared(true);
                }
                SessionHolder.getInstance().setSession(session);
                return Resource.success(state);
            }).switchIfEmpty(dv);
        }
        return dv;
    }
}
