/*
 * Shows the natural disaster module with the same photo, edit and container views as the home
 * module. onAttached is dispatched on every resume. A module state with a widget list sets the
 * title, header and module items and starts NaturalDisasterGroup at its screen. A state without
 * one shows the error dialog, whose request 105 result finishes the activity. A successful refresh
 * restarts the flow, and the info listener saves two page texts.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.utils.ViewAnimUtils;

import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.ModuleTemplateActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.HomeModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.screens.NaturalDisasterGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class NaturalDisasterModuleActivity extends ModuleTemplateActivity {

    private BaseModuleViewModel viewModel;
    private ViewGroup mainContainer;
    private ViewGroup editContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setModuleType(2);

        viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

        // Both observers exist before onResume dispatches, so the first module state is received.
        viewModel.getModuleState().observe(this, resource -> observeModuleState(savedInstanceState, resource));

        viewModel.getRefreshState().observe(this, resource -> handleSaveResult(savedInstanceState, resource));

        // The template activity reports two page texts, saved in one onSaveCurrentModuleInfo
        // dispatch.
        setInfoListener(this::saveModuleInfo);

        findViewById(R.id.module_home_info_photo).setOnClickListener(this::onPhotoClick);

        mainContainer = findViewById(R.id.home_module_main_container);
        editContainer = findViewById(R.id.home_module_edit_container);

        findViewById(R.id.module_home_info_edit).setOnClickListener(this::onEditClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getModuleState().removeObservers(this);
    }

    public void setEditContainerVisible(boolean visible) {
        if (visible) {
            ViewAnimUtils.slideUp(editContainer);
        } else {
            ViewAnimUtils.editSlideDownAndHide(editContainer);
        }
    }

    public void setMainContainerVisible(boolean visible) {
        if (visible) {
            ViewAnimUtils.editSlideUp(mainContainer);
        } else {
            ViewAnimUtils.slideDownAndHide(mainContainer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dispatched on each resume rather than in onCreate, so state is requested again whenever
        // the activity returns to the foreground, e.g. after the edit activity closes.
        viewModel.dispatchWithArgs("onAttached", "0031");
    }

    /**
     * Same code as onAttached; the result comes back on the refresh state and is handled in
     * handleSaveResult.
     */
    public void refreshModule() {
        viewModel.dispatchWithArgs("onRefresh", "0031");

    }

    private void observeModuleState(Bundle savedInstanceState, Resource resource) {
        BaseModuleViewModel.ModuleViewState moduleViewState = (BaseModuleViewModel.ModuleViewState) resource.data;
        // A missing widget list is treated as a load failure and shows the error dialog.
        if (moduleViewState.getWidgets() != null) {
            updateToolbarTitle(moduleViewState.getModuleType());
            showHeaderTitle(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            setModuleItems(moduleViewState.getWidgets());
            // Uses the bundle captured in onCreate, even for emissions that arrive much later.
            navigation.NavigationManager.init(this, NaturalDisasterGroup.getInstance(), NaturalDisasterGroup.screen, savedInstanceState);
        } else {
            BaseCraDialogActivity.start3(this, getString(R.string.common_dialog_warning_title), getString(R.string.common_error_message), 105);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 105 comes only from the error dialog; any result for it, whatever the
        // resultCode, closes the module.
        if (requestCode == 105) {
            finish();
        }
    }

    private void handleSaveResult(Bundle savedInstanceState, Resource resource) {
        if (handleSuccessResult(resource)) {
            // Only a result that handleSuccessResult accepts restarts the flow; other results
            // change nothing here.
            navigation.NavigationManager.init(this, NaturalDisasterGroup.getInstance(), NaturalDisasterGroup.screen, savedInstanceState);
        }
    }

    private void saveModuleInfo(String pg1Info, String pg2Info) {
        viewModel.dispatchWithArgs("onSaveCurrentModuleInfo", pg1Info, pg2Info);
    }

    private void onPhotoClick(View view) {
        BaseCraActivity.launch(this, HomeModuleEditActivity.class);
    }

    private void onEditClick(View view) {
        setMainContainerVisible(false);
        setEditContainerVisible(true);
    }
}
