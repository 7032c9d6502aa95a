/*
 * Turns a free-text address into latitude and longitude with Android's Geocoder, asking for at
 * most one match. The first match is emitted as a success Resource holding a (latitude, longitude)
 * Pair. No match and an I/O failure both emit an error Resource with an empty message and a
 * Resources.NotFoundException.
 */
package cra.sysdata.com.craapp.usecase.utility;

import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Pair;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.IOException;
import java.util.List;

public class AddressGeocodeUC extends BaseUseCase<Resource<Pair<Double, Double>>> {


    public AddressGeocodeUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Pair<Double, Double>>> buildUseCaseObservable(Bundle filters) {
        String address = "";
        if (filters != null) {
            // The key keeps the LocationCoordinatesUC prefix, so callers must use that exact
            // string; with null filters the lookup runs on an empty address.
            address = filters.getString("LocationCoordinatesUC.Bundle.Address");
        }

        Geocoder geocoder = new Geocoder(MainApplication.getInstance().getBaseContext());
        List<Address> addressList;

        try {
            // May throw an IOException
            addressList = geocoder.getFromLocationName(address, 1);
            if (addressList != null && addressList.size() > 0) {
                double latitude = addressList.get(0).getLatitude();
                double longitude = addressList.get(0).getLongitude();
                return Observable.just(Resource.success(new Pair<>(latitude, longitude)));
            } else {
                return Observable.just(Resource.error("", new Resources.NotFoundException()));
            }

        } catch (IOException ex) {
            // Geocoder reports network or backend trouble as IOException; it ends in the same
            // error Resource as no match, so subscribers cannot tell the two apart.
            ex.printStackTrace();
            return Observable.just(Resource.error("", new Resources.NotFoundException()));
        }

    }
}
