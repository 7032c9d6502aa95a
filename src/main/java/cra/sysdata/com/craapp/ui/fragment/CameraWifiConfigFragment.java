/*
 * Lets the user enter the SSID, password and security type for a camera's Wi-Fi and submits them
 * through CameraWifiConfigViewModel. onCreateView registers two observers: the config state fills
 * the input fields and the confirm button, and the save result drives the loading wheel and the
 * success or failure panel. onViewCreated then sends "onAttached" to request the initial state.
 * The security field cannot be typed into; tapping it opens a single-choice dialog, and the chosen
 * resource id is kept in selectedSecurity. Saving validates the fields, turns the security id into
 * a label, and sends everything together with ids taken from the hosting CameraWifiConfigActivity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import cra.sysdata.com.craapp.databinding.CameraWifiConfigBaseBinding;
import cra.sysdata.com.craapp.model2.ResourceNameItem;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.screens.CameraWifiFlow;
import cra.sysdata.com.craapp.utils.SensorUtils;
import cra.sysdata.com.craapp.viewmodel.CameraWifiConfigViewModel;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import java.util.List;

public class CameraWifiConfigFragment extends AnimatedListFragment
		implements SortOptionsDialogFragment.SortOptionListener
{
	/**
	 * Set in onCreateView; every getBinding call assumes the view has already been created.
	 */
	private CameraWifiConfigBaseBinding	binding;

	private CameraWifiConfigViewModel	viewModel;
	/**
	 * Resource id of the chosen security option, 0 until a dialog pick or a matching save. It
	 * preselects the dialog row and gives the label sent on save.
	 */
	private int							selectedSecurity;

	private CameraWifiConfigActivity getWifiActivity()
	{
		// Returns null when the activity is not available, so callers check for null before
		// calling host methods.
		return isActivityAvailable() ? (CameraWifiConfigActivity) getActivity() : null;
	}

	private CameraWifiConfigBaseBinding getBinding()
	{
		return binding;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_wifi_config, container, false);

		setAnimationEnabled(false);

		viewModel = ViewModelProviders.of(this)
				.get(CameraWifiConfigViewModel.class);
		// Both observers are tied to the view lifecycle, so updates stop reaching the bindings
		// once the view is destroyed.
		viewModel.getConfigState()
				.observe(getViewLifecycleOwner(), this::showConfigData);
		viewModel.getSaveResultState()
				.observe(getViewLifecycleOwner(), this::onStatusChanged);

		getBinding().securityInput.setClickListener(this::onSecurityClicked);
		// Not focusable, so the field acts as a selector: clicks go to onSecurityClicked, and the
		// arrow drawable marks it as a dropdown.
		getBinding().securityInput.setFocusable(false);
		getBinding().securityInput.setCompoundDrawableEnd(R.drawable.ic_arrow_down);

		getBinding().confirmButton.setListener(this::onSaveClicked);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		viewModel.getConfigState()
				.removeObservers(this);
		viewModel.getSaveResultState()
				.removeObservers(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Sent after onCreateView has registered the observers, so the config state it produces
		// reaches showConfigData.
		viewModel.sendEvent("onAttached");
	}

	private void showConfigData(Resource res)
	{
		// The host decides through handleSuccessResult whether this resource is applied; when it
		// returns false, or there is no host, the fields are left untouched.
		if (getWifiActivity() == null || !getWifiActivity().handleSuccessResult(res))
			return;

		if (res == null || res.data == null)
			return;

		// The data is cast to WifiConfigState2; any other type would throw ClassCastException.
		CameraWifiConfigViewModel.WifiConfigState2 state = (CameraWifiConfigViewModel.WifiConfigState2) res.data;

		getBinding().passwordInput.setUiModel(state.getPasswordField());
		getBinding().ssidInput.setUiModel(state.getSsidField());
		getBinding().securityInput.setUiModel(state.getSecurityField());
		getBinding().confirmButton.setData(state.getConfirmButton());
	}

	private void onStatusChanged(Resource result)
	{
		if (getWifiActivity() == null || result == null)
			return;

		// RUNNING shows the wheel; SUCCESS and FAILED both hide it and call onSaveFinished before
		// picking a panel; any other status is ignored.
		if (result.status == Resource.ResourceStatus.RUNNING)
		{
			getWifiActivity().showLoadingWheel();
		}
		else if (result.status == Resource.ResourceStatus.SUCCESS)
		{
			getWifiActivity().hideLoadingWheel();
			getWifiActivity().onSaveFinished();

			// When the host asks for the outro, it navigates to the outro screen instead of
			// showing the inline success panel.
			if (getWifiActivity().shouldShowOutro())
			{
				NavigationManager.navigateTo(getWifiActivity(), CameraWifiFlow.cameraWifiConfigOutroScreen);
			}
			else
			{
				// The success and failure panels are mutually exclusive: one is shown and the
				// other is hidden.
				getBinding().successConfirm.setVisibility(View.VISIBLE);
				getBinding().failureConfirm.setVisibility(View.GONE);

				SDButtonWidget confirmButton = getBinding().successConfirm.getConfirmButton();
				if (confirmButton != null)
				{
					confirmButton.setListener(this::onCloseClicked);
				}
			}
		}
		else if (result.status == Resource.ResourceStatus.FAILED)
		{
			getWifiActivity().hideLoadingWheel();
			getWifiActivity().onSaveFinished();

			getBinding().successConfirm.setVisibility(View.GONE);
			getBinding().failureConfirm.setVisibility(View.VISIBLE);

			SDButtonWidget confirmButton = getBinding().failureConfirm.getConfirmButton();
			if (confirmButton != null)
			{
				// Retry hands control back to the activity and hides the failure panel.
				confirmButton.setListener(this::onRetryClicked);
			}
		}
	}

	private void onSecurityClicked(View viewId)
	{
		showSecurityDialog();
	}

	private void showSecurityDialog()
	{
		SortOptionsDialogFragment.Builder builder = new SortOptionsDialogFragment.Builder(getWifiActivity());
		builder.setTitle(getString(R.string.camera_wifi_config_security_label));

		List<ResourceNameItem> options = SensorUtils.getWifiSecurityOptions();
		// Picks the last option whose resource id equals selectedSecurity, or 0 if nothing matches
		// or the list is empty. For example, with ids [a, b, c] and selectedSecurity b, the index
		// is 1.
		int selectedIndex = 0;
		if (options != null && !options.isEmpty())
		{
			int count = options.size();
			for (int index = 0; index < count; ++index)
			{
				if (options.get(index)
						.getResourceId() == selectedSecurity)
				{
					selectedIndex = index;
				}
			}
		}

		builder.setSelectedIndex(selectedIndex);
		builder.addOptions(options);
		builder.setListener(this);
		builder.show();
	}

	@Override
	public void onOptionSelected(DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option)
	{
		// The option is cast to ResourceNameItem, which is the type of the options added in
		// showSecurityDialog.
		ResourceNameItem resource = (ResourceNameItem) option;

		selectedSecurity = resource.getResourceId();

		// Only the name is shown; validateFields and onSaveClicked read this text back.
		getBinding().securityInput.setText(resource.getName());
	}

	private void onSaveClicked(ItemState2 state)
	{
		// Validation runs with errors shown, and any failing field aborts the save.
		if (!validateFields(true))
			return;

		String password = getBinding().passwordInput.getText();
		String ssid = getBinding().ssidInput.getText();
		String shownSecurity = getBinding().securityInput.getText();
		List<ResourceNameItem> securityOptions = SensorUtils.getWifiSecurityOptions();
		// Derives selectedSecurity again from the displayed text, so a value filled in by
		// showConfigData without using the dialog is still matched. The last option with an equal
		// name wins; if none matches, the previous id is kept.
		if (securityOptions != null)
		{
			for (ResourceNameItem option : securityOptions)
			{
				if (TextUtils.equals(option.getName(), shownSecurity))
				{
					selectedSecurity = option.getResourceId();
				}
			}
		}
		// The label sent comes from the id, not from the displayed text.
		String security = SensorUtils.getWifiSecurityLabel(selectedSecurity);

		// When the option_0 security is chosen, an empty or null SSID is sent as "".
		if (getString(R.string.camera_wifi_config_security_option_0).equalsIgnoreCase(security)
				&& TextUtils.isEmpty(ssid))
		{
			ssid = "";
		}

		if (getWifiActivity() != null)
		{
			// Sends the device id, module id and homebox name provided by the host; nothing is
			// sent if the host is unavailable.
			viewModel.sendEventWithData("onSaveData", getWifiActivity().getHomeDeviceId(), getWifiActivity().getModuleId(), ssid,
					password, security, getWifiActivity().getHomeboxName());
		}
	}

	private boolean validateFields(boolean showErrors)
	{
		// 1 check the password
		// 2 check the security
		// 3 check the SSID
		String password = getBinding().passwordInput.getText();
		String ssid = getBinding().ssidInput.getText();
		String security = getBinding().securityInput.getText();

		// Each check marks its own field, so all failing fields show errors at once.
		boolean passwordEmpty = TextUtils.isEmpty(password);
		if (showErrors)
		{
			if (passwordEmpty)
			{
				getBinding().passwordInput.showErrorAnimated();
			}
			else
			{
				getBinding().passwordInput.clearError();
			}
		}

		boolean securityEmpty = TextUtils.isEmpty(security);
		if (showErrors)
		{
			if (securityEmpty)
			{
				getBinding().securityInput.showErrorAnimated();
			}
			else
			{
				getBinding().securityInput.clearError();
			}
		}

		// Compared case-insensitively with the option_0 label; when it matches, the SSID may be
		// left empty.
		boolean openSecurity = getString(R.string.camera_wifi_config_security_option_0).equalsIgnoreCase(security);
		// ssidEmpty is true when the SSID is acceptable: either option_0 is selected or the SSID
		// text is non-empty.
		boolean ssidEmpty = openSecurity || !TextUtils.isEmpty(ssid);
		if (showErrors)
		{
			if (!ssidEmpty)
			{
				getBinding().ssidInput.showErrorAnimated();
			}
			else
			{
				getBinding().ssidInput.clearError();
			}
		}

		// Returns true only when the password and security are both non-empty and the SSID is
		// acceptable.
		return passwordEmpty || securityEmpty || !ssidEmpty ? false : true;
	}

	private void onCloseClicked(ItemState2 state)
	{
		if (getWifiActivity() != null)
		{
			getWifiActivity().finish();
		}
	}

	private void onRetryClicked(ItemState2 state)
	{
		getWifiActivity().retrySetup();

		getBinding().failureConfirm.setVisibility(View.GONE);
	}
}
