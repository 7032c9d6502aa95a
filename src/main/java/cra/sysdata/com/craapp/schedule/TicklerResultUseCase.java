/*
 * Fetches one tickler result by schedule id from TicklerRepository and passes each emitted
 * Resource through the base class's handleError before handing it on. createBundle builds the
 * Bundle the use case expects.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.TicklerResultResponse;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.TicklerRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class TicklerResultUseCase extends BaseUseCase<Resource<TicklerResultResponse>> {

    public TicklerResultUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Because this runs inside map, an exception from handleError becomes an onError signal on the
     * stream. The result is rebuilt with copyWith from the handled resource and its own data.
     */
    private Resource onTicklerResult(Resource<TicklerResultResponse> ticklerResultResourceResource) throws Exception {

        Resource handledResourceSchedules = handleError(ticklerResultResourceResource);

        return Resource.copyWith(handledResourceSchedules, handledResourceSchedules.data);
    }

    public static Bundle createBundle(String idData) {
        Bundle bundle = new Bundle();
        bundle.putString(Keys.BUNDLE_SCHEDULE_ID, idData);
        return bundle;
    }

    @Override
    protected Observable<Resource<TicklerResultResponse>> buildUseCaseObservable(Bundle extras) {
        if (extras != null) {
            String scheduleId = extras.getString(Keys.BUNDLE_SCHEDULE_ID);

            return TicklerRepository.getInstance()
                    .getTickler(scheduleId)
                    .map(this::onTicklerResult);
        }

        // A null Bundle is reported as an error Resource emitted as a normal value, not through
        // onError. A Bundle without the key instead passes a null id to the repository.
        return Observable.just(Resource.error("No value for scheduleId", new IllegalArgumentException()));
    }

    public static class Keys {
        public static final String BUNDLE_SCHEDULE_ID = "SCHEDULE_ID";
    }
}
