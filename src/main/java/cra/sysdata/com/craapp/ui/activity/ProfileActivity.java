/*
 * Hosts the profile screens under a toolbar titled for the profile, with user-image loading turned
 * on, and starts the flow through NavigationManager. Every activity result is passed on to an
 * optional listener. The toolbar back icon always finishes the activity, while the system back
 * button is ignored on the root screen.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.RelativeContainerBaseBinding;
import cra.sysdata.com.craapp.ui.activity.screens.ProfileFlow;

import it.allianz.mycare.R;

import navigation.NavigationManager;

public class ProfileActivity extends BaseCraActivity {

    /**
     * Notified on every activity result, whatever the request or result code. While it is null, no
     * one is told.
     */
    private ActivityResultListener resultListener;

    /*
     *  Closes the activity when the toolbar back icon is tapped.
     */
    private void onToolbarBackClick(VisibilityState visibilityState) {
        finish();
    }

    @Override
    RelativeContainerBaseBinding getBinding() {
        return (RelativeContainerBaseBinding) mBinding;
    }

    /**
     * Callback with no arguments, so a listener learns only that some result arrived, not which
     * one.
     */
    public interface ActivityResultListener {
        void onResult();
    }

    @Override()
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);

        // Asks the base class to load the user image for this activity.
        this.setShouldLoadUserImage(true);

        // base view
        this.initContainer(R.id.profile_root_view);

        // initialize toolbar
        SDToolbarWidget toolbar = this.initToolbar(4);

        toolbar.setSubtitle(getString(R.string.profile_title));
        toolbar.setLeftIconClickListener(visibilityState -> onToolbarBackClick(visibilityState));

        // setup future screens
        NavigationManager.init(this, ProfileFlow.getInstance(), ProfileFlow.profileScreen, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that base and fragment handling happen before the listener is told.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onResult();
        }
    }

    @Override()
    public void onBackPressed() {

        // On the root screen, back does nothing, so the toolbar icon is the way out from there.
        if (!NavigationManager.isRootScreen(this)) {
            super.onBackPressed();
        }
    }
}
