/*
 * Hosts the disclaimer flow by starting NavigationManager on its first screen and passing back
 * presses to it before the default handling.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cra.sysdata.com.craapp.databinding.RelativeLayoutBinding5;
import cra.sysdata.com.craapp.ui.activity.screens.DisclaimerFlow;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class DisclaimerActivity extends BaseCraActivity {

	@Override RelativeLayoutBinding5 getBinding() {
		return (RelativeLayoutBinding5) mBinding;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_disclaimer);
		initContainer(R.id.disclaimer_root_view);

		// Activates the disclaimer flow
		NavigationManager.init(this, DisclaimerFlow.getInstance(), DisclaimerFlow.disclaimerScreen,
				savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// Only when NavigationManager does not consume back does the activity itself close.
		if (!NavigationManager.onBackPressed(this)) {
			super.onBackPressed();
		}
	}
}
