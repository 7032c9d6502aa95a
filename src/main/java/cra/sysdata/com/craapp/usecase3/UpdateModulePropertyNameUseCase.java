package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.PolicyService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UpdateModulePropertyNameUseCase extends BaseUseCase<Resource<String>> {


    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public UpdateModulePropertyNameUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    /**
     * Only runs the resource through handleError; the string is emitted as received.
     */
    private Resource<String> mapResult(Resource<String> in) throws Exception {
        Resource<String> res = handleError(in);


        return res;
    }

    @Override
    protected Observable<Resource<String>> load(Bundle params) {
        // Null params send an empty id and name. With params, a missing key yields null instead.
        String moduleId ="",name="";
        if(params!=null) {
            moduleId = params.getString("UpdateModulePropertyNameUC.Bundle.ModuleId");
            name = params.getString("UpdateModulePropertyNameUC.Bundle.CustomName");
        }
        return PolicyService.getInstance().observeCustomNameUpdate(moduleId,name).map(c->mapResult(c));
    }

}
