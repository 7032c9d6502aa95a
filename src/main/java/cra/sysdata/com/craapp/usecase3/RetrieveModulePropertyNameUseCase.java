/*
 * Fetches a module's custom name from PolicyService and, when the fetched name is missing or
 * empty, fills it with the name found among the session's sorted modules. The local fallback is
 * looked up once in load, before the request stream runs, and is then applied to each emitted
 * Resource.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.CustomName;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.NameCustom;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PolicyService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class RetrieveModulePropertyNameUseCase extends BaseUseCase<Resource<NameCustom>> {


    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public RetrieveModulePropertyNameUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Scans the list in order for the first module whose id equals moduleId, ignoring case, and
     * that has a house property. It returns null for an empty or null id, a null list or no match.
     */
    private String findModuleName(final String moduleId) {
        final AppData session = SessionHolder.getInstance().getSession();
        List<ModuleObject> modules = session.getSortedModules();
        if(modules!=null) {
            for (int i = 0; i < modules.size(); i++) {
                ModuleObject module = modules.get(i);

                if (!TextUtils.isEmpty(moduleId) && module!=null && moduleId.equalsIgnoreCase(module.getModuleId()) && module.getHouseProperty()!=null) {
                    return module.getHouseProperty().getCustomName();
                }
            }
        }
        return null;
    }


    private Resource<NameCustom> applyCustomName(String firstPageName, Resource<NameCustom> in) throws Exception {
        Resource<NameCustom> res = handleError(in);
        // RUNNING results pass through unchanged. Any other status gets a NameCustom; when the
        // data is null, an empty one is created and copied into the Resource.
        if(res.status!= Resource.ResourceStatus.RUNNING) {
            NameCustom data = res.data;
            if(data==null) {
                data= new NameCustom();
                res = Resource.copyWith(res, data);
            }
            // An existing but empty name is replaced by firstPageName, which may itself be null
            // when findModuleName matched nothing.
            if (data.getCustomName() != null) {
                String actualName = data.getCustomName().getName();
                if(TextUtils.isEmpty(actualName)) {
                    actualName=firstPageName;
                }
                data.getCustomName().setName(actualName);
            } else {
                CustomName name = new CustomName();
                name.setName(firstPageName);
                data.setCustomName(name);
            }
        }
        return res;
    }

    @Override
    protected Observable<Resource<NameCustom>> load(Bundle params) {
        // Without params the id stays empty. With params but no key, getString yields null, which
        // findModuleName also treats as no match.
        String moduleId ="";
        if(params!=null) {
            moduleId = params.getString("RetrieveModulePropertyNameUC.Bundle.ModuleId");
        }
        final String firstPageName = findModuleName(moduleId);
        return PolicyService.getInstance().observeCustomName(moduleId).map(in->applyCustomName(firstPageName,in));
    }

}
