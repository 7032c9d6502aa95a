/*
 * Sends a tracking command for the session's current pet through PetService.observeTracking and
 * emits the service response after handleError. The device id comes from the pet configuration
 * found in the session, so a pet must already be selected before this runs.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.TrackingCommandResponseComplete;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PetTrackingCommandUseCase extends BaseUseCase<Resource<TrackingCommandResponseComplete>> {

    public PetTrackingCommandUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * The status and the data both come from the handled result, and the data is kept as it is.
     */
    private Resource<TrackingCommandResponseComplete> mapTrackingResult(Resource<TrackingCommandResponseComplete> result) throws Exception {
        Resource<TrackingCommandResponseComplete> mapped = handleError(result);
        return Resource.copyWith(mapped, mapped.data);
    }

    @Override
    protected Observable<Resource<TrackingCommandResponseComplete>> buildObservable(Bundle params) {
        AppData session = SessionHolder.getInstance().getSession();
        // Two-step lookup: the session's pet id keys getVoucherIdsByModuleId, and that value keys
        // getPetConfigs.
        String voucherId = session.getVoucherIdsByModuleId().get(session.getPetId());
        PetConfigurationPet petData = session.getPetConfigs().get(voucherId);
        // If either lookup finds no entry, petData is null and this call throws when
        // buildObservable runs, not later through onError.
        return PetService.getInstance().observeTracking(petData.getDeviceId())
                .map(this::mapTrackingResult);
    }
}
