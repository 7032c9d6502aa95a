/*
 * Shows the profile info fragment inside the base fragment activity and offers an intent factory
 * for starting it. Three bus handlers cover permission results, dialog button clicks and photo
 * view events. Each one forwards to the base class, so the @Produce annotation sits on this type.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ProfileInfoFragment;

import bus.annotation.Produce;

public class ProfileInfoActivity extends BaseFragmentActivity {

    @Override
    public AnimatedListFragment createContentFragment() {
        return new ProfileInfoFragment();
    }

    /**
     * Returns a plain explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override()
    @Produce()
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount fc) {
        super.onConsumeUIPermissionGrantedResponseEvent(fc);
    }

    @Override()
    @Produce()
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent args) {
        super.onConsumeSDDialogFragmentEvent(args);
    }

    @Override
    @Produce
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent event) {
        super.onConsumePhotoViewEvent(event);
    }
}
