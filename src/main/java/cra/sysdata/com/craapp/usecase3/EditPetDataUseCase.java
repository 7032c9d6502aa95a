/*
 * Sends an edit of a pet's weight, collar colour, activity level and gender to PetService and
 * emits the session object as the result. Module and device ids come from the bundle and fall back
 * to the session's pet id and pet code. With no device id from either source it emits an error
 * without calling the service. Gender is read from the module's stored pet property, not from the
 * bundle. The service result passes through handleError, and the edit's Resource carries the
 * session as its data.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.PetUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class EditPetDataUseCase extends BaseUseCase<Resource<AppData>> {

    public EditPetDataUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Maps "M" to "MALE" and "F" to "FEMALE". Any other non-empty code passes through unchanged,
     * and a missing property gives "".
     */
    private String mapGender(PetProperty petProperty) {
        String genderValue = petProperty != null ? petProperty.getGender() : "";
        if (!TextUtils.isEmpty(genderValue)) {
            switch (genderValue) {
                case "M":
                    genderValue = "MALE";
                    break;
                case "F":
                    genderValue = "FEMALE";
                    break;
            }
        }
        return genderValue;
    }

    private Resource<AppData> mapEditResult(AppData session, Resource<?> result) throws Exception {
        // The handled result keeps its status, and the session replaces its data, so subscribers
        // always receive AppData rather than the service payload.
        return Resource.copyWith(handleError(result), session);
    }

    @Override
    protected Observable<Resource<AppData>> buildObservable(Bundle params) {
        AppData session = SessionHolder.getInstance().getSession();
        String moduleId = null;
        String deviceId = null;
        if (params != null) {
            moduleId = params.getString("SaveEditPetDataUC.module_id");
        }
        // An empty value counts as missing here, so "" also falls back to the session's pet id.
        if (TextUtils.isEmpty(moduleId)) {
            moduleId = session.getPetId();
        }
        if (params != null) {
            deviceId = params.getString("SaveEditPetDataUC.deviceID");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = session.getPetCode();
        }
        // This check runs after the fallback, so the error appears only when both the bundle and
        // the session lack a device id.
        if (TextUtils.isEmpty(deviceId)) {
            return Observable.just(Resource.error("DeviceId not exist", new Exception()));
        }

        ModuleObject module = session.getModule(moduleId);
        PetProperty petProperty = module != null ? module.getPetProperty() : null;

        String newWeight = null;
        // getInt also returns 0 for a missing key, so an absent temperament and an explicit 0 map
        // to the same activity level.
        int newTemperament = 0;
        String newCollarColor = null;
        if (params != null) {
            newWeight = params.getString("SaveEditPetDataUC.weight");
            newTemperament = params.getInt("SaveEditPetDataUC.temperament");
            newCollarColor = params.containsKey("SaveEditPetDataUC.collar_color") ? params.getString("SaveEditPetDataUC.collar_color") : null;
        }
        // The numeric temperament becomes a level name. The weight and collar colour are sent as
        // given and may be null.
        String activityLevel = PetUtils.getActivityLevelName(newTemperament);
        String gender = mapGender(petProperty);
        return PetService.getInstance().observePetConfiguration(deviceId, newWeight, newCollarColor, activityLevel, gender)
                .map(result -> mapEditResult(session, result));
    }
}
