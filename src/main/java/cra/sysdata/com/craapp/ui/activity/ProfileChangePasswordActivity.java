/*
 * Modal activity whose content is a change-password fragment, supplied by createContentFragment
 * for the base class to place.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ChangePasswordFragment2;

public class ProfileChangePasswordActivity extends BaseModalActivity {

    @Override()
    public AnimatedListFragment createContentFragment() {
        return new ChangePasswordFragment2();
    }

    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base setup.
        super.onCreate(savedInstanceState);
    }
}
