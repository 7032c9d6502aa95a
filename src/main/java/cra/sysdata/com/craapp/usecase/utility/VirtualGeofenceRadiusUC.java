/*
 * Emits a single radius value: with a bundle, the chosen value is kept only if it is at least 100,
 * else 100 is used; with no bundle the value is 50.
 */
package cra.sysdata.com.craapp.usecase.utility;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class VirtualGeofenceRadiusUC extends BaseUseCase<Resource<Integer>> {


    public VirtualGeofenceRadiusUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Integer>> buildUseCaseObservable(Bundle filters) {
        int progress = 100;

        if (filters != null) {
            // A missing key reads as 0 and so gives 100; 80 also gives 100, while 250 stays 250.
            int selected = filters.getInt("VirtualGeofenceRadiusUC.Bundle.Progress");
            if (selected >= 100) {
                progress = selected;
            }
        } else {
            progress = 50;
        }
        return Observable.just(Resource.success(progress));
    }
}
