/*
 * Hosts the login screens. It sets the login layout and a close toolbar, reads whether a
 * token-expired dialog should be shown, and starts LoginGroup's login screen through
 * NavigationManager, which also handles back.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.SingleRelativeBaseBinding;
import cra.sysdata.com.craapp.ui.activity.screens.LoginGroup;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class LoginActivity extends BaseCraActivity {
    private boolean shouldShowTokenExpiredDialog;

    /**
     * The close icon only asks NavigationManager to go back and ignores the answer, so unlike the
     * system back button it never finishes the activity by itself.
     */
    private void onToolbarNavigationClick(final ControlPanel controlPanel) {
        NavigationManager.onBackPressed(LoginActivity.this);
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.onBackPressed(LoginActivity.this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        initContainer(R.id.auth_root_view);
        final SDToolbarWidget toolbarWidget = initToolbar(2, R.drawable.ic_close);
        toolbarWidget.setListener(this::onToolbarNavigationClick);
        toolbarWidget.setSubtitle(getString(R.string.recovery_password_view_title));
        // Defaults to false when the extra is absent; it is read through
        // isShouldShowTokenExpiredDialog.
        shouldShowTokenExpiredDialog = getIntent().getBooleanExtra("EXTRA_SHOULD_SHOW_TOKEN_EXPIRED_DIALOG", false);

        // Load the login screen
        NavigationManager.init(LoginActivity.this, LoginGroup.getInstance(), LoginGroup.loginScreen, savedInstanceState);
    }

    @Override
    SingleRelativeBaseBinding getBinding() {
        return (SingleRelativeBaseBinding) mBinding;
    }

    public boolean isShouldShowTokenExpiredDialog() {
        return shouldShowTokenExpiredDialog;
    }
}
