package cra.sysdata.com.craapp.ui.activity;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.RegistrationPolicyInfoFragment;

/**
 * Info screen on the policy number, opened from the registration form. Its content is a
 * RegistrationPolicyInfoFragment, whose OK button finishes this activity.
 */
public class RegistrationPolicyInfoActivity extends BaseFragmentActivity {

    @Override
    public AnimatedListFragment createContentFragment() {
        return new RegistrationPolicyInfoFragment();
    }
}
