/*
 * Runs the sport module as a single-page template screen rather than a tabbed one. It observes the
 * module and refresh states and dispatches "onAttached" on every onResume, so data reloads each
 * time the activity returns to the foreground. Module data fills the toolbar, header title and
 * item list, then starts NavigationManager on the fixed SportGroup.screen with the bundle captured
 * in onCreate. Info edits from the template are forwarded to the view model as a field and value
 * pair. Request code 105 from the error dialog finishes the activity.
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
import cra.sysdata.com.craapp.ui.activity.screens.SportGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel.ModuleViewState;

import navigation.NavigationManager;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class SportModuleActivity extends ModuleTemplateActivity {
  private BaseModuleViewModel viewModel;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setModuleType(0);

    viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

    // Only this observer is removed in onDestroy; the refresh observer is left to LiveData's
    // lifecycle handling.
    viewModel.getModuleState().observe(this, r -> applySportData(savedInstanceState, r));

    viewModel.getRefreshState().observe(this, r -> handleSportUpdate(savedInstanceState, r));

    // Unlike the tabbed modules' three-value listener, this sends only two values to
    // "onSaveCurrentModuleInfo".
    setInfoListener((field, value) -> saveSportInfo(field, value));

    findViewById(R.id.module_person_info_photo).setOnClickListener(view -> openPersonEdit(view));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    viewModel.getModuleState().removeObservers(this);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 105) {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Placed in onResume, not onCreate, so each resume requests the module data again and re-runs
    // applySportData.
    viewModel.dispatch("onAttached", "0510");
  }

  public void refreshSport() {
    viewModel.dispatch("onRefresh", "0510");
  }

  /**
   * This expects a non-null resource and data. Only a null widget list leads to the error dialog
   * (code 105), whose return finishes the activity.
   */
  private void applySportData(Bundle bundle, Resource<ModuleViewState> r) {
    ModuleViewState data = r.data;

    if (data.getWidgets() == null) {
      BaseCraDialogActivity.start3(
          SportModuleActivity.this,
          getString(R.string.common_dialog_warning_title),
          getString(R.string.common_error_message),
          105);
    } else {
      updateToolbarTitle(data.getModuleType());

      showHeaderTitle(data.getSortOrder(), data.getModuleName());

      setModuleItems(data.getWidgets());

      // The target is always SportGroup.screen, with no tab index, and the call is not wrapped in
      // a try block.
      NavigationManager.init(
          SportModuleActivity.this,
          SportGroup.getInstance(),
          SportGroup.screen,
          bundle);
    }
  }

  /**
   * handleSuccessResult decides; on true the same fixed screen is initialised again.
   */
  private void handleSportUpdate(Bundle bundle, Resource<Boolean> r) {
    if (handleSuccessResult(r)) {
      NavigationManager.init(SportModuleActivity.this, SportGroup.getInstance(), SportGroup.screen, bundle);
    }
  }

  private void saveSportInfo(String field, String value) {
    viewModel.dispatch("onSaveCurrentModuleInfo", field, value);
  }

  private void openPersonEdit(View view) {
    BaseCraActivity.launch(SportModuleActivity.this, PersonModuleEditActivity.class);
  }
}
