/*
 * Abstract base for modal screens built on the same template layout as BaseFragmentActivity.
 * onCreate inflates the layout, registers the container, makes the close button finish the
 * activity and slides in the subclass's content fragment. hideCloseButton and showCloseButton
 * switch that button between GONE and VISIBLE, so they need the binding that onCreate sets. The
 * @Produce event handlers pass their events straight to the superclass.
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

public abstract class BaseModalActivity extends ImagePickerActivity {

    /**
     * May return null, in which case onCreate leaves the container empty.
     */
    public abstract AnimatedListFragment createContentFragment();


    @Override
    ImageButtonBaseBinding getBinding() {
        return (ImageButtonBaseBinding) mBinding;
    }

    public void hideCloseButton() {
        getBinding().closeButton.setVisibility(View.GONE);
    }

    public void showCloseButton() {
        getBinding().closeButton.setVisibility(View.VISIBLE);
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
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_base_modal_template);
        this.initContainer(R.id.container);
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(view));
        // Called on every onCreate, including a restore, so a restored activity gets a new
        // fragment that replaces the one the system brought back.
        AnimatedListFragment fragment = createContentFragment();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // slide_up animates the new fragment in, and slide_down animates any fragment that
            // this replace removes.
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }




}
