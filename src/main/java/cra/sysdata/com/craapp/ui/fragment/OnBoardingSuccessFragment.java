/*
 * Shows the onboarding confirmation screen with a single labelled button. Tapping it reads the
 * "SHOW_CONFIRM" extra of the launching intent: when the extra is absent or false it starts the
 * dashboard, otherwise it tracks an analytics event and finishes the activity. The host must be an
 * OnBoardingActivity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.CraConfirmViewBaseBinding;
import cra.sysdata.com.craapp.ui.activity.OnBoardingActivity;

import it.allianz.mycare.R;

public class OnBoardingSuccessFragment extends AnimatedListFragment
{
	private CraConfirmViewBaseBinding binding;

	private OnBoardingActivity getOnBoardingActivity()
	{
		return isActivityAvailable() ? (OnBoardingActivity) getActivity() : null;
	}

	private CraConfirmViewBaseBinding getBinding()
	{
		return binding;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_success, container, false);

		setAnimationEnabled(false);
		// Called without a null check, so the host activity must be available when the view is
		// created.
		getOnBoardingActivity().hideToolbar();

		SDButtonWidget confirmButton = getBinding().confirmView.getConfirmButton();
		ItemState2.Builder builder = new ItemState2.Builder();
		builder.withLabel(getString(R.string.survey_compleated_button_title));
		confirmButton.setData(builder.build());
		// The same button that received the label handles the tap, which leads to
		// navigateAfterSuccess.
		confirmButton.setListener(this::onConfirmClicked);

		return binding.getRoot();
	}

	private void onConfirmClicked(ItemState2 state)
	{
		navigateAfterSuccess();
	}

	private void navigateAfterSuccess()
	{
		// A missing extra defaults to false, which takes the dashboard path.
		if (!getOnBoardingActivity().getIntent().getBooleanExtra("SHOW_CONFIRM", false))
		{
			getOnBoardingActivity().startDashboard();
		}
		else
		{
			AnalyticsEvents.INSTANCE.trackEventEleven();

			getOnBoardingActivity().finish();
		}
	}
}
