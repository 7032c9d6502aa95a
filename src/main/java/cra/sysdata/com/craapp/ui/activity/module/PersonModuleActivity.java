/*
 * Shows the person module. onAttached is dispatched on every resume. A module state with a widget
 * list sets the title, header and module items and starts PersonFlow at the person screen. A state
 * without one shows the error dialog, and its request 105 result finishes the activity. A
 * successful refresh restarts the flow, the info listener saves two page texts, and the photo
 * button opens the person edit activity.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.ModuleTemplateActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PersonModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.screens.PersonFlow;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class PersonModuleActivity extends ModuleTemplateActivity {

    private BaseModuleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setModuleType(0);

        viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

        // Observers are registered in onCreate, before the first dispatch in onResume, so the
        // first state is received.
        viewModel.getModuleState().observe(this, resource -> observeModuleState(savedInstanceState, resource));

        viewModel.getRefreshState().observe(this, resource -> handleSaveResult(savedInstanceState, resource));

        setInfoListener(this::saveModuleInfo);

        findViewById(R.id.module_person_info_photo).setOnClickListener(this::onPhotoClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getModuleState().removeObservers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats on each resume, so returning from the edit activity requests fresh module state.
        viewModel.dispatchWithArgs("onAttached", "0058");
    }

    public void refreshModule() {
        viewModel.dispatchWithArgs("onRefresh", "0058");
    }

    private void observeModuleState(Bundle savedInstanceState, Resource resource) {
        BaseModuleViewModel.ModuleViewState moduleViewState = (BaseModuleViewModel.ModuleViewState) resource.data;
        // A missing widget list is treated as a load failure and shows the error dialog.
        if (moduleViewState.getWidgets() != null) {
            updateToolbarTitle(moduleViewState.getModuleType());
            showHeaderTitle(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            setModuleItems(moduleViewState.getWidgets());
            // The bundle from onCreate is reused for every later emission as well.
            navigation.NavigationManager.init(this, PersonFlow.getInstance(), PersonFlow.personScreen, savedInstanceState);
        } else {
            BaseCraDialogActivity.start3(this, getString(R.string.common_dialog_warning_title), getString(R.string.common_error_message), 105);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 105, whatever the resultCode, closes the module.
        if (requestCode == 105) {
            finish();
        }
    }

    private void handleSaveResult(Bundle savedInstanceState, Resource resource) {
        // Only a result that handleSuccessResult accepts restarts PersonFlow.
        if (handleSuccessResult(resource)) {
            navigation.NavigationManager.init(this, PersonFlow.getInstance(), PersonFlow.personScreen, savedInstanceState);
        }
    }

    private void saveModuleInfo(String pg1Info, String pg2Info) {
        viewModel.dispatchWithArgs("onSaveCurrentModuleInfo", pg1Info, pg2Info);
    }

    private void onPhotoClick(View view) {
        BaseCraActivity.launch(this, PersonModuleEditActivity.class);
    }
}
