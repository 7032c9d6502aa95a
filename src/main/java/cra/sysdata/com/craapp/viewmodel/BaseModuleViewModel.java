/*
 * Maps module-screen use-case results into LiveData for the view. Each @ActionTrigger registry
 * ties an action name to one use case and a mapper feeding its own MutableLiveData. onAttached and
 * onRefresh both run RetrieveModule with the module type bundled by the matching @ActionParams
 * method. Attach fills a full ModuleViewState into moduleState, while refresh fills only the
 * widget list into pendingModuleState. Session data, the selection save and the two home-box syncs
 * are forwarded, and the open-info result is replaced by true. Registries are built in the
 * constructor and reach the base class only through onBindCommands.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.utils.BaseModel;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.n.sensor.SyncAllHomeBoxesUseCase;
import cra.sysdata.com.craapp.n.sensor.SyncHomeBoxUseCase;
import cra.sysdata.com.craapp.usecase3.ModuleInfoUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveModule;
import cra.sysdata.com.craapp.usecase3.SaveModuleSelectionUseCase;

import app.data.resource.Resource;

import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class BaseModuleViewModel extends BaseViewModel {

    //input
    //events

    @ActionTrigger(actions = {"onAttached"})
    private final ActionRegistry attachCommand;

    /**
     * Fed by GetSessionUserUseCase, whose data is forwarded unchanged into appDataState.
     */
    @ActionTrigger(actions = {"onRequestAppData"})
    private final ActionRegistry requestAppDataCommand;







    @ActionTrigger(actions = {"onRefresh"})
    private final ActionRegistry refreshCommand;


    @ActionTrigger(actions = {"onSaveCurrentModuleInfo"})
    private final ActionRegistry saveModuleCommand;

    @ActionTrigger(actions = {"onOpenInfo"})
    private final ActionRegistry openInfoCommand;

    @ActionTrigger(actions = {"onUpdateHome"})
    private final ActionRegistry updateHomeCommand;

    @ActionTrigger(actions = {"onUpdateSecondHome"})
    private final ActionRegistry updateSecondHomeCommand;


    //output events
    private final MutableLiveData<Resource<ModuleViewState>> moduleState = new MutableLiveData<>();
    /**
     * Holds refresh results, where only widgets is filled and every other field keeps its default.
     */
    private final MutableLiveData<Resource<ModuleViewState>> pendingModuleState = new MutableLiveData<>();
    /**
     * Written by the save-selection registry, not the refresh one.
     */
    private final MutableLiveData<Resource<Boolean>> refreshState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> openInfoState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> updateHomeState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> updateSecondHomeState = new MutableLiveData<>();
    private final MutableLiveData<Resource<AppData>> appDataState = new MutableLiveData<>();


    public BaseModuleViewModel() {

        // The attach mapper copies each module field into a new view state.
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(RetrieveModule.class);
        attachBuilder.register(moduleState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            ModuleViewState viewState = new ModuleViewState();
            // A non-success result or null data yields defaults: an empty widget list, empty
            // strings, sortOrder -1 and both flags false.
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                if (resource.data != null) {
                    RetrieveModule.ModuleStructure module = (RetrieveModule.ModuleStructure) resource.data;
                    // Fields are mapped by position rather than name: title to moduleType, icon to
                    // sortOrder, description to moduleName, items to widgets, active to enabled,
                    // module id to moduleInfo and alerted to hasSecondHome.
                    viewState.moduleType = module.getTitle();
                    viewState.sortOrder = module.getIcon();
                    viewState.moduleName = module.getDescription();
                    viewState.widgets = module.getItems();
                    viewState.enabled = module.isActive();
                    viewState.moduleInfo = module.getModuleId();
                    viewState.hasSecondHome = module.isAlerted();
                    module.isPrimary();


                }
            }
            return Resource.copyWith(resource, viewState);
        });
        attachCommand = attachBuilder.build();


        ActionRegistry.Builder appDataBuilder = ActionRegistry.create(GetSessionUserUseCase.class);
        // The session result is forwarded as-is; its data may be null on loading or error.
        appDataBuilder.register(appDataState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        requestAppDataCommand = appDataBuilder.build();

        ActionRegistry.Builder refreshBuilder = ActionRegistry.create(RetrieveModule.class);
        // The refresh mapper runs the same use case as attach but copies only the items, so
        // observers of pendingModuleState should read only getWidgets.
        refreshBuilder.register(pendingModuleState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            ModuleViewState viewState = new ModuleViewState();
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                if (resource.data != null) {
                    viewState.widgets = ((RetrieveModule.ModuleStructure) resource.data).getItems();
                }
            }
            return Resource.copyWith(resource, viewState);
        });
        refreshCommand = refreshBuilder.build();

        ActionRegistry.Builder saveModuleBuilder = ActionRegistry.create(SaveModuleSelectionUseCase.class);
        // passThroughModule returns the save result unchanged.
        saveModuleBuilder.register(refreshState, (ActionRegistry.Mapper<Resource, Resource>) BaseModuleViewModel::passThroughModule);
        saveModuleCommand = saveModuleBuilder.build();

        ActionRegistry.Builder openInfoBuilder = ActionRegistry.create(ModuleInfoUseCase.class);
        openInfoBuilder.register(openInfoState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            // The info content is dropped; openInfoState gets true with the incoming status.
            return Resource.copyWith(resource, true);
        });
        openInfoCommand = openInfoBuilder.build();


        ActionRegistry.Builder updateHomeBuilder = ActionRegistry.create(SyncHomeBoxUseCase.class);
        // The sync result goes to a Boolean-typed LiveData as-is, and the raw Mapper types mean no
        // element type is checked here.
        updateHomeBuilder.register(updateHomeState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        updateHomeCommand = updateHomeBuilder.build();

        ActionRegistry.Builder updateSecondHomeBuilder = ActionRegistry.create(SyncAllHomeBoxesUseCase.class);
        // Same forwarding as above for the sync over all home boxes.
        updateSecondHomeBuilder.register(updateSecondHomeState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        updateSecondHomeCommand = updateSecondHomeBuilder.build();


    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onBindCommands() {
        // Any registry missing from this list stays unbound.
        bindCommands(
                attachCommand,
                saveModuleCommand,
                openInfoCommand,
                refreshCommand,
                updateHomeCommand,
                updateSecondHomeCommand,
                requestAppDataCommand
        );
    }


    /**
     * Attach and refresh bundle the module type under the same key, so they differ only in which
     * registry and LiveData receive the result.
     */
    @ActionParams(actionName = "onAttached")
    public Bundle prepareAttachAction(String moduleType) {
        Bundle bundle = new Bundle();
        bundle.putString("RetrieveModuleUC.Bundle.ModuleType", moduleType);
        return bundle;
    }

    @ActionParams(actionName = "onRefresh")
    public Bundle prepareRefreshAction(String moduleType) {
        Bundle bundle = new Bundle();
        bundle.putString("RetrieveModuleUC.Bundle.ModuleType", moduleType);
        return bundle;
    }

    /**
     * Two overloads share this name, and the annotation decides the action: the one-argument
     * version serves onOpenInfo and the three-argument version serves onSaveCurrentModuleInfo.
     */
    @ActionParams(actionName = "onOpenInfo")
    public Bundle prepareSaveModuleInfo(String moduleInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("MODULE_INFO", moduleInfo);
        return bundle;
    }

    @ActionParams(actionName = "onSaveCurrentModuleInfo")
    public Bundle prepareSaveModuleInfo(String moduleType, String moduleName, String icon) {
        return SaveModuleSelectionUseCase.createBundle(moduleType, moduleName, icon);
    }

    public MutableLiveData<Resource<ModuleViewState>> getModuleState() {
        return moduleState;
    }

    public MutableLiveData<Resource<ModuleViewState>> getPendingModuleState() {
        return pendingModuleState;
    }

    static <T> Resource<T> passThroughModule(Resource<T> resource) {
        return resource;
    }

    public MutableLiveData<Resource<Boolean>> getRefreshState() {
        return refreshState;
    }

    public MutableLiveData<Resource<Boolean>> getOpenInfoState() {
        return openInfoState;
    }

    public MutableLiveData<Resource<AppData>> getAppDataState() {
        return appDataState;
    }

    public MutableLiveData<Resource<Boolean>> getUpdateHomeState() {
        return updateHomeState;
    }

    public MutableLiveData<Resource<Boolean>> getUpdateSecondHomeState() {
        return updateSecondHomeState;
    }

    /**
     * The field initialisers are the values observers see whenever a mapper does not overwrite
     * them.
     */
    public static class ModuleViewState {
        List<BaseModel> widgets = new ArrayList<>();
        String moduleType = "";
        int sortOrder = -1;
        String moduleName = "";
        String moduleInfo = "";
        boolean enabled = false;
        boolean hasSecondHome = false;

        ModuleViewState() {

        }


        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Reflects the module's alerted flag, copied only on a successful attach.
         */
        public boolean hasSecondHomeFlag() {
            return hasSecondHome;
        }

        public String getModuleInfo() {
            return moduleInfo;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public List<BaseModel> getWidgets() {
            return widgets;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleType() {
            return moduleType;
        }

    }
}
