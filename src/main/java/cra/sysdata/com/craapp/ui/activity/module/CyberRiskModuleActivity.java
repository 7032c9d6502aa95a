/*
 * Shows the cyber risk module. Every module state from BaseModuleViewModel sets the toolbar title
 * and header and starts CyberRiskFlow at its first screen, passing on the bundle from onCreate.
 * The observer is registered before onAttached is dispatched so the state that dispatch produces
 * is received.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import cra.sysdata.com.craapp.ui.activity.BaseModuleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.CyberRiskFlow;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

public class CyberRiskModuleActivity extends BaseModuleActivity {

    private BaseModuleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

        viewModel.getModuleState().observe(this, resource -> {
            BaseModuleViewModel.ModuleViewState moduleViewState = resource.data;
            updateToolbarTitle(moduleViewState.getModuleType());
            setHeader(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            // Runs on every emission of module state, not only the first.
            navigation.NavigationManager.init(this, CyberRiskFlow.getInstance(), CyberRiskFlow.cyberRiskScreen, savedInstanceState);
        });

        viewModel.dispatchWithArgs("onAttached", "0059");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The LiveData would also drop this lifecycle-bound observer on destroy; the explicit call
        // makes the removal visible.
        viewModel.getModuleState().removeObservers(this);
    }
}
