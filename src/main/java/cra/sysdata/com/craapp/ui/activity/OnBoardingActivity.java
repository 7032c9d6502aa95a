/*
 * Hosts onboarding on top of ImagePickerActivity. It shows OnBoardingFlow's first screen with the
 * toolbar hidden. When the result for request code 666 arrives, it either opens the dashboard or
 * just finishes, depending on the SHOW_CONFIRM extra. Several bus handlers are re-declared only to
 * call the base implementation.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cra.sysdata.com.craapp.databinding.RelativeLayoutBinding;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.screens.OnBoardingFlow;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;

import bus.annotation.Produce;
import navigation.NavigationManager;

import it.allianz.mycare.R;

public class OnBoardingActivity extends ImagePickerActivity {
    /**
     * Builds the launch intent, storing the two flags as the SHOW_TAKE_PHOTO and SHOW_CONFIRM
     * extras.
     */
    public static Intent createIntent(final Context context, final boolean takePhoto, final boolean confirm) {
        final Intent intent = new Intent(context, OnBoardingActivity.class);
        intent.putExtra("SHOW_TAKE_PHOTO", takePhoto);
        intent.putExtra("SHOW_CONFIRM", confirm);
        return intent;
    }

    @Override
    RelativeLayoutBinding getBinding() {
        return (RelativeLayoutBinding) mBinding;
    }

    /**
     * Without SHOW_CONFIRM, where an absent extra counts as false, the dashboard starts; with it,
     * this activity just finishes.
     */
    public void proceedAfterPhotoOrConfirm() {
        final boolean showConfirm = getIntent().getBooleanExtra("SHOW_CONFIRM", false);
        if (!showConfirm) {
            startDashboard();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 proceeds whatever the result code, cancelled included; any other code
        // does nothing beyond the base call.
        switch (requestCode) {
            case 666:
                proceedAfterPhotoOrConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.onBackPressed(OnBoardingActivity.this)) {
            super.onBackPressed();
        }
    }

    @Override
    @Produce
    public void onConsumePhotoViewEvent(final PhotoView.PhotoEvent photoEvent) {
        super.onConsumePhotoViewEvent(photoEvent);
    }

    @Override
    @Produce
    public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
        super.onConsumeSDDialogFragmentEvent(buttonClickEvent);
    }

    @Override
    @Produce
    public void onConsumeUIPermissionGrantedResponseEvent(final FlagAndCount flagAndCount) {
        super.onConsumeUIPermissionGrantedResponseEvent(flagAndCount);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);
        initContainer(R.id.on_boarding_root_view);
        initToolbar(0);
        hideToolbar();
        NavigationManager.init(OnBoardingActivity.this, OnBoardingFlow.getInstance(), OnBoardingFlow.onBoardingScreen, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsEvents.INSTANCE.trackQuestionnaire();
    }
}
