/*
 * Builds the list of recent positions of the session's pet. createObservable finds the pet's
 * configuration through the voucher id of the current pet id and asks PetService for that device's
 * locations. buildLocations turns each location of a successful response into a LocationEntry with
 * a reverse-geocoded address and a parsed server date. It then sorts the list newest first. A
 * missing configuration ends the stream at once with an error Resource.
 */
package cra.sysdata.com.craapp.usecase3;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.LocationResponseComplete;
import com.zennevia.extmodule_network_cra.cra.LocationResponseLocation;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.PetUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LocationUseCase extends BaseUseCase<Resource<List<LocationUseCase.LocationEntry>>> {

    public LocationUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Joins all address lines with ", ", so lines "A" and "B" give "A, B". A null address, or one
     * with no lines (max index -1), gives an empty string.
     */
    private String formatAddress(Address address) {
        StringBuilder addressFormatted = new StringBuilder();

        if(address != null) {
            String separator = "";
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFormatted.append(separator).append(address.getAddressLine(i));
                separator = ", ";
            }
        }
        return addressFormatted.toString();
    }

    private Resource buildLocations(PetConfigurationPet pet, Resource response) throws Exception {

        List<LocationEntry> locationEntryList = new ArrayList<>();

        Resource resource = handleError(response);

        // Only a SUCCESS response produces entries. Any other status comes back with an empty
        // list.
        if(resource.status == Resource.ResourceStatus.SUCCESS) {

            LocationResponseComplete locationResponse = (LocationResponseComplete) resource.data;
            List<LocationResponseLocation> locations = locationResponse.getData() != null?locationResponse.getData().getLocations():null;

            if(locations != null && !locations.isEmpty()) {
                for(int i = 0;i < locations.size();i++) {
                    LocationResponseLocation location = locations.get(i);

                    // Geocoder.getFromLocation is a blocking lookup for at most one address. It
                    // runs on whatever thread this map runs on. An IOException it throws leaves
                    // the method and reaches the stream as an error.
                    Geocoder geocoder = new Geocoder(MainApplication.getInstance());
                    List<Address> listOfAddresses = geocoder.getFromLocation(location.getLatitude().doubleValue(), location.getLongitude().doubleValue(), 1);
                    String formattedAddress = formatAddress(listOfAddresses != null && !listOfAddresses.isEmpty() ? listOfAddresses.get(0) : null);

                    // Battery comes from the pet configuration, not from the location, so every
                    // entry gets the same value.
                    int battery = PetUtils.parseIntSafe(pet.getBattery());
                    LocationEntry locationEntry = new LocationEntry(location, formattedAddress, DateUtils.parseServerUtcDate(location.getDate()), battery);
                    locationEntryList.add(locationEntry);

                }
            }
        }

        // Sorting uses LocationEntry.compareTo, which puts the latest date first.
        if(!locationEntryList.isEmpty()) {
            Collections.sort(locationEntryList);
        }

        return Resource.copyWith(resource, locationEntryList);
    }

    @Override
    protected Observable<Resource<List<LocationEntry>>> createObservable(Bundle parameters) {
        //pet e configurazione
        AppData appData = SessionHolder.getInstance().getSession();

        //voucher id
        String voucherId = appData.getVoucherIdsByModuleId().get(appData.getPetId());
        // The configs are keyed by the id found in voucherIdsByModuleId. A missing id or a missing config
        // leads to the error below.
        PetConfigurationPet petConfigurationPet = appData.getPetConfigs().get(voucherId);

        //se il pet non c'e' nella lista interrompo subito rispondendo con un errore.
        if(petConfigurationPet == null) {
            // The error is emitted as a value instead of through onError, so subscribers handle it
            // like any other Resource.
            return Observable.just(Resource.error("petConfigurationPet is null", new LocationUseCase.LocationException()));
        }

        return PetService.getInstance()
                .observeLocation(petConfigurationPet.getDeviceId())
                .map(x -> buildLocations(petConfigurationPet, x));
    }

    public static class LocationException extends IllegalStateException {

    }

    /**
     * Dates are compared other-to-this, which gives descending order. Comparing with anything that
     * is not a LocationEntry returns 0.
     */
    public static class LocationEntry implements Comparable {

        private Date date;
        private LocationResponseLocation location;
        private String address;

        public LocationEntry(LocationResponseLocation location, String formattedAddress, Date serverUtcDate, int batteryLevel) {
            this.location = location;
            this.address = formattedAddress;
            this.date = serverUtcDate;
        }

        public String getAddress() {
            return address;
        }

        public LocationResponseLocation getLocation() {
            return location;
        }

        public Date getDate() {
            return date;
        }

        @Override
        public int compareTo(Object item) {
            LocationUseCase.LocationEntry itemToCompare = null;
            if(item instanceof LocationUseCase.LocationEntry) {
                itemToCompare = (LocationUseCase.LocationEntry) item;
            }
            return itemToCompare != null?itemToCompare.getDate().compareTo(this.getDate()):0;
        }
    }

}
