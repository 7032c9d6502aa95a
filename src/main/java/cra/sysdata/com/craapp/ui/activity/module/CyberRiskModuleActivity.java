package cra.sysdata.com.craapp.ui.activity.module;

import android.os.Bundle;

import androidx.lifecycle.y;

import cra.sysdata.com.craapp.ui.activity.BaseModuleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.CyberRiskFlow;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

public class CyberRiskModuleActivity extends BaseModuleActivity {

    private BaseModuleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = y.e(this).a(BaseModuleViewModel.class);

        // Every module state update refreshes the toolbar and header, then shows the cyber risk
        // screen with the saved state.
        viewModel.getModuleState().g(this, resource -> {
            BaseModuleViewModel.ModuleViewState moduleViewState = (BaseModuleViewModel.ModuleViewState) resource.b;
            updateToolbarTitle(moduleViewState.getModuleType());
            setHeader(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            e.d.b.b_2.j(this, CyberRiskFlow.getInstance(), CyberRiskFlow.cyberRiskScreen, savedInstanceState);
        });

        // Dispatched after the observer is registered, so the resulting module state reaches it.
        viewModel.dispatchWithArgs("onAttached", "0059");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getModuleState().m(this);
    }
}
