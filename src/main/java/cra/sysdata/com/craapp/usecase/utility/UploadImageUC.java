/*
 * Uploads a local image file through PhotoUploader for the current module and emits the uploader's
 * result once it has passed through handleError. The module id comes from the session's pet id,
 * with the bundle as the fallback.
 */
package cra.sysdata.com.craapp.usecase.utility;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.PhotoUploader;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UploadImageUC extends BaseUseCase<Resource<String>> {

    public UploadImageUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    @Override
    protected Observable<Resource<String>> buildUseCaseObservable(Bundle filters) {
        String moduleId = SessionHolder.getInstance().getSession().getPetId();
        String imagePath ="";
        if(filters!=null){
            imagePath = filters.getString("UploadImageUC.Bundle.ImagePath");
        }
        // The bundle's module id is read only in this case, so a non-empty session pet id always
        // wins over it.
        if(moduleId==null || "".equalsIgnoreCase(moduleId)){
            if(filters!=null) {
                moduleId = filters.getString("UploadImageUC.Bundle.ModuleId");
            }
        }
        // An empty or missing path returns an error Resource without calling the uploader.
        if(TextUtils.isEmpty(imagePath)){
            return Observable.just(Resource.error("No image path", new Exception()));
        }
        return PhotoUploader.getInstance().uploadFile(imagePath, moduleId)
                .map(this::toUploadResult);
    }

    private Resource<String> toUploadResult(Resource<String> resource) throws Exception {
        // handleError from BaseUseCase sees the result first; copyWith then rebuilds it with the
        // same data.
        resource = handleError(resource);
        return Resource.copyWith(resource, resource.data);
    }
}
