/*
 * Loads the geofences of the session's pet from PetService and turns each one into a PetProfile
 * for display. It also stores the raw list in the session under the pet code. Each response passes
 * through handleError first. The converted list then replaces the data while keeping the
 * response's status and message.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.cra.widget.model.PetProfile;
import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.GeofenceEntry;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class GeofenceListUseCase extends BaseUseCase<Resource<List<PetProfile>>> {

    public GeofenceListUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * A response with null or empty data yields an empty list, carried with the original status by
     * copyWith.
     */
    private Resource attachGeofences(AppData appData, Resource response) throws Exception {
        Resource resource = handleError(response);
        List<PetProfile> listHome = toGeofenceItems(appData, (List<GeofenceEntry>) resource.data, appData.getPetCode());

        return Resource.copyWith(resource, listHome);
    }

    private List<PetProfile> toGeofenceItems(AppData appData, List<GeofenceEntry> geofences, String petCode) {
        List<PetProfile> listOfHome = new ArrayList<>();

        if(geofences != null && !geofences.isEmpty()) {
            for(int i = 0, total = geofences.size();i < total; i++) {
                GeofenceEntry item = geofences.get(i);
                GeofenceGeofenceChild geofenceChild = item.getGeofence();

                // PetProfile fields carry geofence data: label holds the geofence id and id the
                // description. minValue holds latitude, maxValue longitude, model and startValue
                // the radius, and hint the pet code. Anything reading these profiles must use the
                // same mapping.
                PetProfile.Builder builder = new PetProfile.Builder();
                builder.setLabel(geofenceChild.getId());
                builder.setId(geofenceChild.getDescription());
                builder.setName(item.getLabel());
                builder.setMinValue(geofenceChild.getLatitude().doubleValue());
                builder.setMaxValue(geofenceChild.getLongitude().doubleValue());
                builder.setModel(String.valueOf(geofenceChild.getRadius()));
                builder.setStartValue(geofenceChild.getRadius().doubleValue());
                builder.setHint(petCode);
                builder.setActive(geofenceChild.getActive());
                listOfHome.add(builder.build());
            }

            // The session is updated only for a non-empty list, so an empty response leaves any
            // earlier stored geofences for this pet in place.
            appData.putGeofences(appData.getPetCode(), geofences);
        }

        return listOfHome;
    }

    @Override
    protected Observable<Resource<List<PetProfile>>> createObservable(Bundle parameters) {
        //pet e configurazione
        AppData appData = SessionHolder.getInstance().getSession();

        return PetService.getInstance().observeGeofences(appData.getPetCode())
                .map(x -> attachGeofences(appData, x));
    }
}
