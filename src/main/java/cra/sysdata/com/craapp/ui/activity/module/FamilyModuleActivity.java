/*
 * Shows the family module in two steps. First onRequestAppData is dispatched; when app data
 * arrives, onAttached is sent with one of two codes chosen by whether the contract is premium. The
 * module state that results then sets the toolbar and header and starts the FamilyGroup flow. Both
 * observers are registered before the first dispatch so neither result is missed.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.ui.activity.BaseModuleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.FamilyGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

public class FamilyModuleActivity extends BaseModuleActivity {

    private BaseModuleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

        viewModel.getModuleState().observe(this, resource -> {
            BaseModuleViewModel.ModuleViewState moduleViewState = resource.data;
            updateToolbarTitle(moduleViewState.getModuleType());
            setHeader(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            navigation.NavigationManager.init(this, FamilyGroup.getInstance(), FamilyGroup.screen, savedInstanceState);
        });

        viewModel.getAppDataState().observe(this, resource -> {
            AppData appData = resource.data;
            // Each app data emission dispatches onAttached again, which in turn can produce a new
            // module state and a new navigation init.
            viewModel.dispatchWithArgs("onAttached", appData.isPremiumContract()? "1512" : "0057");
        });
        viewModel.dispatch("onRequestAppData");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only module state observers are removed here; the app data observer is cleared when the
        // lifecycle reaches destroyed.
        viewModel.getModuleState().removeObservers(this);
    }
}
