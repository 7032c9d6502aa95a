/*
 * Applies module info passed in the Bundle to the shared session and emits that session as a
 * single successful Resource. With no params or no MODULE_INFO key, the session is emitted
 * untouched.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ModuleInfoUseCase extends BaseUseCase<Resource<AppData>> {

    public ModuleInfoUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<AppData>> load(Bundle params) {
        AppData session = SessionHolder.getInstance().getSession();
        // The same string feeds both the home id, through ModuleHelper.getSolutionJson, and the
        // owner name, and the account email is cleared.
        if(params!=null && params.containsKey("MODULE_INFO"))
        {
            String moduleInfo = params.getString("MODULE_INFO");
            session.setHomeId(ModuleHelper.getSolutionJson(moduleInfo));
            session.setOwnerName(moduleInfo);
            session.setAccountEmail(null);
            SessionHolder.getInstance().setSession(session);
        }
        return Observable.just(Resource.success(session));
    }

}
