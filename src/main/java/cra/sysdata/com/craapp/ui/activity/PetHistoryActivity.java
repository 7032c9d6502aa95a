/*
 * Hosts the pet history screens, combining a toolbar with a period tab widget, a view model that
 * supplies app data and period data, and a NavigationManager flow. onCreate wires up the toolbar
 * and observes the view model's app data, so the subtitle is set from the current pet's name. It
 * then starts the flow and asks the view model to fetch app data. Each onResume returns to the
 * link screen and reloads data for the selected period; a tab change reloads through
 * onPeriodSelected in the same way.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDTabListPeriodWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.databinding.ContainerRelativeLayoutBinding;
import cra.sysdata.com.craapp.ui.activity.screens.PetHistoryFlow;
import cra.sysdata.com.craapp.viewmodel.module.PetHistoryViewModel;

import it.allianz.mycare.R;

import navigation.NavigationManager;

public class PetHistoryActivity extends BaseCraActivity implements SDTabListPeriodWidget.PeriodSelectedListener {

    private SDToolbarWidget toolbar;
    private PetHistoryViewModel viewModel;

    @Override
    ContainerRelativeLayoutBinding getBinding() {
        return (ContainerRelativeLayoutBinding) mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pet_history);

        // create ViewModel for this activity
        viewModel = ViewModelProviders.of(this).get(PetHistoryViewModel.class);

        initContainer(R.id.pet_history_root_view);

        // The toolbar's inner Toolbar becomes the action bar, and its title is cleared so that
        // only the subtitle text shows.
        toolbar = initToolbar(1);
        toolbar.setLeftIconClickListener(visibilityState -> onToolbarBackClick(visibilityState));

        // change the user interface
        setSupportActionBar(toolbar.getToolbar());
        toolbar.showBottomIcon();
        // Registers this activity so that tab changes call onPeriodSelected.
        toolbar.setListenerTab(this);
        getSupportActionBar().setTitle(null);
        toolbar.setVisibility(View.VISIBLE);


        // start observing the app data coming from the PetHistoryViewModel
        viewModel.getAppDataLiveData().observe(this, createPropertyObserver());

        // setup future screens
        NavigationManager.init(this, PetHistoryFlow.getInstance(), PetHistoryFlow.petHistoryLinkScreen, savedInstanceState);

        // The dispatch comes after observe is attached, so the result reaches updateTitle.
        viewModel.dispatch("onRetrieveAppData");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationManager.navigateTo(this, PetHistoryFlow.petHistoryLinkScreen);

        // Runs on every resume, including the first one, so data is loaded for whichever tab is
        // selected at that moment.
        onPeriodSelected(toolbar.getTabWidget().getPeriodTypeSelected());
    }

    /*
     *  Closes the activity when the toolbar back icon is tapped.
     */
    private void onToolbarBackClick(VisibilityState visibilityState) {
        finish();
    }

    private Observer<Resource<AppData>> createPropertyObserver() {
        return mstResource -> updateTitle(mstResource);
    }

    /**
     * Only a result that handleSuccessResult accepts changes the subtitle. A missing resource,
     * data or current pet gives an empty name. For a pet named "Rex", the format string receives
     * "REX".
     */
    private void updateTitle(Resource mstAppData) {

        if (handleSuccessResult(mstAppData)) {

            AppData appData = mstAppData != null ? ((AppData) mstAppData.data) : null;
            PetProperty petProperty = appData != null ? appData.getCurrentPetProperty() : null;
            String title = petProperty != null ? petProperty.getName() : "";
            toolbar.setSubtitle(getString(R.string.pet_historical_activity_title_android, title.toUpperCase()));
        }
    }

    @Override
    public void onPeriodSelected(String periodTypeSelected) {
        // Shows the loading wheel, then asks the view model to load data for the given period key.
        showLoadingWheel();
        viewModel.dispatchWith("onLoadData", periodTypeSelected);
    }

}
