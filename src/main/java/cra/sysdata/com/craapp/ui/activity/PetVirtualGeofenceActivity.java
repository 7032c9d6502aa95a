/*
 * Hosts the virtual geofence list screens under a toolbar that shows a fixed subtitle and the user
 * image, starting the flow through NavigationManager. The toolbar back icon always finishes the
 * activity. The system back button is ignored on the root screen and passed to the base class on
 * any other screen.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.screens.PetVirtualGeofenceFlow;

import it.allianz.mycare.R;

import bus.annotation.Produce;
import navigation.NavigationManager;

public class PetVirtualGeofenceActivity extends BaseCraActivity {
    /**
     * Returns null even though onCreate sets mBinding, so base code calling getBinding gets no
     * binding from this activity.
     */
    @Override
    <T extends ViewDataBinding> T getBinding() {
        // This activity does not expose its data binding.
        return null;
    }

    @Override()
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pet_virtual_geofence);

        // base view
        this.initContainer(R.id.pet_geofence_list_root_view);

        SDToolbarWidget toolbar = this.initToolbar(1);
        toolbar.setSubtitle(getString(R.string.pet_iot_geofence_list_title));
        // The left toolbar icon closes the whole activity, whatever screen is showing.
        toolbar.setLeftIconClickListener(visibilityState -> onToolbarBackClick(visibilityState));
        this.showUserImage();

        // setup future screens
        NavigationManager.init(this, PetVirtualGeofenceFlow.getInstance(), PetVirtualGeofenceFlow.petVirtualGeofenceScreen, savedInstanceState);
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
