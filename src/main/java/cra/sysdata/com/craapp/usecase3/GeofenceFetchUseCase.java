/*
 * Asks PetService to remove a geofence from the session's current pet and unwraps the response to
 * its inner GeoFencePutResponse. The geofence id comes from the "GEOFENCE_ID" bundle key, and the
 * pet code comes from the session.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponse;
import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponseComplete;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class GeofenceFetchUseCase extends BaseUseCase<Resource<GeoFencePutResponse>> {

    public GeofenceFetchUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * SUCCESS with data unwraps getResult. FAILED keeps the message and throwable with null data.
     * Every other case, including SUCCESS without data, is copied with null data.
     */
    private Resource<GeoFencePutResponse> mapResult(Resource<GeoFencePutResponseComplete> result) throws Exception {
        Resource<GeoFencePutResponseComplete> mapped = handleError(result);
        if (mapped.status == Resource.ResourceStatus.SUCCESS && mapped.data != null) {
            return Resource.success(mapped.data.getResult());
        }
        if (mapped.status == Resource.ResourceStatus.FAILED) {
            return Resource.errorWithData(mapped.message, null, mapped.throwable);
        }
        return Resource.copyWith(mapped, null);
    }

    @Override
    protected Observable<Resource<GeoFencePutResponse>> buildObservable(Bundle params) {
        String petId = SessionHolder.getInstance().getSession().getPetCode();
        // With a null bundle or a missing key, the removal is still sent, with an empty geofence
        // id.
        String geofenceId = params != null && params.containsKey("GEOFENCE_ID") ? params.getString("GEOFENCE_ID") : "";
        return PetService.getInstance().observeGeofenceRemoval(geofenceId, petId)
                .map(this::mapResult);
    }
}
