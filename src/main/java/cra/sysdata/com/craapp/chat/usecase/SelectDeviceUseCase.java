/*
 * Records a "1001" selection in the session. It sets the labels to "1001" followed by the current
 * module's branch id and module id, saves the session and emits success true. The session must
 * already have a current module, since both of its ids are read without a null check.
 */
package cra.sysdata.com.craapp.chat.usecase;

import android.os.Bundle;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceUseCase extends BaseUseCase<Resource<Boolean>> {

    public SelectDeviceUseCase(Scheduler subscribeScheduler, Scheduler postExecutionScheduler) {
        super(subscribeScheduler, postExecutionScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(Bundle requestValues) {

        List<String> labels = new ArrayList<>();
        AppData app = SessionHolder.getInstance().getSession();
        labels.add("1001");
        labels.add(app.getCurrentModule().getBranchId());
        labels.add(app.getCurrentModule().getModuleId());
        app.setLabels(null);
        app.setLabels(labels);
        SessionHolder.getInstance().setSession(app);
        return Observable.just(Resource.success(true));
    }
}
