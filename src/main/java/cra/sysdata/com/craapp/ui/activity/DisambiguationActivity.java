/*
 * Shows the disambiguation flow under a hidden toolbar and then continues either to onboarding or
 * to the dashboard. The openOnBoardingAfter flag must be set through setOpenOnBoardingAfter before
 * proceed runs, because proceed reads it to choose the next screen. A result with request code 665
 * also calls proceed.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.RelativeLayoutBinding4;
import cra.sysdata.com.craapp.ui.activity.screens.DisambiguationFlow;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class DisambiguationActivity extends BaseCraActivity {

	private boolean openOnBoardingAfter;

	@Override RelativeLayoutBinding4 getBinding() {
		return (RelativeLayoutBinding4) mBinding;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_disambiguation);
		initContainer(R.id.disambiguation_root_view);
		// The toolbar still serves as the support action bar, with no title, even though it is
		// hidden.
		SDToolbarWidget toolbar = (SDToolbarWidget) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar.getToolbar());
		getSupportActionBar().setTitle(null);
		toolbar.setVisibility(View.GONE);
		// Activates the disambiguation flow
		NavigationManager.init(this, DisambiguationFlow.getInstance(), DisambiguationFlow.disambiguationScreen,
				savedInstanceState);
	}

	public void setOpenOnBoardingAfter(boolean openOnBoarding){
		openOnBoardingAfter = openOnBoarding;
	}

	public void launchOnBoarding(){
		startActivity(OnBoardingActivity.createIntent(DisambiguationActivity.this, true,false));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 665 calls proceed whatever the result code is.
		if(requestCode==665) {
			proceed();
		}
	}

	/**
	 * With openOnBoardingAfter true, onboarding starts and this activity finishes; otherwise the
	 * inherited startDashboard runs and this activity is not finished here.
	 */
	public void proceed() {
		if(openOnBoardingAfter){
			launchOnBoarding();
			finish();
		}else{
			startDashboard();
		}

	}

	@Override
	public void onBackPressed() {
		if (!NavigationManager.onBackPressed(this)) {
			super.onBackPressed();
		}
	}
}
