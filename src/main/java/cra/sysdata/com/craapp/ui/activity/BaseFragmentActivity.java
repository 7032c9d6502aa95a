/*
 * Abstract base for screens that inflate the modal template layout, make its close button finish
 * the activity, and on a fresh start put the fragment from createContentFragment into the
 * container. The three @Produce overrides pass their bus events to the superclass unchanged.
 * getBinding casts the shared mBinding, so it is only valid after onCreate has assigned it.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import bus.annotation.Produce;

import cra.sysdata.com.craapp.databinding.ImageButtonBaseBinding;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;

import it.allianz.mycare.R;

public abstract class BaseFragmentActivity extends ImagePickerActivity  {

    /**
     * Called on every onCreate except a restore. Unlike BaseModalActivity, this class does not
     * check the result for null before adding it.
     */
    abstract AnimatedListFragment createContentFragment();


    @Override
    ImageButtonBaseBinding getBinding() {
        return (ImageButtonBaseBinding) mBinding;
    }


    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    @Produce
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent event) {
        super.onConsumePhotoViewEvent(event);
    }

    @Override
    @Produce
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent e) {
        super.onConsumeSDDialogFragmentEvent(e);
    }

    @Override
    @Produce
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the next line, which reads the close button from this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_base_modal_template);
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(view));
        // A restored activity keeps the fragment the system brought back.
        if (savedInstanceState != null) {
            return;
        }
        // Uses replace, so anything already in the container is removed. The commit has no custom
        // animations, unlike BaseModalActivity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, createContentFragment());
        transaction.commit();
    }


}
