/*
 * Copies the device and module ids from the bundle into the shared session, then reports whether
 * that module's pet configuration exists and does not have the status "Spento". It makes no
 * service call and emits a single successful Resource at once.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CheckPetActiveUseCase extends BaseUseCase<Resource<Boolean>> {
    public CheckPetActiveUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(Bundle params) {
        String deviceId = "";
        String moduleId = "";
        // With a null bundle both ids stay empty strings, and those empty strings are still
        // written into the session. A bundle without the keys gives null ids.
        if (params != null) {
            deviceId = params.getString("SaveBasePetDataUC.Bundle.DeviceId");
            moduleId = params.getString("SaveBasePetDataUC.Bundle.ModuleId");
        }
        AppData session = SessionHolder.getInstance().getSession();
        session.setPetCode(deviceId);
        session.setPetId(moduleId);

        // No config for the module gives false. The module id maps to the config key.
        PetConfigurationPet petConfig = session.getPetConfigs().get(session.getVoucherIdsByModuleId().get(moduleId));
        boolean success = false;
        if (petConfig != null) {
            // The comparison ignores case, and a null status counts as active because
            // equalsIgnoreCase(null) is false.
            success = !"Spento".equalsIgnoreCase(petConfig.getStatus());
        }
        return Observable.just(Resource.success(success));
    }
}
