/*
 * Modal screen that shows ChangePasswordFragment and always goes back to LoginActivity.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ChangePasswordFragment;

public class LoginChangePasswordActivity extends BaseModalActivity {

    @Override
    public AnimatedListFragment createContentFragment() {
        return new ChangePasswordFragment();
    }

    private void onCloseClicked(final View view) {
        onBackPressed();
    }

    /**
     * Back always starts a LoginActivity and then finishes this one, whatever screen launched it.
     */
    @Override
    public void onBackPressed() {
        BaseCraActivity.launch(LoginChangePasswordActivity.this, LoginActivity.class);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on the close button acts like back.
        getBinding().closeButton.setOnClickListener(this::onCloseClicked);
    }
}
