/*
 * Modal activity whose content is the profile documentation fragment. It offers an intent factory
 * so that callers can start it.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ProfileDocumentationFragment;

public class ProfileDocumentationActivity extends BaseModalActivity {

    @Override
    public AnimatedListFragment createContentFragment() {
        return new ProfileDocumentationFragment();
    }

    /**
     * Returns a plain explicit intent with no extras, so the fragment gets no input from the
     * caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileDocumentationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
