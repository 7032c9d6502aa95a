/*
 * Copies the device and module ids from the bundle into the session as the pet code and pet id,
 * then emits success(TRUE) at once. It makes no service call and reads the same bundle keys as
 * CheckPetActiveUseCase.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SaveBasePetDataUseCase extends BaseUseCase<Resource<Boolean>> {
    public SaveBasePetDataUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(Bundle params) {
        String deviceId = "";
        String moduleId = "";
        // A null bundle writes empty strings into the session. A bundle without the keys writes
        // null.
        if (params != null) {
            deviceId = params.getString("SaveBasePetDataUC.Bundle.DeviceId");
            moduleId = params.getString("SaveBasePetDataUC.Bundle.ModuleId");
        }
        AppData session = SessionHolder.getInstance().getSession();
        session.setPetCode(deviceId);
        session.setPetId(moduleId);

        // The result is always TRUE, because nothing here can fail except a missing session.
        return Observable.just(Resource.success(Boolean.TRUE));
    }
}
