/*
 * Looks up addresses matching a free-text location with Android's Geocoder and emits them as an
 * AddressList resource. createBundle stores the text and a maximum result count.
 * buildUseCaseObservable runs the lookup synchronously while the observable is built, then wraps
 * the result in Observable.just. Only missing arguments or a missing application instance produce
 * an error. A blank query or a geocoder I/O failure both produce an ok list with no addresses.
 */
package cra.sysdata.com.craapp.fnol;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeocoderUseCase extends BaseUseCase<Resource<AddressList>> {

    private static final Logger LOG = LoggerFactory.getLogger(GeocoderUseCase.class);

    public static Bundle createBundle(String location, int max) {
        Bundle extras = new Bundle(2);
        extras.putString("geocoder.location", location);
        extras.putInt("geocoder.maxresults", max);
        return extras;
    }

    public GeocoderUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    /**
     * Both keys must be present; a location that is present but null passes here and is treated as
     * blank below.
     */
    private boolean hasRequiredArgs(Bundle arguments) {
        return arguments != null && arguments.containsKey("geocoder.location") && arguments.containsKey("geocoder.maxresults");
    }

    @Override
    protected Observable<Resource<AddressList>> buildUseCaseObservable(Bundle arguments) {
        LOG.debug("checking...");
        if (!hasRequiredArgs(arguments)) {
            return Observable.just(
                    Resource.errorWithData("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!", OperationStatus.createFailed(AddressList.class), null));
        }
        // The value starts as failed and is replaced only when the application instance exists, so
        // a null instance is what leads to the error branch below.
        AddressList value = OperationStatus.createFailed(AddressList.class);
        MainApplication app = MainApplication.getInstance();
        if (app != null) {
            Geocoder geocoder = new Geocoder(app);
            String keyword = arguments.getString("geocoder.location");
            int maxResults = arguments.getInt("geocoder.maxresults");
            List<Address> values;
            if (keyword != null && !"".equalsIgnoreCase(keyword)) {
                try {
                    values = geocoder.getFromLocationName(keyword, maxResults);
                    value = OperationStatus.createOk(AddressList.class);
                    value.setAddresses(values);
                } catch (IOException ex) {
                    value = OperationStatus.createOk(AddressList.class);
                    value.setAddresses(new ArrayList<>());
                }
            } else {
                value = OperationStatus.createOk(AddressList.class);
                value.setAddresses(new ArrayList<>());
            }
        }
        Resource<AddressList> response = value.isOk() ? Resource.success(value) : Resource.errorWithData(value.getMessage(), OperationStatus.createFailed(AddressList.class), null);
        return Observable.just(handleError(response));
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
