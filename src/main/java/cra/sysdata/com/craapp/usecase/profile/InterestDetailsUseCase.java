/*
 * Streams interest details from InterestService and runs each emission through handleError. On
 * success it reads the session from SessionHolder and sets it back without changing it. The
 * Resource is returned exactly as handleError produced it.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.InterestDetails;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.InterestService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class InterestDetailsUseCase extends BaseUseCase<Resource<InterestDetails>> {

    public InterestDetailsUseCase(Scheduler subscribeScheduler,
                                  Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Since this is applied with map, an exception from handleError ends the stream with onError.
     * The session step is skipped for any status other than SUCCESS.
     */
    private Resource onInterestsLoaded(Resource<InterestDetails> interestsDetailsResource) throws Exception {

        Resource handledResource = handleError(interestsDetailsResource);

        if (handledResource.status == Resource.ResourceStatus.SUCCESS) {
            SessionHolder sessionHolder = SessionHolder.getInstance();
            AppData appData = sessionHolder.getSession();

            sessionHolder.setSession(appData);
        }

        return handledResource;
    }

    @Override
    protected Observable<Resource<InterestDetails>> buildUseCaseObservable(Bundle params) {
        return InterestService.getInstance().observeInterests()
                .map(this::onInterestsLoaded);
    }
}
