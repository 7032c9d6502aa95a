/*
 * Hosts the pet geofencing location screens under a toolbar that shows a fixed subtitle and the
 * user image. NavigationManager starts the flow at its first screen. The toolbar back icon always
 * finishes the activity. The system back button is ignored on the root screen and passed to the
 * base class on any other screen.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.RelativeLayoutBinding2;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.screens.PetLocalizationFlow;

import it.allianz.mycare.R;

import bus.annotation.Produce;
import navigation.NavigationManager;

public class PetLocalizationActivity extends BaseCraActivity {

    @Override
    RelativeLayoutBinding2 getBinding() {
        return (RelativeLayoutBinding2) mBinding;
    }

    @Override()
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pet_localization);

        // base view
        this.initContainer(R.id.pet_localization_root_view);

        SDToolbarWidget toolbar = this.initToolbar(1);
        toolbar.setSubtitle(getString(R.string.pet_location_geofencing_title));
        // The left toolbar icon closes the whole activity, whatever screen is showing.
        toolbar.setLeftIconClickListener(visibilityState -> onToolbarBackClick(visibilityState));
        this.showUserImage();

        // setup future screens
        NavigationManager.init(this, PetLocalizationFlow.getInstance(), PetLocalizationFlow.petLocalizationScreen, savedInstanceState);
    }

    /*
     * Closes the activity when the toolbar back icon is tapped.
     */
    private void onToolbarBackClick(VisibilityState visibilityState) {
        finish();
    }

    @Override
    public void onBackPressed() {

        // On the root screen, back does nothing, so the toolbar icon is the way out from there.
        if (!NavigationManager.isRootScreen(this)) {
            super.onBackPressed();
        }
    }

    @Override()
    @Produce()
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount fc) {
        super.onConsumeUIPermissionGrantedResponseEvent(fc);
    }
}
