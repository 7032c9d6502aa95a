/*
 * Records the chosen geofence id in the session through setLastPetName and emits success true.
 * UpdateGeofenceUseCase reads that value back with getLastPetName when its params carry no
 * geofence id.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SelectGeofenceUseCase extends BaseUseCase<Resource<Boolean>> {

    public SelectGeofenceUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> load(Bundle params) {
        final AppData session = SessionHolder.getInstance().getSession();
        // The id stays "-1" when params are null or lack GEOFENCE_ID; a key that is present with a
        // null value stores null.
        String fenceId = "-1";
        if(params!=null && params.containsKey("GEOFENCE_ID"))
        {
            fenceId=params.getString("GEOFENCE_ID");
        }
        session.setLastPetName(fenceId);
        SessionHolder.getInstance().setSession(session);
        return Observable.just(Resource.success(true));
    }

}
