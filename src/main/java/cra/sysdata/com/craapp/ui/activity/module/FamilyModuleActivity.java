package cra.sysdata.com.craapp.ui.activity.module;

import android.os.Bundle;

import androidx.lifecycle.y;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.ui.activity.BaseModuleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.FamilyGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

public class FamilyModuleActivity extends BaseModuleActivity {

    private BaseModuleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = y.e(this).a(BaseModuleViewModel.class);

        viewModel.getModuleState().g(this, resource -> {
            BaseModuleViewModel.ModuleViewState moduleViewState = (BaseModuleViewModel.ModuleViewState) resource.b;
            updateToolbarTitle(moduleViewState.getModuleType());
            setHeader(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            e.d.b.b_2.j(this, FamilyGroup.getInstance(), FamilyGroup.screen, savedInstanceState);
        });

        // The attach waits for app data. Premium contracts attach module 1512; all others attach
        // 0057.
        viewModel.getAppDataState().g(this, resource -> {
            AppData appData = (AppData) resource.b;
            viewModel.dispatchWithArgs("onAttached", appData.isPremiumContract()? "1512" : "0057");
        });
        // Requested last, so both observers exist before any app data arrives.
        viewModel.dispatch("onRequestAppData");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getModuleState().m(this);
    }
}
