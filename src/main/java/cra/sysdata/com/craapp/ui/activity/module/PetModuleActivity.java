/*
 * Runs the pet module as a two-tab screen driven by a shared BaseModuleViewModel. onCreate
 * subscribes to the view model's module, pending, refresh and open-info states, wires the edit
 * button and the module listener, and then dispatches "onAttached". Each module-state result fills
 * the toolbar, header and carousel, builds the tabs, and starts NavigationManager on the PetFlow
 * screen link picked by selectedTab. Pending items and successful refreshes restart that
 * navigation with the bundle captured in onCreate. An empty result opens a warning dialog under
 * request code 105, and its return finishes the activity.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.TabIcon;
import com.zennevia.cra.widget.utils.BookInfo;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.BaseTabbedModuleActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.screens.PetFlow;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel.ModuleViewState;

import navigation.NavigationManager;
import navigation.ScreenLink;

import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class PetModuleActivity extends BaseTabbedModuleActivity {
  private BaseModuleViewModel viewModel;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setModuleType(1);

    viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

    // The lambda captures savedInstanceState, so every later emission passes this same bundle on
    // to NavigationManager.init through applyModuleData and launchModule.
    viewModel.getModuleState().observe(this, r -> applyModuleData(savedInstanceState, r));

    viewModel.getPendingModuleState().observe(this, r -> applyModuleItems(savedInstanceState, r));

    viewModel.getRefreshState().observe(this, r -> handleModuleUpdate(savedInstanceState, r));

    // Only a SUCCESS status opens the modal. Other statuses are ignored, and r is dereferenced
    // without a null check.
    viewModel.getOpenInfoState().observe(this, r -> openModalOnSuccess(r));

    findViewById(R.id.module_pet_edit).setOnClickListener(view -> openEditScreen(view));

    // A status change rebuilds the tabs through buildPagesAlt, which uses setTabs and the "0060"
    // info listener. An info change forwards all three strings to the view model unchanged.
    setModuleListener(
        new ModuleListener() {
          @Override
          public void onStatusChanged(boolean visible, boolean error, boolean schedule) {
            buildPagesAlt(visible);
          }

          @Override
          public void onInfoChanged(String name, String info, String subtitle) {
            viewModel.dispatch("onSaveCurrentModuleInfo", name, info, subtitle);
          }
        });

    // This dispatch comes last, after every observer and listener above is in place; the view
    // model answers through the observed states.
    viewModel.dispatch("onAttached", "0511");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The refresh and open-info observers are not removed here, but LiveData drops observers bound
    // to this lifecycle owner once it is destroyed.
    viewModel.getModuleState().removeObservers(this);
    viewModel.getPendingModuleState().removeObservers(this);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 105 belongs to the warning dialog from applyModuleData, so returning from it closes
    // this module. Code 1051 (the edit screen) and every other code reload through "onRefresh".
    // resultCode is never checked.
    if (requestCode == 105) {
      finish();
    } else if (requestCode == 1051) {
      refreshModule();
    } else {
      refreshModule();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsEvents.INSTANCE.trackPetsHome();
  }

  public void refreshModule() {
    viewModel.dispatch("onRefresh", "0511");
  }

  public void setEditModeOn() {
    setFabVisible(true);
  }

  public void setEditModeOff() {
    setFabVisible(false);
  }

  /**
   * A null resource or null data opens the error dialog and nothing else runs. Each widget is cast
   * to BookInfo, so a widget of any other type throws. Example: widget titles "Dog" and "Cat" with
   * module info "cat" match at i = 1 under equalsIgnoreCase, so the carousel moves to 1. With no
   * match the position is left as it was.
   */
  private void applyModuleData(Bundle bundle, Resource<ModuleViewState> r) {
    if (r == null || r.data == null) {
      BaseCraDialogActivity.start3(
          PetModuleActivity.this,
          getString(R.string.common_dialog_warning_title),
          getString(R.string.common_error_message),
          105);
    } else {
      ModuleViewState data = r.data;
      updateToolbarTitle(data.getModuleType());

      showActiveHeader(data.getSortOrder(), data.getModuleName());

      if (data.getWidgets() != null) {
        setHeaderItems(data.getWidgets());
        // Select the header item that matches the current module info
        for (int i = 0; i < data.getWidgets().size(); i++) {
          if (r.data.getModuleInfo().equalsIgnoreCase(((BookInfo) data.getWidgets().get(i)).getTitle())) {
            setCarouselPosition(i);
            break;
          }
        }
      }

      buildPages(data.isEnabled());

      launchModule(bundle);
    }
  }

  /**
   * Pending state replaces only the carousel items and relaunches navigation. Incomplete data is
   * skipped silently, with no dialog.
   */
  private void applyModuleItems(Bundle bundle, Resource<ModuleViewState> r) {
    if (r != null && r.data != null && r.data.getWidgets() != null) {
      setCarouselItems(r.data.getWidgets());

      launchModule(bundle);
    }
  }

  /**
   * handleSuccessResult, from the base class, decides the outcome; navigation restarts only when
   * it returns true.
   */
  private void handleModuleUpdate(Bundle bundle, Resource<Boolean> r) {
    if (handleSuccessResult(r)) {
      launchModule(bundle);
    }
  }

  private void openModalOnSuccess(Resource<Boolean> r) {
    if (r.status == ResourceStatus.SUCCESS) {
      launchModal(PetModuleActivity.this, SDModalActivity.class);
    }
  }

  private void openEditScreen(View view) {
    BaseCraActivity.launchForResult(
        PetModuleActivity.this, PetModuleEditActivity.class, 1051);
  }

  private void openPetInfo(TabIcon tabIcon) {
    viewModel.dispatch("onOpenInfo", "0511");
  }

  private void openPetDetail(TabIcon tabIcon) {
    viewModel.dispatch("onOpenInfo", "0060");
  }

  /**
   * The PetFlow screen-link list is indexed by selectedTab. An index outside the list, or any
   * other exception, is caught and logged, and navigation is left as it was.
   */
  private void launchModule(Bundle bundle) {
    try {
      NavigationManager.init(
          this,
          PetFlow.getInstance(),
          PetFlow.getInstance().getScreenLinks().get(
              selectedTab
          ),
          bundle);
    } catch (Exception e) {
      Log.e("PetModuleActivity", "onCreate: ", e);
    }
  }

  /**
   * The first tab is always enabled, and the second is enabled only when moduleStatus is true.
   * Example: moduleStatus false makes the second tab disabled at position 1, and tapping it
   * dispatches "onOpenInfo" with "0511"; the open-info state then opens the modal on success.
   */
  private void buildPages(boolean moduleStatus) {
    List<TabItem> tabs = new ArrayList<>();
    tabs.add(new TabItem(getString(R.string.module_pet_page1_title), PetFlow.petScreen, true));

    TabItem secondTab =
        new TabItem(getString(R.string.module_pet_page2_title), PetFlow.petActivityScreen, moduleStatus);

    if (!moduleStatus) {
      secondTab.setPosition(1);
      secondTab.setListener(tabIcon -> openPetInfo(tabIcon));
    }

    tabs.add(secondTab);

    populateTabs(tabs);
  }

  /**
   * Same tabs as buildPages, but it installs them through setTabs and the disabled tab's listener
   * dispatches "0060" instead of "0511".
   */
  private void buildPagesAlt(boolean moduleStatus) {
    List<TabItem> tabs = new ArrayList<>();
    tabs.add(
        new TabItem(getString(R.string.module_pet_page1_title), PetFlow.petScreen, true));

    TabItem secondTab =
        new TabItem(getString(R.string.module_pet_page2_title), PetFlow.petActivityScreen, moduleStatus);

    if (!moduleStatus) {
      secondTab.setPosition(1);
      secondTab.setListener(tabIcon -> openPetDetail(tabIcon));
    }

    tabs.add(secondTab);

    setTabs(tabs);
  }
}
