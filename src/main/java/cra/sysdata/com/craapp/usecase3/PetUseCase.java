/*
 * Fetches the configuration of the currently selected pet. It looks up the voucher id for the
 * session's pet id and calls PetService.observePetPosition with the session's user and device ids.
 * Each response passes through handleError and is rewrapped with the same data.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PetUseCase extends BaseUseCase<Resource<PetConfigEntry>> {

    public PetUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    private Resource unwrapResult(Resource response) throws Exception {
        //qualora dovesse fallire uno di loro fallo esplodere
        Resource resource = handleError(response);
        // copyWith builds a new Resource with the handled resource's status and the same data
        // object.
        return Resource.copyWith(resource, resource.data);
    }

    @Override
    protected Observable<Resource<PetConfigEntry>> createObservable(Bundle parameters) {

        AppData appData = SessionHolder.getInstance().getSession();

        //prendo il corretto voucher id
        String voucherId = appData.getVoucherIdsByModuleId().get(appData.getPetId());

        String userId = appData.getUserId();

        String deviceId = appData.getDeviceId();

        return PetService.getInstance()
                .observePetPosition(userId, deviceId, voucherId)
                .map(x -> unwrapResult(x));
    }
}
