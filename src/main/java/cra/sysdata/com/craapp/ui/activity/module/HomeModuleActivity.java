/*
 * Shows the home module as a tabbed screen whose second tab depends on two flags. onCreate
 * registers observers on five view model streams, then dispatches onUpdateHome. Its result sets
 * the enabled field and triggers onAttached. The module state that follows fills the header
 * carousel, builds the tabs and starts HomeGroup navigation at the selected tab. The module
 * listener rebuilds tabs on status changes and saves three page texts through the view model. The
 * edit button swaps the main container for the edit container with slide animations. Request 105
 * from the error dialog finishes the activity.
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
import cra.sysdata.com.craapp.ui.activity.screens.HomeGroup;
import cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel;

import navigation.ScreenLink;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;

public class HomeModuleActivity extends BaseTabbedModuleActivity {

    private BaseModuleViewModel viewModel;
    private ViewGroup mainContainer;
    private ViewGroup editContainer;
    /**
     * Latest flag from onUpdateHome, false until the first result. It picks the code sent with
     * onAttached and onRefresh, and it is passed as isDark, so when true only the first tab is
     * built.
     */
    private boolean enabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setModuleType(2);

        viewModel = ViewModelProviders.of(this).get(BaseModuleViewModel.class);

        viewModel.getUpdateHomeState().observe(this, this::handleAttached);

        viewModel.getModuleState().observe(this, resource -> observeHomeModule(savedInstanceState, resource));

        viewModel.getPendingModuleState().observe(this, this::onModuleListChanged);

        viewModel.getOpenInfoState().observe(this, this::handleModalState);

        viewModel.getRefreshState().observe(this, resource -> {
            handleSaveResult(savedInstanceState, resource);
        });

        // Status changes go through buildPageListWithHandler and setTabs; info changes send all
        // three page texts in one onSaveCurrentModuleInfo dispatch.
        setModuleListener(new ModuleListener() {
            @Override
            public void onStatusChanged(boolean pg2Enabled, boolean pg2Activated, boolean hideSecondaryTab) {
                buildPageListWithHandler(pg2Enabled, pg2Activated, hideSecondaryTab);
            }

            @Override
            public void onInfoChanged(String page1Info, String page2Info, String page3Info) {
                viewModel.dispatchWithArgs("onSaveCurrentModuleInfo", page1Info, page2Info, page3Info);
            }
        });


        findViewById(R.id.module_home_info_photo).setOnClickListener(this::onPhotoClick);

        mainContainer = findViewById(R.id.home_module_main_container);
        editContainer = findViewById(R.id.home_module_edit_container);

        findViewById(R.id.module_home_info_edit).setOnClickListener(this::onEditClick);

        // invoke this after observers are registered
        viewModel.dispatch("onUpdateHome");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only these two observers are removed explicitly; the others are cleared when the
        // lifecycle reaches destroyed.
        viewModel.getModuleState().removeObservers(this);
        viewModel.getPendingModuleState().removeObservers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsEvents.INSTANCE.trackHomeMainPage();
    }

    /**
     * Showing uses slideUp and hiding uses the edit-specific slide down; setMainContainerVisible
     * uses the opposite pair, so the two containers animate in step during onEditClick.
     */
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

    /**
     * Uses the last known enabled flag; the result arrives on the refresh state and, on success,
     * restarts navigation through handleSaveResult.
     */
    public void refreshHome() {
        viewModel.dispatchWithArgs("onRefresh", enabled? "1061" : "0060" );
    }

    private void handleAttached(Resource resource) {
        // The return value is ignored, so onAttached is dispatched whatever the status.
        handleSuccessResult(resource);

        // A resource without a payload (an error the sync raised) keeps the flag already known.
        if (resource.data != null) {
            // The update home stream must carry a Boolean payload; any other type throws
            // ClassCastException.
            enabled = (Boolean) resource.data;
        }
        viewModel.dispatchWithArgs("onAttached", enabled? "1061" : "0060" );
    }

    /**
     * A null resource or payload shows the generic error dialog with request 105, whose result
     * finishes the activity.
     */
    private void observeHomeModule(Bundle savedInstanceState, Resource resource) {
        if (resource != null && resource.data != null) {
            BaseModuleViewModel.ModuleViewState moduleViewState = (BaseModuleViewModel.ModuleViewState) resource.data;
            updateToolbarTitle(moduleViewState.getModuleType());
            showActiveHeader(moduleViewState.getSortOrder(), moduleViewState.getModuleName());
            if (moduleViewState.getWidgets() != null) {
                setHeaderItems(moduleViewState.getWidgets());
                // Selects the first widget whose title equals the module info ignoring case, e.g.
                // info "garden" with titles "House", "Garden" moves the carousel to index 1. With
                // no match the position is not set.
                for (int i = 0; i < moduleViewState.getWidgets().size(); i++) {
                    BookInfo widget = (BookInfo) moduleViewState.getWidgets().get(i);
                    if (moduleViewState.getModuleInfo().equalsIgnoreCase(widget.getTitle())) {
                        setCarouselPosition(i);
                        break;
                    }

                }
            }
            // At this point enabled holds the onUpdateHome result, because that result is what
            // dispatched onAttached.
            buildPageList(moduleViewState.isEnabled(), moduleViewState.hasSecondHomeFlag(), enabled);
            launchHomeFragment(savedInstanceState);
        } else {
            BaseCraDialogActivity.start3(this, getString(R.string.common_dialog_warning_title), getString(R.string.common_error_message), 105);
        }
    }

    private void launchHomeFragment(Bundle savedInstanceState) {
        try {
            // selectedTab indexes HomeGroup's screen links; an index out of range or any other
            // failure is logged and no fragment is started.
            navigation.NavigationManager.init(this, HomeGroup.getInstance(), HomeGroup.getInstance().getScreenLinks().get(selectedTab), savedInstanceState);
        } catch (Exception e) {
            Log.e("HomeModuleActivity", "onCreate: ", e);
        }
    }

    /**
     * The first tab is always enabled. The second is added only when isDark is false, and enabled
     * only when isEnhancedVisible is true. If enhanced and selected, it gets position 2. If not
     * enhanced, it gets position 1 and a listener that dispatches onOpenInfo. Trace: false, x,
     * false gives two tabs, the second disabled at position 1 with that listener.
     */
    private void buildPageList(boolean isEnhancedVisible, boolean selected, boolean isDark) {
        List<TabItem> tabItems = new ArrayList<>();
        tabItems.add(new TabItem(getString(R.string.module_home_page1_title), HomeGroup.homeScreen, true));
        if (!isDark) {
            TabItem item = new TabItem(getString(R.string.module_home_page2_title), HomeGroup.homeSensorScreen, isEnhancedVisible);
            if (isEnhancedVisible) {
                if (selected) {
                    item.setPosition(2);
                }
            } else {
                item.setPosition(1);
                item.setListener(this::onPageOneInfoOpen);
            }
            tabItems.add(item);
        }
        populateTabs(tabItems);
    }

    /**
     * Same list as buildPageList, but handed to setTabs instead of populateTabs, with
     * onPageTwoInfoOpen as the listener.
     */
    private void buildPageListWithHandler(boolean isEnhancedVisible, boolean selected, boolean isDark) {
        List<TabItem> tabItems = new ArrayList<>();
        tabItems.add(new TabItem(getString(R.string.module_home_page1_title), HomeGroup.homeScreen, true));
        if (!isDark) {
            TabItem item = new TabItem(getString(R.string.module_home_page2_title), HomeGroup.homeSensorScreen, isEnhancedVisible);
            if (isEnhancedVisible) {
                if (selected) {
                    item.setPosition(2);
                }
            } else {
                item.setPosition(1);
                item.setListener(this::onPageTwoInfoOpen);
            }
            tabItems.add(item);
        }
        setTabs(tabItems);
    }

    private void onModuleListChanged(Resource resource) {
        // Only the carousel items are updated from the pending state; a missing widget list leaves
        // them as they are.
        if (resource != null && resource.data != null && ((BaseModuleViewModel.ModuleViewState) resource.data).getWidgets() != null) {
            setCarouselItems(((BaseModuleViewModel.ModuleViewState) resource.data).getWidgets());
        }
    }

    private void onPageOneInfoOpen(TabIcon icon) {
        viewModel.dispatchWithArgs("onOpenInfo", "0060");
    }

    private void handleModalState(Resource resource) {
        // Statuses other than SUCCESS open nothing.
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            launchModal(this, SDModalActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            finish();
        }
    }

    private void handleSaveResult(Bundle savedInstanceState, Resource resource) {
        if (handleSuccessResult(resource)) {
            // Restarts navigation at the selected tab, reusing the bundle captured in onCreate.
            launchHomeFragment(savedInstanceState);
        }
    }

    private void onPhotoClick(View view) {
        // Records the edit analytics event before opening the edit activity.
        AnalyticsEvents.INSTANCE.trackEditMainHome();
        BaseCraActivity.launch(this, HomeModuleEditActivity.class);
    }

    private void onEditClick(View view) {
        setMainContainerVisible(false);
        setEditContainerVisible(true);
    }

    private void onPageTwoInfoOpen(TabIcon tabIcon) {
        viewModel.dispatchWithArgs("onOpenInfo", "0060");
    }
}
