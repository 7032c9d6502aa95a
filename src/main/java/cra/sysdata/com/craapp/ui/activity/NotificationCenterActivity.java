/*
 * Hosts the notification center. It sets the layout and a toolbar with title and user image, then
 * starts NotificationCenterGroup's screen through NavigationManager, passing the saved state so it
 * can be restored.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.RelativeContentBinding;
import cra.sysdata.com.craapp.ui.activity.screens.NotificationCenterGroup;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class NotificationCenterActivity extends BaseCraActivity {


    /**
     * The left toolbar icon closes the activity directly, skipping the NavigationManager back
     * stack that onBackPressed consults; the VisibilityState argument is ignored.
     */
    private void onLeftIconClick(final VisibilityState addressList) {
        finish();
    }

    /**
     * Back pops a NavigationManager screen when it can and falls back to the default behaviour
     * only otherwise.
     */
    @Override
    public void onBackPressed() {
        if (!NavigationManager.onBackPressed(NotificationCenterActivity.this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        initContainer(R.id.notification_root_view);
        final SDToolbarWidget toolbar = initToolbar(1);
        toolbar.setSubtitle(getString(R.string.notification_center_title));
        toolbar.setLeftIconClickListener(this::onLeftIconClick);
        showUserImage();

        // Load the notification center screen
        NavigationManager.init(NotificationCenterActivity.this, NotificationCenterGroup.getInstance(), NotificationCenterGroup.screen, savedInstanceState);
    }

    @Override
    RelativeContentBinding getBinding() {
        return (RelativeContentBinding) mBinding;
    }
}
