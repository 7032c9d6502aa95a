/*
 * Fetches the user's interest details from api.userApi() and exposes them as a
 * NetworkBoundResource whose fetch predicate accepts every value and whose persist predicate
 * rejects every value. The request reads the session when it runs, and the reply's WsResult
 * decides between success and errorWithData.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.InterestDetails;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;

public class InterestService extends BaseRepository {

    private static InterestService instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static InterestService getInstance() {
        if (instance == null) {
            instance = new InterestService();
        }
        return instance;
    }

    private InterestService() {
    }

    // -- network -------------------------------------------------------------------------------------------------------------------------------------

    public Observable<Resource<InterestDetails>> observeInterests() {
        return new NetworkBoundResource.Builder<InterestDetails>()
                .fetchWhen(value -> true)
                .fromNetwork(this::fetchInterestDetails)
                .persistWhen(value -> false)
                .build();
    }

    private Observable<Resource<InterestDetails>> fetchInterestDetails() {
        AppData session = SessionHolder.getInstance().getSession();
        // Sends the user id, fixed platform and version strings, the shared
        // RetrofitApiProvider.locale and the serial number taken from the session.
        return api.userApi().getInterests(session.getUserId(), "android", "1.9.4",
                        RetrofitApiProvider.locale, session.getSerialNumber())
                .map(details -> {
                            if (details.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                                return Resource.success(details);
                            }
                            // Non-OK replies still carry the whole details object as data, next to
                            // the server message, and no exception is attached.
                            return Resource.errorWithData(details.getWsResult().getMessage(), details, null);
                        }
                );
    }

}
