package cra.sysdata.com.craapp.repository;

import android.util.Pair;

import com.zennevia.extmodule_network_cra.cra.EventsListComplete;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.prefs.AppPreferences;

import io.reactivex.Observable;

import java.util.List;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

public class EventsRepository extends BaseRepository {

    private static EventsRepository instance;

    /**
     * Constructor
     */
    private EventsRepository() {
    }

    /**
     * Find the selected user.
     * Return the first user from a list if only one exists, otherwise return the first physical person.
     *
     * @param list of users
     * @return an instance of {@link User2}
     */
    public static User2 findSelectedUser(List<User2> list) {
        // Null or empty list gives null. A single user is returned even if not physical. With
        // several, the first physical one wins, e.g. [legal, physical A, physical B] gives A; with
        // no physical user the result is null.
        User2 result = null;

        if (list != null && list.size() == 1) {
            result = list.get(0);
        } else if (list != null && list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                User2 user = list.get(i);
                if (user.isPhysical()) {
                    result = user;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Create an instance of the class and return it
     *
     * @return the instance of the repository
     */
    public static EventsRepository getInstance() {
        if (EventsRepository.instance == null) {
            EventsRepository.instance = new EventsRepository();
        }
        return EventsRepository.instance;
    }

    /**
     * Load user's events from server
     *
     * @return the {@link EventsListComplete} response wrapped in a {@link Resource}
     */
    private Observable<Resource<EventsListComplete>> requestEvents(String contractCode) {
        AppData session = SessionHolder.getInstance().getSession();
        // Argument order follows this service's getEvents, which takes the locale before the
        // version, unlike the other services.
        return this.api.userApi().getEventsByContractYear(session.getUserId(), "android", RetrofitApiProvider.locale,
                "1.9.4", session.getDeviceId(), contractCode, "").map(eventsListComplete -> {
            Resource<EventsListComplete> result;
            if (eventsListComplete.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                result = Resource.success(eventsListComplete);
            } else {
                result = Resource.errorWithData(eventsListComplete.getWsResult().getMessage(), eventsListComplete, null);
            }
            return result;
        });
    }

    /**
     * Get the current user's events
     *
     * @return a list of events
     */
    public Observable<Resource<EventsListComplete>> getEvents(String contractCode) {
        // Unlike the other repositories here, shouldSave is not set.
        return new NetworkBoundResource.Builder<EventsListComplete>()
                .fetchWhen(eventsListComplete -> true)
                .fromNetwork(() -> this.requestEvents(contractCode))
                .build();
    }

    /**
     * Check if the automatic login option is enabled.
     *
     * @return <code>true</code> if remember me is enabled.
     */
    public boolean isRememberMeEnabled() {
        return AppPreferences.isRememberMeEnabled();
    }

    /**
     * Clear user secret.
     */
    public void clearUserSecret() {
        // Passing null clears only while Hawk.isBuilt() is true; otherwise nothing is removed.
        AppPreferences.setUserSecret(null);
    }

    /**
     * Retrieve login user credentials.
     *
     * @return an {@link Pair} object with credentials.
     */
    public Pair<String, char[]> getCredentials() {
        // Either element may be null when nothing was saved.
        return new Pair<>(AppPreferences.getUserSaved(), AppPreferences.getUserSecret());
    }

    /**
     * Retrieve a user from DB Cache.
     *
     * @param partyId   to identify the user
     * @param contractNumber contract number
     * @return the located user2
     */
    public User2 getCachedUser(String partyId, String contractNumber) {
        return DataAccess.findUser(partyId, contractNumber);
    }

    /**
     * Find users from Cache.
     *
     * @param withNotificationsOnly <code>true</code> to include only users with local push notifications enabled.
     * @return The list of users.
     */
    public List<User2> getCachedUsers(boolean withNotificationsOnly) {
        return DataAccess.listUsers(withNotificationsOnly);
    }

    public List<User2> getCachedUsersFor(String userId) {
        return DataAccess.findUsers(userId);
    }

    /**
     * Save user's credentials.
     *
     * @param save <code>true</code> to enable auto login.
     * @param user the login user identification data.
     * @param password the login user password.
     */
    public void saveCredentials(boolean save, String user, char[] password) {

        // Save keep fields
        AppPreferences.setRememberMeEnabled(save);
        // The flag and user are saved even when the secret cannot be stored, so remember-me may be
        // enabled with no secret available.
        AppPreferences.setUserSaved(user);

        // Put into secure shared prefs the userSecret
        AppPreferences.setUserSecret(password);
    }

    /**
     * Store a new user in Cache.
     *
     * @param user a User2 object.
     */
    public void storeUser(User2 user) {
        DataAccess.saveUser(user);
    }

}
