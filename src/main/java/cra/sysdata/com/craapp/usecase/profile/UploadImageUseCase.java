/*
 * Uploads the image at a file path given in the Bundle by delegating to PhotoUploader and
 * returning its stream directly. Unlike the other use cases here, it extends ResourceUseCase
 * rather than BaseUseCase.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;
import app.arch.core.usecase.ResourceUseCase;

import cra.sysdata.com.craapp.repository.PhotoUploader;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UploadImageUseCase extends ResourceUseCase<Resource<String>> {

    public UploadImageUseCase(Scheduler subscribeScheduler,
                              Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<String>> buildUseCaseObservable(
            Bundle params) {

        String filePath = "";
        if (params != null) {
            filePath = params.getString(Keys.BUNDLE_IMAGE_PATH);
        }

        // A null Bundle or a missing key sends an empty path to uploadImage, never null.
        if (filePath == null)
            filePath = "";

        return PhotoUploader.getInstance().uploadImage(
                filePath
        );
    }

    public static class Keys {
        public static final String BUNDLE_IMAGE_PATH = "UploadImageUC.Bundle.ImagePath";
    }
}
