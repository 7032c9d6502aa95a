/*
 * Exposes the GetSessionUserUseCase result as LiveData of AppData for screens that trigger
 * onRetrieveAppData, passing each result through the shared ServiceStateHandler.INSTANCE mapper.
 */
package cra.sysdata.com.craapp.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

/**
 * {@link GetSessionUserUseCase}
 */
public class AppDataViewModel extends BaseViewModel {


    @ActionTrigger(actions = "onRetrieveAppData")
    private final ActionRegistry appDataCall;


    private final MutableLiveData<Resource<AppData>> appDataResult = new MutableLiveData<>();


    public AppDataViewModel() {

        ActionRegistry.Builder builder;

        builder = ActionRegistry.builder(GetSessionUserUseCase.class);
        // No inline lambda here: ServiceStateHandler.INSTANCE decides what reaches appDataResult.
        builder.bind(appDataResult, ServiceStateHandler.INSTANCE);
        appDataCall = builder.build();

    }

    @Override
    protected void initActions() {
        addActions(appDataCall);
    }

    public MutableLiveData<Resource<AppData>> getAppDataResult() {
        return appDataResult;
    }

    // Hands the app data result on unchanged.
    static Resource passThrough(Resource resource) {
        // Identity mapping: the same reference comes back, with no copy and no status check.
        return resource;
    }
}
