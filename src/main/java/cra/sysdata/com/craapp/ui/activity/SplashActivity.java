/*
 * Startup screen that animates the splash layout between two constraint sets and asks
 * VersionCheckViewModel to check the version and retrieve errors. A required update opens a
 * warning dialog with request code 103. Otherwise, or when the check fails, checkLoginStatus waits
 * on hawkReadyObservable, then starts FCM registration, opens LoginActivity with the FROM extra
 * forwarded, and finishes. onResume runs the login path again when the warning was shown and the
 * optional-update flag is true. onDestroy removes the observer and disposes the subscription.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.network.fcm.MyCareFcmRegistrationService;
import cra.sysdata.com.craapp.viewmodel.VersionCheckViewModel;

import it.allianz.mycare.R;

public class SplashActivity extends FragmentActivity {
    private VersionCheckViewModel viewModel;
    /**
     * Stays null until a successful version result, then holds isUpdateOptional. onResume reads
     * it.
     */
    private Boolean updateRequired;
    /**
     * Set only when the update-required dialog has been started.
     */
    private boolean warningShown;
    io.reactivex.disposables.Disposable subscription = null;
    private void transitionLayout(int id) {
        final ConstraintLayout layout = findViewById(R.id.root);
        // Posted to the layout's queue, so it runs after onCreate returns rather than during it.
        layout.post(() -> applyConstraintSet(id, layout));
    }

    private void applyConstraintSet(int id, ConstraintLayout layout) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Constraints are cloned from the given layout resource, here
        // activity_splash_transition_end, and applied to the live root.
        constraintSet.clone(this, id);
        constraintSet.applyTo(layout);

        Transition transition = new ChangeBounds();
        transition.setInterpolator(new OvershootInterpolator());
        // ChangeBounds with an OvershootInterpolator animates each view to its new bounds.
        TransitionManager.beginDelayedTransition(layout, transition);
    }

    /**
     * The Boolean emitted by the observable is not inspected, so any emission leads to login.
     * finish means back from LoginActivity does not return to the splash.
     */
    private void navigateToLogin(Boolean aBoolean)throws Exception {
        startFcmRegistration();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("FROM", getIntent().getStringExtra("FROM"));
        startActivity(intent);
        finish();
    }

    private void onVersionResult(Resource<VersionCheckViewModel.VersionCheckState> so) {
        Resource.ResourceStatus status = so.status;
       if (status == Resource.ResourceStatus.SUCCESS) {
           VersionCheckViewModel.VersionCheckState vcs = so.data;
           updateRequired = vcs.isUpdateOptional();
           if (vcs.isUpdateRequired()) {
               warningShown = true;
               Intent intent = BaseCraDialogActivity.createIntent(this,
                       getString(R.string.common_dialog_warning_title), vcs.getVersionName(), null, null, 103, null);
               startActivityForResult(intent, 103);
               overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
           } else {
               checkLoginStatus();
           }
       }  else if (status == Resource.ResourceStatus.FAILED) {
           checkLoginStatus();
       }
    }

    private void checkLoginStatus() {
        // Prevents a second subscription when both onVersionResult and onResume call this. A new
        // one is made only if none exists or the last one was disposed.
        if (subscription == null || subscription.isDisposed()) {
            subscription = AppBootstrap.getInstance()
                    .hawkReadyObservable()
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        navigateToLogin(aBoolean);
                    });
        }
    }

    private void startFcmRegistration() {
        Intent i = new Intent(this, MyCareFcmRegistrationService.class);
        // Work is queued under the fixed job id 3.
        JobIntentService.enqueueWork(
                this,
                new ComponentName(this, MyCareFcmRegistrationService.class),
                3,
                i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_transition_start);
        transitionLayout(R.layout.activity_splash_transition_end);
        viewModel = ViewModelProviders.of(this).get(VersionCheckViewModel.class);
        // Both requests go through the same view model, but only the version result is observed
        // here.
        viewModel.request("onCheckVersion");
        // Start retrieving the list of errors
       viewModel.request("onRetrieveErrors");
       // With this activity as lifecycle owner, LiveData delivers results only while the activity
       // is at least started.
       viewModel.getVersionLiveData().observe(this,
                s-> this.onVersionResult(s));
  }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observers, disposes the subscription and nulls it, so checkLoginStatus would
        // create a new one.
        viewModel.getVersionLiveData().removeObservers(this);
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateRequired is checked for null first: it stays null before any successful result,
        // and unboxing null would throw.
        if (updateRequired != null && updateRequired &&  warningShown) {
            checkLoginStatus();
        }
    }
}
