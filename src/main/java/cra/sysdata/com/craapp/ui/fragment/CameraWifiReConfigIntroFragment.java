/*
 * Shows the intro step for reconfiguring a camera's Wi‑Fi, with a primary button and a
 * customer‑care toggle. The primary button navigates to the Wi‑Fi configuration screen of the
 * camera flow. The toggle opens an assistance dialog tagged with this class's name. The dialog's
 * button press comes back through the bus handler, which dials the assistance number and records
 * analytics, or only logs when another button was used. Every resume also records a camera‑error
 * analytics event.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.AbstractCameraWifiConfigBinding;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.screens.CameraWifiFlow;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;

import bus.annotation.Produce;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class CameraWifiReConfigIntroFragment extends AnimatedListFragment
{

	/**
	 * Data‑binding object created in onCreateView; null before that point.
	 */
	private AbstractCameraWifiConfigBinding binding;

	/**
	 * Returns null when the fragment is not attached; the cast assumes the host is
	 * CameraWifiConfigActivity and throws ClassCastException otherwise.
	 */
	private CameraWifiConfigActivity getCameraActivity() {

		if (hasActivity()) {
			return (CameraWifiConfigActivity) getActivity();
		}

		return null;
	}

	private AbstractCameraWifiConfigBinding getBinding() {
		return binding;
	}

	/**
	 * The clicked item is ignored; any click on the primary button goes to the configuration
	 * screen.
	 */
	private void onPrimaryButtonClick(final ItemState2 selectedValueItem) {
		NavigationManager.navigateTo(getCameraActivity(), CameraWifiFlow.cameraWifiConfigScreen);
	}

	private void onCareButtonClick(final ToggleState selectedValueItem) {

		// The dialog is tagged with this class's simple name so that
		// onConsumeSDDialogFragmentEvent can pick out the clicks that belong to it.
		SDDialogActivity.showDialog(getCameraActivity(), R.drawable.ic_telephone_gray, getString(R.string.alert_call_assistance_title), getString(R.string.alert_call_octo_assistance_message), null, getString(R.string.alert_call_assistance_button), getString(R.string.common_cancel), 0, 0, CameraWifiReConfigIntroFragment.class.getSimpleName(), false);

	}

	@Produce
	public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent event) {

		// Dialog click events from other screens share this handler, so only events tagged with
		// this class go further.
		if (event.isTypeOf(CameraWifiReConfigIntroFragment.class)) {

			// Only button id 2 leads to analytics and dialing; every other id, cancel included,
			// just logs a warning.
			if (event.getButtonId() == 2) {
				AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "camera_reconfig_assistance");
                AnalyticsEvents.INSTANCE.trackCtaClick("casa", "camera_errore",
                        "cta", getString(R.string.camera_wifi_reconfig_customer_btn_label));
				callNumber(getString(R.string.phone_number_octo_modal));
			}
			else {
				Log.w("CameraWifiReConfigIntro", "User canceled dial action...");
			}
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned root itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_wifi_config_intro, container, false);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
        AnalyticsEvents.INSTANCE.trackCameraError();
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setHasContentPadding(false);

		// Skips all setup when no activity is attached, because the labels are read from the
		// activity.
		if (getCameraActivity() != null) {

			getBinding().confirmButton.setData(new ItemState2.Builder().withLabel(getCameraActivity().getString(R.string.camera_wifi_reconfig_customer_btn_label))
			                                                          .build());
			getBinding().contactCustomerCare.setData(new ToggleState.Builder().withText(getCameraActivity().getString(R.string.camera_wifi_reconfig_customer_care_label)).withEnabled(true).build());
			// Listeners are set after the data, so both controls already show their labels when
			// they become clickable.
			getBinding().confirmButton.setListener(this::onPrimaryButtonClick);
			getBinding().contactCustomerCare.setListener(this::onCareButtonClick);
		}

	}


}
