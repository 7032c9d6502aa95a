/*
 * Fetches tutorial details for the current session's user from the server. The request sends the
 * screen's height-to-width ratio, the device serial and the contract type. getTutorials wraps
 * loadTutorials in a NetworkBoundResource that always fetches and never persists. A response whose
 * WsResult is not OK becomes an error resource that still carries the response body.
 */
package cra.sysdata.com.craapp.repository;

import android.content.Context;

import com.zennevia.extmodule_network_cra.cra.ContractObject;
import com.zennevia.extmodule_network_cra.cra.TutorialDetails;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.utils.DisplayUtils;

import io.reactivex.Observable;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

/**
 * Repository class for tutorial.
 */
public class TutorialRepository extends BaseRepository {

    private static TutorialRepository instance;

    /**
     * Constructor.
     */
    private TutorialRepository() {
    }

    /**
     * Get the singleton object for this class.
     *
     * @return the repository object
     */
    public static TutorialRepository getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if (TutorialRepository.instance == null) {
            TutorialRepository.instance = new TutorialRepository();
        }
        return TutorialRepository.instance;
    }

    /**
     * Load current tutorials from server.
     *
     * @return the {@link TutorialDetails} response wrapped in a {@link Resource}.
     */
    private Observable<Resource<TutorialDetails>> loadTutorials(Context context) {
        AppData session = SessionHolder.getInstance().getSession();
        // Screen height divided by screen width, sent as text through String.valueOf.
        String screenAspectRatio = String.valueOf(DisplayUtils.getScreenHeight(context) / DisplayUtils.getScreenWidth(context));
        // A premium session sends the PREMIUM enum's wire value, and any other session sends
        // NORMAL's value.
        String contractType = (session.isPremiumContract() ? ContractObject.TypeEnum.PREMIUM : ContractObject.TypeEnum.NORMAL).getValue();
        return this.api.userApi().getTutorial(session.getUserId(), "android", "1.9.4", RetrofitApiProvider.locale,
                screenAspectRatio, session.getSerialNumber(), contractType).map(tutorialDetails -> {
            Resource<TutorialDetails> result;
            if (tutorialDetails.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                result = Resource.success(tutorialDetails);
            } else {
                // The error message falls back to "" when the response has no WsResult, and the
                // body is kept as the error's data.
                result = Resource.errorWithData((tutorialDetails.getWsResult() != null ? tutorialDetails.getWsResult().getMessage() : ""), tutorialDetails, null);
            }
            return result;
        });
    }

    /**
     * Get the current tutorials from server.
     *
     * @param context the Android context.
     * @return a {@link Resource} object.
     */
    public Observable<Resource<TutorialDetails>> getTutorials(Context context) {
        // The context is captured by the supplier and used only when loadTutorials builds the
        // request.
        return new NetworkBoundResource.Builder<TutorialDetails>()
                .fetchWhen(tutorials -> true)
                .persistWhen(tutorials -> false)
                .fromNetwork(() -> this.loadTutorials(context))
                .build();
    }
}
