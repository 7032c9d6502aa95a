/*
 * Creates a geofence for the session's current pet through PetService.observeGeofencePut.
 * createBundle writes exactly the keys that buildObservable reads, so callers that use it cannot
 * misspell a key. The emitted status comes from handleError while the data is always TRUE, so
 * subscribers must check the status to learn the outcome.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.math.BigDecimal;

public class SaveGeofenceUseCase extends BaseUseCase<Resource<Boolean>> {
    public SaveGeofenceUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    public static Bundle createBundle(boolean isActive, String description, double latitude, double longitude, int radius) {
        // The capacity of 5 matches the five entries put below.
        Bundle bundle = new Bundle(5);
        bundle.putBoolean("SaveGeofenceUC.Bundle.Active", isActive);
        bundle.putString("SaveGeofenceUC.Bundle.Description", description);
        bundle.putDouble("SaveGeofenceUC.Bundle.Latitude", latitude);
        bundle.putDouble("SaveGeofenceUC.Bundle.Longitude", longitude);
        bundle.putInt("SaveGeofenceUC.Bundle.Radius", radius);
        return bundle;
    }

    private Resource<Boolean> mapSaveResult(Resource result) throws Exception {
        // Whatever the service returned, the data becomes TRUE and only the status, message and
        // error carry the outcome.
        return Resource.copyWith(handleError(result), Boolean.TRUE);
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(Bundle params) {
        String description = "";
        boolean active = false;
        BigDecimal latitude = new BigDecimal(0);
        BigDecimal longitude = new BigDecimal(0);
        BigDecimal radius = new BigDecimal(0);
        if (params != null) {
            active = params.getBoolean("SaveGeofenceUC.Bundle.Active");
            description = params.getString("SaveGeofenceUC.Bundle.Description");
            // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625. Getting the same text as
            // BigDecimal.valueOf would need valueOf here.
            latitude = new BigDecimal(params.getDouble("SaveGeofenceUC.Bundle.Latitude"));
            longitude = new BigDecimal(params.getDouble("SaveGeofenceUC.Bundle.Longitude"));
            radius = new BigDecimal(params.getInt("SaveGeofenceUC.Bundle.Radius"));
        }

        AppData session = SessionHolder.getInstance().getSession();
        // The pet code is taken only from the session, so a use case that sets it, such as
        // SaveBasePetDataUseCase or SaveModuleSelectionUseCase, must have run first.
        String petCode = session.getPetCode();

        return PetService.getInstance().observeGeofencePut(petCode, active, description, latitude, longitude, radius)
                .map(this::mapSaveResult);
    }
}
