/*
 * Runs the second-home module as a two-tab screen with a status banner, backed by
 * BaseModuleViewModel. onCreate ends by sending "onUpdateSecondHome". Its result arrives on the
 * update-second-home state, which checks it and then dispatches "onAttached". Module-state results
 * fill the header, carousel and banner, build the tabs, and start NavigationManager on the
 * SecondHomeGroup link for selectedTab; pending items and successful refreshes restart that
 * navigation. A separate edit container can slide in over the main container with ViewAnimUtils
 * animations. Only request code 105, from the error dialog, is handled on return, and it closes
 * the activity.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.TabIcon;
import com.zennevia.cra.widget.utils.BookInfo;
import com.zennevia.cra.widget.utils.ViewAnimUtils;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.BaseTabbedModuleActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.HomeModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.screens.SecondHomeGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel.ModuleViewState;

import navigation.NavigationManager;
import navigation.ScreenLink;

import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class SecondHomeModuleActivity extends BaseTabbedModuleActivity {
  private BaseModuleViewModel viewModel;

  /**
   * Both are looked up in onCreate and animated by the two visibility setters below.
   */
  private ViewGroup mainContainer;
  private ViewGroup editContainer;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setModuleType(2);

    viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

    // Registered first because its handler starts the attach step that later fills the module
    // state.
    viewModel.getUpdateSecondHomeState().observe(this, r -> handleAttachedResult(r));

    viewModel.getModuleState().observe(this, r -> applyHomeData(savedInstanceState, r));

    viewModel.getPendingModuleState().observe(this, r -> applyHomeItems(savedInstanceState, r));

    viewModel.getOpenInfoState().observe(this, r -> openModalOnSuccess(r));

    viewModel.getRefreshState().observe(this, r -> handleHomeUpdate(savedInstanceState, r));

    // Status changes rebuild the tabs through buildHomePagesAlt, passing the error flag as
    // setFlag.
    setModuleListener(
        new ModuleListener() {
          @Override
          public void onStatusChanged(boolean visible, boolean error, boolean schedule) {
            buildHomePagesAlt(visible, error);
          }

          @Override
          public void onInfoChanged(String name, String info, String subtitle) {
            viewModel.dispatch("onSaveCurrentModuleInfo", name, info, subtitle);
          }
        });

    // The edit screen is started with launch rather than launchForResult, so its return is not
    // handled in onActivityResult.
    findViewById(R.id.module_home_info_photo).setOnClickListener(view -> openHomeInfoEdit(view));

    mainContainer = findViewById(R.id.home_module_main_container);
    editContainer = findViewById(R.id.home_module_edit_container);

    // toggleEditView only goes toward the edit view. Nothing in this class calls
    // setMainContainerVisible(true) or setEditContainerVisible(false).
    findViewById(R.id.module_home_info_edit).setOnClickListener(view -> toggleEditView(view));

    // This uses sendAction rather than dispatch and starts the chain that ends in
    // handleAttachedResult.
    viewModel.sendAction("onUpdateSecondHome");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    viewModel.getModuleState().removeObservers(this);
    viewModel.getPendingModuleState().removeObservers(this);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code is ignored, so unlike the pet module no return here triggers a
    // refresh.
    if (requestCode == 105) {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsEvents.INSTANCE.trackSecondaryHome();
  }

  /**
   * The result arrives on the refresh state and reaches handleHomeUpdate.
   */
  public void refreshHome() {
    viewModel.dispatch("onRefresh", "0061");
  }

  /**
   * "onAttached" is dispatched whatever handleSuccessResult returns, so loading continues even
   * after an unsuccessful update.
   */
  private void handleAttachedResult(Resource<Boolean> r) {
    handleSuccessResult(r);
    viewModel.dispatch("onAttached", "0061");
  }

  /**
   * Null resource or data opens the error dialog (code 105). Otherwise the header and carousel are
   * set as in the pet module; the BookInfo cast means every widget must be one.
   */
  private void applyHomeData(Bundle bundle, Resource<ModuleViewState> r) {
    if (r == null || r.data == null) {
      BaseCraDialogActivity.start3(
          SecondHomeModuleActivity.this,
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

      // A true flag shows the error banner with the new-alert text, and false shows the all-ok
      // banner. The same flag also goes to buildHomePages as setFlag.
      if (data.hasSecondHomeFlag()) {
        showStatusBannerError(getString(R.string.dashboard_new_alert_message));
      } else {
        showStatusBanner(getString(R.string.home_alert_all_ok));
      }

      buildHomePages(data.isEnabled(), data.hasSecondHomeFlag());
      launchHomeModule(bundle);
    }
  }

  /**
   * Only the carousel is replaced, and incomplete data is skipped without a dialog.
   */
  private void applyHomeItems(Bundle bundle, Resource<ModuleViewState> r) {
    if (r != null && r.data != null && r.data.getWidgets() != null) {
      setCarouselItems(r.data.getWidgets());
      launchHomeModule(bundle);
    }
  }

  private void openModalOnSuccess(Resource<Boolean> r) {
    if (r.status == ResourceStatus.SUCCESS) {
      launchModal(SecondHomeModuleActivity.this, SDModalActivity.class);
    }
  }

  /**
   * Navigation restarts only when the base-class check returns true.
   */
  private void handleHomeUpdate(Bundle bundle, Resource<Boolean> r) {
    if (handleSuccessResult(r)) {
      launchHomeModule(bundle);
    }
  }

  private void openHomeInfoEdit(View view) {
    AnalyticsEvents.INSTANCE.trackEditMainHome();
    BaseCraActivity.launch(SecondHomeModuleActivity.this, HomeModuleEditActivity.class);
  }

  private void toggleEditView(View view) {
    setMainContainerVisible(false);
    setEditContainerVisible(true);
  }

  private void openHomeInfoPage(TabIcon tabIcon) {
    viewModel.dispatch("onOpenInfo", "0061");
  }

  private void openHomeDetail(TabIcon tabIcon) {
    viewModel.dispatch("onOpenInfo", "0060");
  }

  /**
   * SecondHomeGroup's link list is indexed by selectedTab, and any exception is logged rather than
   * rethrown.
   */
  private void launchHomeModule(Bundle bundle) {
    try {
      NavigationManager.init(
          this,
          SecondHomeGroup.getInstance(),
          SecondHomeGroup.getInstance().getScreenLinks().get(
              selectedTab
          ),
          bundle);
    } catch (Exception e) {
      Log.e("SecondHomeModuleActivit", "onCreate: ", e);
    }
  }

  /**
   * Examples: moduleStatus false gives position 1 and an "onOpenInfo" "0061" listener whatever
   * setFlag is. True with setFlag true gives position 2 and no listener. True with false leaves
   * the position unset.
   */
  private void buildHomePages(boolean moduleStatus, boolean setFlag) {
    List<TabItem> tabs = new ArrayList<>();
    tabs.add(
        new TabItem(
            getString(R.string.module_home_page1_title), SecondHomeGroup.secondHomeScreen, true));

    TabItem secondTab =
        new TabItem(
            getString(R.string.module_home_page2_title), SecondHomeGroup.homeSensorScreen, moduleStatus);

    if (!moduleStatus) {
      secondTab.setPosition(1);
      secondTab.setListener(tabIcon -> openHomeInfoPage(tabIcon));
    } else if (setFlag) {
      secondTab.setPosition(2);
    }

    tabs.add(secondTab);

    populateTabs(tabs);
  }

  /**
   * Showing uses slideUp and hiding uses editSlideDownAndHide, the reverse pairing of the main
   * container's setter.
   */
  public void setEditContainerVisible(boolean isVisible) {
    if (isVisible) {
      ViewAnimUtils.slideUp(editContainer);
    } else {
      ViewAnimUtils.editSlideDownAndHide(editContainer);
    }
  }

  public void setMainContainerVisible(boolean isVisible) {
    if (isVisible) {
      ViewAnimUtils.editSlideUp(mainContainer);
    } else {
      ViewAnimUtils.slideDownAndHide(mainContainer);
    }
  }

  /**
   * Same branching as buildHomePages, but it applies the tabs through setTabs and the disabled tab
   * dispatches "0060".
   */
  private void buildHomePagesAlt(boolean moduleStatus, boolean setFlag) {
    List<TabItem> tabs = new ArrayList<>();
    tabs.add(
        new TabItem(
            getString(R.string.module_home_page1_title), SecondHomeGroup.secondHomeScreen, true));

    TabItem secondTab =
        new TabItem(
            getString(R.string.module_home_page2_title), SecondHomeGroup.homeSensorScreen, moduleStatus);

    if (!moduleStatus) {
      secondTab.setPosition(1);
      secondTab.setListener(tabIcon -> openHomeDetail(tabIcon));
    } else if (setFlag) {
      secondTab.setPosition(2);
    }

    tabs.add(secondTab);

    setTabs(tabs);
  }
}
