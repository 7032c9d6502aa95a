/*
 * Copies six camera values from an argument Bundle into user fields of the session AppData. It
 * emits one Boolean Resource: success TRUE when arguments exist, otherwise an error carrying an
 * IllegalArgumentException. buildArguments and buildObservable repeat the same literal keys, whose
 * prefixes differ in case ("UC" and "Uc"). A change to any key must therefore be made in both
 * places.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;
import app.arch.core.usecase.UseCase;

/**
 * User Case to handle the camera data and save it in the session
 */
public class SaveCameraDataUseCase extends UseCase<Resource<Boolean>> {

    public SaveCameraDataUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    public static Bundle buildArguments(final String cameraId, final String cameraUser, final String cameraPassword, final String cameraName, final String cameraLastComunication, final String cameraAddress) {
        final Bundle bundle = new Bundle();
        bundle.putString("SaveCameraDataUC.CameraId", cameraId);
        bundle.putString("SaveCameraDataUC.CameraUser", cameraUser);
        bundle.putString("SaveCameraDataUC.CameraPassword", cameraPassword);
        bundle.putString("SaveCameraDataUc.CameraName", cameraName);
        bundle.putString("SaveCameraDataUcCamera.LastCommunicationTimestamp", cameraLastComunication);
        bundle.putString("SaveCameraDataUc.CameraAddress", cameraAddress);
        return bundle;
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(final Bundle arguments) {
        final AppData appData = SessionHolder.getInstance().getSession();
        // Each value goes to a session setter: id to phone, user to address, password to first
        // name, name to last name, address to nickname, and last communication to zip code. A
        // missing key passes null to its setter. The writes happen when buildObservable runs,
        // before anyone subscribes.
        if (arguments != null) {
            appData.setPhone(arguments.getString("SaveCameraDataUC.CameraId"));
            appData.setAddress(arguments.getString("SaveCameraDataUC.CameraUser"));
            appData.setFirstName(arguments.getString("SaveCameraDataUC.CameraPassword"));
            appData.setLastName(arguments.getString("SaveCameraDataUc.CameraName"));
            appData.setNickname(arguments.getString("SaveCameraDataUc.CameraAddress"));
            appData.setZipCode(arguments.getString("SaveCameraDataUcCamera.LastCommunicationTimestamp"));
            return Observable.just(Resource.success(Boolean.TRUE));
        }
        // A null Bundle leaves the session unchanged.
        return Observable.just(Resource.error("Not passed data of camera", new IllegalArgumentException()));
    }
}
