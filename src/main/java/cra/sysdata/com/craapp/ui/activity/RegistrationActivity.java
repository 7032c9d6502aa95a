/*
 * Hosts the registration screens under a toolbar with a close icon. It keeps a Bundle that the
 * screens can read and replace through the getter and setter. The flow starts through
 * NavigationManager. Both the toolbar close action and the system back button act only when the
 * current screen is not the root.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.RelativeLayoutAltBinding2;
import cra.sysdata.com.craapp.ui.activity.screens.RegistrationGroup;

import it.allianz.mycare.R;

import navigation.NavigationManager;

public class RegistrationActivity extends BaseCraActivity {

    /**
     * Shared storage for the registration screens. onCreate always replaces it with a new empty
     * Bundle and never fills it from savedInstanceState, so its contents are lost when the
     * activity is recreated.
     */
    private Bundle pendingBundle;

    @Override
    RelativeLayoutAltBinding2 getBinding() {
        return (RelativeLayoutAltBinding2) mBinding;
    }

    @Override()
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_registration);

        // base view
        this.initContainer(R.id.register_root_view);

        // initialize toolbar
        SDToolbarWidget toolbar = this.initToolbar(2, R.drawable.ic_close);
        // Close-icon taps go to onToolbarBackClick, which ignores them on the root screen.
        toolbar.setListener(controlPanel -> onToolbarBackClick(controlPanel));
        toolbar.setSubtitle(getString(R.string.register_view_title));

        pendingBundle = new Bundle();

        // setup future screens, passing the initial bundle
        NavigationManager.init(this, RegistrationGroup.getInstance(), RegistrationGroup.registrationScreen, savedInstanceState);
    }

    /*
     *  Closes the activity unless the navigation manager reports the root screen.
     */
    private void onToolbarBackClick(ControlPanel controlPanel) {

        // On any screen after the root, close finishes the whole activity rather than stepping
        // back one screen; on the root screen, it does nothing.
        if (!NavigationManager.isRootScreen(this)) {
            finish();
        }
    }

    @Override()
    public void onBackPressed() {
        // On the root screen, back does nothing; on later screens, the base class handles it.
        if (!NavigationManager.isRootScreen(this)) {
            super.onBackPressed();
        }
    }

    public Bundle getPendingBundle() {
        return pendingBundle;
    }

    /**
     * Replaces the shared bundle entirely; passing null means getPendingBundle will return null.
     */
    public void setPendingBundle(Bundle pendingBundle) {
        this.pendingBundle = pendingBundle;
    }
}
