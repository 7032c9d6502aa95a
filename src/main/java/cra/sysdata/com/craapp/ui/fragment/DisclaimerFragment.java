/*
 * Shows a disclaimer with two buttons and closes the hosting DisclaimerActivity with a result. The
 * disclaimer data from the view model fills both buttons and wires their listeners. Each button
 * sends "JUST_SHOW_FOR_THIS_SESSION" with its own boolean and shows the rating dialog. The
 * acknowledge result then sets RESULT_OK or RESULT_CANCELED and finishes the activity, while a
 * back press reports RESULT_CANCELED.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.databinding.LoginBinding;
import cra.sysdata.com.craapp.ui.activity.DisclaimerActivity;
import cra.sysdata.com.craapp.utils.RatingDialog;
import cra.sysdata.com.craapp.viewmodel.DisclaimerFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class DisclaimerFragment extends AnimatedListFragment {
    private DisclaimerFragmentViewModel viewModel;
    private LoginBinding binding;

    private DisclaimerActivity getDisclaimerActivity() {
        if (isActivityAvailable()) {
            return (DisclaimerActivity) getActivity();
        } else {
            return null;
        }
    }


    @Override
    public boolean checkOnBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before the activity's own back handling runs, so the caller
        // receives RESULT_CANCELED.
        if (getDisclaimerActivity() != null) {
            getDisclaimerActivity().setResult(Activity.RESULT_CANCELED);
            getDisclaimerActivity().onBackPressed();
        }
    }

    private LoginBinding getBinding() {
        return binding;
    }

    private void onSessionDisclaimerDismissed(final ItemState2 item) {
        // The proceed button sends false.
        viewModel.onEventWithParams("JUST_SHOW_FOR_THIS_SESSION", false);
        RatingDialog.show(getActivity(), getContext(), true);
    }

    private void onSessionDisclaimerAccepted(final ItemState2 item) {
        // The don't-show-again button sends true.
        viewModel.onEventWithParams("JUST_SHOW_FOR_THIS_SESSION", true);
        RatingDialog.show(getActivity(), getContext(), true);
    }

    private void handleDisclaimerResult(Resource<DisclaimerFragmentViewModel.DisclaimerState> result) {
        if (result != null) {
            // Only SUCCESS binds data and listeners to the buttons, and RUNNING shows the loading
            // wheel. A null result or any other status does nothing.
            if (result.status == Resource.ResourceStatus.SUCCESS) {
                DisclaimerFragmentViewModel.DisclaimerState state = result.data;

                getBinding().proceedButton.setData(state.getOkButton());
                getBinding().dontShowAgainButton.setData(state.getNoReminderButton());
                getBinding().proceedButton.setListener((c) -> onSessionDisclaimerDismissed(c));
                getBinding().dontShowAgainButton.setListener((c) -> onSessionDisclaimerAccepted(c));
            } else if (result.status == Resource.ResourceStatus.RUNNING) {
                getDisclaimerActivity().showLoadingWheel();
            }
        }
    }

    private void handleFinishResult(final Resource<?> result) {
        if (getDisclaimerActivity() != null && getDisclaimerActivity().handleSuccessResult(result)) {
            // True only when data is present and is Boolean true, so null data finishes the
            // activity with RESULT_CANCELED.
            boolean resultOK = result != null && result.data != null && (Boolean) result.data;
            //Close the activity and send the result back
            getDisclaimerActivity().setResult(resultOK ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            getDisclaimerActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disclaimer, container, false);

        setHasOptionsMenu(false);
        viewModel = ViewModelProviders.of(this).get(DisclaimerFragmentViewModel.class);

        getDisclaimerActivity().hideToolbar();
        viewModel.getDisclaimerData().observe(getViewLifecycleOwner(), result -> handleDisclaimerResult(result));
        viewModel.getAcknowledgeData().observe(getViewLifecycleOwner(), result -> handleFinishResult(result));
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created in onCreateView. If it is missing, this check skips the
        // initial "ON_RETRIEVED_SCHEDULE_LIST" request.
        if (viewModel != null)
            viewModel.onEvent("ON_RETRIEVED_SCHEDULE_LIST");
    }
}
