/*
 * Shows the delete-account information modal: a base modal layout with a close button, whose
 * container holds a DeleteAccountInformativeFragment that slides in on first creation.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import cra.sysdata.com.craapp.databinding.ImageButtonBaseBinding;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.DeleteAccountInformativeFragment;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class DeleteAccountInformativeActivity extends BaseCraActivity {

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, DeleteAccountInformativeActivity.class);
		return intent;
	}

	@Override ImageButtonBaseBinding getBinding() {
		return (ImageButtonBaseBinding) mBinding;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.layout_base_modal_template);
		initContainer(R.id.container);

		getBinding().closeButton.setOnClickListener(this::onCloseClick);
		setHasContentPadding(false);

		// The fragment is added only on a fresh start; after recreation, savedInstanceState is
		// non-null and the fragment manager restores the existing fragment instead of adding a
		// second one.
		AnimatedListFragment fragment = savedInstanceState == null ? createContentFragment() : null;
		if (fragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
			transaction.replace(R.id.container, fragment);
			transaction.commit();
		}
	}

	private void onCloseClick(View view) {
		finish();
	}

	/**
	 * Public factory that supplies the content fragment used by onCreate.
	 */
	public AnimatedListFragment createContentFragment() {
		return new DeleteAccountInformativeFragment();
	}

	@Override
	public void onBackPressed() {
		// NavigationManager gets the first chance to handle back; the activity closes only when it
		// returns false.
		if (!NavigationManager.onBackPressed(this)) {
			super.onBackPressed();
		}
	}
}
