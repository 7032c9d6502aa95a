/*
 * Records a module selection in the shared session and reports whether the selected module has a
 * voucher id. createBundle and buildObservable share the three bundle keys. The work sits inside
 * Observable.create, so the session changes only when the stream is subscribed. The current module
 * and config are replaced only when both the module and its product config are found.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.ModuleObject;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SaveModuleSelectionUseCase extends BaseUseCase<Resource<Boolean>> {
    public SaveModuleSelectionUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * pageUrl is stored under "save.property.id" and later becomes the session id.
     */
    public static Bundle createBundle(String moduleId, String pageUrl, String device_id) {
        Bundle bundle = new Bundle();
        bundle.putString("save.module.it", moduleId);
        bundle.putString("save.property.id", pageUrl);
        bundle.putString("save.device.id", device_id);
        return bundle;
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(Bundle params) {
        return Observable.create(emitter -> {
            // params is not null-checked. A null bundle throws inside create, and the exception is
            // delivered through onError.
            String idSelected = params.getString("save.module.it");
            String pageUrl = params.getString("save.property.id");
            String deviceId = params.getString("save.device.id");

            AppData session = SessionHolder.getInstance().getSession();

            // These three writes happen even when no matching module is found.
            session.setPetId(idSelected);
            session.setSessionId(pageUrl);
            session.setPetCode(deviceId);

            ModuleObject selected = null;
            if (!TextUtils.isEmpty(idSelected)) {
                // An empty or null id leaves selected null and skips the module search.
                selected = ModuleHelper.findModuleByName(idSelected, session.getSortedModules());
            }
            // When no module matched, findProductByCode receives a null branch id.
            ProductInfo configSelected = ModuleHelper.findProductByCode(selected != null ? selected.getBranchId() : null, session.getStatesById());

            // If either lookup failed, the previous current module and config stay in the session
            // unchanged.
            if (selected != null && configSelected != null) {

                session.setCurrentModule(selected);
                session.setCurrentConfig(configSelected);
            }

            // Stores the changed session back into the holder.
            SessionHolder.getInstance().setSession(session);

            // True only when the selected id has a non-null entry in getVoucherIdsByModuleId.
            Resource<Boolean> resultResource = Resource.success(session.getVoucherIdsByModuleId().get(idSelected) != null);
            emitter.onNext(resultResource);
            emitter.onComplete();
        });
    }
}
