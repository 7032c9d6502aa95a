/*
 * Fetches the current pet's latest position from PetService and reverse-geocodes it on the device
 * into a street address. It then packages the position, address, parsed date and battery value as
 * a PetLocation. The pet is found through the chain session pet id, then voucher id, then pet
 * configuration, and that configuration's device id is queried. After a successful response the
 * resulting location, or null when no position arrived, is stored through AppPreferences under the
 * collar number. The emitted Resource keeps the handled status.
 */
package cra.sysdata.com.craapp.usecase3;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.Position;
import com.zennevia.extmodule_network_cra.cra.PositionResponseComplete;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.PetUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Date;
import java.util.List;

public class PetLocationUseCase extends BaseUseCase<Resource<PetLocationUseCase.PetLocation>> {
    public PetLocationUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Joins every address line with ", ", so the lines "Main St 1" and "Springfield" give "Main St
     * 1, Springfield". A null address, or one whose max line index is -1, gives "".
     */
    private String formatAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        if (address != null) {
            String prompt = "";
            for (int i = 0 ; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(prompt)
                        .append(address.getAddressLine(i));
                prompt = ", ";
            }
        }
        return sb.toString();
    }

    private Resource<PetLocation> resolveLocation(PetConfigurationPet petData, Resource<PositionResponseComplete> result) throws Exception {
        Resource<PositionResponseComplete> mapped = handleError(result);
        Position position = null;
        PetLocation data = null;
        if (mapped.status == Resource.ResourceStatus.SUCCESS) {
            // A successful response may hold no result object. The position is then null and no
            // PetLocation is built.
            position = mapped.data.getResult() != null ? mapped.data.getResult().getPosition() : null;
            if (position != null) {
                // Geocoder.getFromLocation blocks and may throw IOException. Because it runs
                // inside map, it holds up the thread that delivers the service result, and a
                // failure becomes an error on the stream.
                List<Address> geocoding = new Geocoder(MainApplication.getInstance())
                        .getFromLocation(position.getLatitude().doubleValue(), position.getLongitude().doubleValue(), 1);
                Address address = geocoding != null && !geocoding.isEmpty() ? geocoding.get(0) : null;
                String streetAddress = formatAddress(address);
                // The battery string parsed by parseIntSafe is passed as the fourth constructor
                // argument and is stored in zoneId.
                int plugLevel = PetUtils.parseIntSafe(petData.getBattery());
                data = new PetLocation(position, streetAddress, DateUtils.parseServerUtcDate(position.getDate()), plugLevel);
            }
            // This runs for every successful response, so when no position came back it is called
            // with null data.
            AppPreferences.setLastLocation(petData.getPetCollarNumber(), data);
        }
        // On a status other than success, data stays null and nothing is stored.
        return Resource.copyWith(mapped, data);
    }

    @Override
    protected Observable<Resource<PetLocation>> buildObservable(Bundle params) {
        AppData session = SessionHolder.getInstance().getSession();
        // If either map has no entry, petData is null and getDeviceId throws inside
        // buildObservable, before any stream exists.
        String voucherId = session.getVoucherIdsByModuleId().get(session.getPetId());
        PetConfigurationPet petData = session.getPetConfigs().get(voucherId);
        return PetService.getInstance().observePosition(petData.getDeviceId())
                .map(result -> resolveLocation(petData, result));
    }

    /**
     * Sorts newest first, because compareTo compares the other date with this one. An earlier date
     * therefore sorts after a later one.
     */
    public static class PetLocation implements Comparable {
        private Date date;
        private Position position;
        private String address;
        private int zoneId;

        public PetLocation(Position position, String address, Date date, int zoneId) {
            this.position = position;
            this.address = address;
            this.date = date;
            this.zoneId = zoneId;
        }

        public String getAddress() {
            return address;
        }

        public int getZoneId() {
            return zoneId;
        }

        public Position getPosition() {
            return position;
        }

        @Override
        public int compareTo(Object o) {
            // An argument that is not a PetLocation compares as equal. A PetLocation whose date is
            // null makes the comparison throw.
            PetLocation other = o instanceof PetLocation ? (PetLocation) o : null;
            if (other != null) {
                return other.getDate().compareTo(getDate());
            }
            return 0;
        }

        public Date getDate() {
            return date;
        }
    }
}
