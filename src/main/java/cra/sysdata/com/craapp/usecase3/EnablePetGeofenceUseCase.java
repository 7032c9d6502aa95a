/*
 * Adds or updates one pet's geofence through PetService.observeGeofenceAdd and tags the outcome
 * with an index supplied by the caller. The index lets a caller that sends several requests match
 * each emitted Resource to its item. The pet code comes from the bundle's current device id, or
 * from the session when that id is empty. mapIndexedResult wraps every outcome, success or not, in
 * an IndexedResponse that carries the index.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponse;
import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponseComplete;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.math.BigDecimal;

public class EnablePetGeofenceUseCase extends BaseUseCase<Resource<EnablePetGeofenceUseCase.IndexedResponse>> {

    public EnablePetGeofenceUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * A result with data goes through handleError. SUCCESS becomes success, FAILED becomes
     * errorWithData that keeps the message and throwable, and other statuses are copied. A result
     * without data skips handleError, and its raw status is copied unchanged.
     */
    private Resource<IndexedResponse> mapIndexedResult(int index, Resource<GeoFencePutResponseComplete> result) throws Exception {
        if (result.data != null) {
            Resource<GeoFencePutResponseComplete> mapped = handleError(result);
            if (mapped.status == Resource.ResourceStatus.SUCCESS) {
                return Resource.success(new IndexedResponse(mapped.data.getResult(), index));
            } else if (mapped.status == Resource.ResourceStatus.FAILED) {
                return Resource.errorWithData(mapped.message, new IndexedResponse(null, index), mapped.throwable);
            }
            return Resource.copyWith(mapped, new IndexedResponse(null, index));
        }
        return Resource.copyWith(result, new IndexedResponse(null, index));
    }

    @Override
    protected Observable<Resource<IndexedResponse>> buildObservable(Bundle params) {
        AppData session = SessionHolder.getInstance().getSession();
        // When the bundle is null these defaults are used as they are, so petCode stays "" and
        // does not fall back to the session.
        String petCode = "", geofenceId = "";
        String description = "";
        boolean active = false;
        BigDecimal latitude = BigDecimal.valueOf(0);
        BigDecimal longitude = BigDecimal.valueOf(0);
        BigDecimal radius = BigDecimal.valueOf(0);
        int index = 0;
        if (params != null) {
            geofenceId = params.getString("EnablePetGeofenceUC.Bundle.GeofenceId");
            description = params.getString("EnablePetGeofenceUC.Bundle.Description");
            active = params.getBoolean("EnablePetGeofenceUC.Bundle.Enable");
            // getDouble returns 0.0 for a missing key, so missing coordinates become 0.
            // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1.
            latitude = BigDecimal.valueOf(params.getDouble("EnablePetGeofenceUC.Bundle.Latitude"));
            longitude = BigDecimal.valueOf(params.getDouble("EnablePetGeofenceUC.Bundle.Longitude"));
            radius = BigDecimal.valueOf(params.getInt("EnablePetGeofenceUC.Bundle.Radius"));
            index = params.getInt("EnablePetGeofenceUC.Bundle.Index", 0);

            String currentDeviceId = params.getString("EnablePetGeofenceUC.Bundle.CurrentDeviceId");
            // Both null and "" select the session's pet code.
            petCode = TextUtils.isEmpty(currentDeviceId) ? session.getPetCode() : currentDeviceId;
        }
        // index is reassigned above, so it is not effectively final. This copy lets the lambda
        // capture it.
        int petIndex = index;
        return PetService.getInstance().observeGeofenceAdd(petCode, geofenceId, active, description, latitude, longitude, radius)
                .map((geofenceResponse) -> mapIndexedResult(petIndex, geofenceResponse));
    }

    /**
     * Carries the position of the request that produced this result, so callers can match
     * asynchronous outcomes to their items.
     */
    public static class IndexedResponse {
        int index;

        public IndexedResponse(GeoFencePutResponse response, int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
