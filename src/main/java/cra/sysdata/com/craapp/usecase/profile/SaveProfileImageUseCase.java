/*
 * Turns a file path from the Bundle into an absolute path wrapped in ProfileImage. No file is read
 * or written, and the file's existence is not checked.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;

import cra.sysdata.com.craapp.usecase.BaseUseCase;

public class SaveProfileImageUseCase extends BaseUseCase<Resource<SaveProfileImageUseCase.ProfileImage>> {

    public SaveProfileImageUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<ProfileImage>> buildUseCaseObservable(Bundle params) {
        String path = null;

        if (params != null)
            path = params.getString(Keys.BUNDLE_FILE_PATH);

        ProfileImage result = new ProfileImage();

        // A relative path is resolved against the process's working directory. A null Bundle or a
        // missing key still emits success, with path left null.
        if (path != null)
            result.path = new File(path).getAbsolutePath();

        return Observable.just(Resource.success(result));
    }

    public static class ProfileImage {
        public String path;
    }

    public static class Keys {
        public static final String BUNDLE_FILE_PATH = "SaveProfileImageUC.Bundle.BUNDLE_FILE_PATH";
    }
}
