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

public class UpdateGeofenceUseCase extends BaseUseCase<Resource<Boolean>>
{

    
    /**
     * Without ids, load falls back to the session's pet code and last stored geofence id.
     */
    public static Bundle createBundle(boolean active, String address, double latitude, double longitude, int radius) {
        return createBundleWithIds( active,  address,  latitude,  longitude,  radius,  null,  null);
    }
    
    
    
    /**
     * Ids are added only when non-null. load checks them with containsKey, so an absent key picks
     * the session fallback, while a stored null would be sent as null.
     */
    public static Bundle createBundleWithIds(boolean active, String address, double latitude, double longitude, int radius, String geofenceId, String commandId) {
        // 5 is only a capacity hint; up to seven keys are put.
        Bundle bundle  = new Bundle(5);
        bundle.putBoolean("UpdateGeofenceUC.Bundle.Active",active);
        bundle.putString("UpdateGeofenceUC.Bundle.Description",address);
        bundle.putDouble("UpdateGeofenceUC.Bundle.Latitude",latitude);
        bundle.putDouble("UpdateGeofenceUC.Bundle.Longitude",longitude);
        bundle.putInt("UpdateGeofenceUC.Bundle.Radius",radius);
        if(geofenceId!=null) {
            bundle.putString("UpdateGeofenceUC.Bundle.GeofenceId", geofenceId);
        }
        if(commandId!=null) {
            bundle.putString("UpdateGeofenceUC.Bundle.DeviceId", commandId);
        }
        return bundle;
    }



    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     *
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public UpdateGeofenceUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler)
    {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Sends the geofence taken from the params; device and geofence ids fall back to the session ones.
     * @param params
     * @return a successful result once the update completes.
     */
    @Override
    protected Observable<Resource<Boolean>> load(Bundle params)
    {
        // With null params the request is still sent: inactive, -1 coordinates, and empty
        // description and ids.
        BigDecimal lat= new BigDecimal(-1), lon= new BigDecimal(-1), alt= new BigDecimal(-1);
        boolean active=false;
        String description="", commandId="",fenceId="";
        final AppData session = SessionHolder.getInstance().getSession();
        if(params!=null)
        {
            active=params.getBoolean("UpdateGeofenceUC.Bundle.Active");
            description=params.getString("UpdateGeofenceUC.Bundle.Description");
            // new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055511151231257827... Missing keys read as 0.
            lat = new BigDecimal(params.getDouble("UpdateGeofenceUC.Bundle.Latitude"));
            lon = new BigDecimal(params.getDouble("UpdateGeofenceUC.Bundle.Longitude"));
            // The radius is passed in the alt position.
            alt = new BigDecimal(params.getInt("UpdateGeofenceUC.Bundle.Radius"));
            commandId= (params.containsKey("UpdateGeofenceUC.Bundle.DeviceId"))?params.getString("UpdateGeofenceUC.Bundle.DeviceId"):session.getPetCode();
            fenceId= (params.containsKey("UpdateGeofenceUC.Bundle.GeofenceId"))?params.getString("UpdateGeofenceUC.Bundle.GeofenceId"):session.getLastPetName();
        }

        return PetService.getInstance().observeGeofenceAdd(commandId,fenceId,active,description,lat,lon,alt)
                .map(c->Resource.copyWith(c,true));
    }









}
