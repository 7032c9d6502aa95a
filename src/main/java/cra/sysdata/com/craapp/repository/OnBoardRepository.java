/*
 * Handles the onboarding questionnaire through the user API: it fetches the questions and details
 * for the current user and posts the user's answers. One shared instance comes from getInstance.
 * Each public method wraps a private request builder in a NetworkBoundResource whose persistWhen
 * predicate rejects everything and whose fetchWhen predicate accepts everything. The builders read
 * the user id and serial number from the SessionHolder session.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.OnBoardDetailsData;
import com.zennevia.extmodule_network_cra.cra.OnBoardPost;
import com.zennevia.extmodule_network_cra.cra.Question;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import io.reactivex.Observable;

import java.util.List;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

public class OnBoardRepository extends BaseRepository {
    private static OnBoardRepository instance;

    private OnBoardRepository() {
    }

    public static OnBoardRepository getInstance() {
        if (instance == null)
            instance = new OnBoardRepository();
        return instance;
    }

    /**
     * The supplied questions are wrapped unchanged in an OnBoardPost body.
     */
    private Observable postOnBoardAnswers(List<Question> questionList) {
        AppData appData = SessionHolder.getInstance().getSession();

        OnBoardPost onBoardPost = new OnBoardPost();
        onBoardPost.setQuestions(questionList);

        // userApi takes the version string before the locale, which is the reverse of the homeApi
        // calls; the serial number is sent as the last id.
        return api.userApi().postOnBoard(appData.getUserId(), "android",
                "1.9.4", RetrofitApiProvider.locale, appData.getSerialNumber(),
                onBoardPost)
                .map(resource -> {
                    // Every response that arrives is turned into success with TRUE, and its
                    // WsResult is not read; errors raised by the call itself pass through map to
                    // subscribers.
                    return Resource.success(Boolean.TRUE);
                });
    }

    private Observable fetchOnBoardDetails() {
        AppData appData = SessionHolder.getInstance().getSession();
        UserIdentity userIdentity = appData.getContextInfo();
        // Only a gender equal to "FEMALE", ignoring case, gives "F". A missing identity, a null
        // gender or any other text gives "M"; for example "female" gives "F" and "unknown" gives
        // "M".
        String sex = userIdentity == null || !"FEMALE".equalsIgnoreCase(userIdentity.getGender()) ? "M" : "F";
        String productId = appData.getSerialNumber();
        return api.userApi().getOnBoardDetails(appData.getUserId(), "android",
                "1.9.4", RetrofitApiProvider.locale, productId, sex)
                .map(response -> {
                    // Unlike the home-box methods, only getData() is wrapped, so subscribers
                    // receive the OnBoardDetailsData and not the full response, even on error.
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK))
                        return Resource.success(response.getData());
                    return Resource.errorWithData(response.getWsResult().getMessage(), response.getData(), null);
                });
    }

    public Observable<Resource<Boolean>> submitOnBoardAnswers(List<Question> questionList) {
        NetworkBoundResource.Builder<Boolean> builder =
                new NetworkBoundResource.Builder<>();

        builder.fetchWhen(data -> true);
        builder.persistWhen(data -> false); // nothing is saved to the database
        builder.fromNetwork(() -> postOnBoardAnswers(questionList));

        return builder.build();
    }

    public Observable<Resource<OnBoardDetailsData>> getOnBoardDetails() {
        NetworkBoundResource.Builder<OnBoardDetailsData> builder =
                new NetworkBoundResource.Builder<>();

        builder.fetchWhen(data -> true);
        builder.persistWhen(data -> false); // nothing is saved to the database
        builder.fromNetwork(() -> fetchOnBoardDetails());

        return builder.build();
    }
}
