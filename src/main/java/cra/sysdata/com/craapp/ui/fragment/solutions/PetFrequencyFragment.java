/*
 * Lets the user pick a mode for a pet device and save it, then closes the host screen once the
 * save succeeds. The view model is scoped to this fragment and emits two things: pet state, which
 * fills the choice widget and the save and back buttons, and a save response. There is no updateUI
 * call here, so loading is started by the ON_RESUMED event sent in onResume. Save taps reach
 * onButtonClick because the fragment itself is registered as the save button's listener.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponse;

import cra.sysdata.com.craapp.databinding.FrequencyChoiceBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.module.PetFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.module.PetFrequencyFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class PetFrequencyFragment extends AnimatedListFragment implements SDButtonWidget.Listener {

    private FrequencyChoiceBinding binding;
    private PetFrequencyFragmentViewModel viewModel;

    @Nullable
    private BaseCraActivity getHostActivity() {
        // Casts the host to BaseCraActivity only while attached and returns null otherwise.
        return isFragmentAttached() ? (BaseCraActivity) getActivity() : null;
    }

    private FrequencyChoiceBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_frequency, container, false);
        setHasContentPadding(false);
        viewModel = ViewModelProviders.of(this).get(PetFrequencyFragmentViewModel.class);
        // Both observers are registered here, before onResume dispatches ON_RESUMED, and both are
        // bound to the view lifecycle.
        viewModel.getPetDataLiveData().observe(this.getViewLifecycleOwner(), getFrequencyObserver());
        viewModel.getPowersaveResponseLiveData().observe(this.getViewLifecycleOwner(), getSaveObserver());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.dispatch("ON_RESUMED");
        AnalyticsEvents.INSTANCE.trackPetCollarConfig();
    }

    private void handleFrequencyResult(Resource<PetFragmentViewModel.PetState> result) {
        // Listeners are set only after a successful result, so the buttons respond only once their
        // data is bound. Each new emission rebinds the data and replaces both listeners.
        if (getHostActivity().handleSuccessResult(result)) {
            getBinding().frequencyChoice.setModel(result.data.getPetLocation());
            getBinding().saveButton.setData(result.data.getSaveButton());
            getBinding().backButton.setData(result.data.getCancelButton());

            getBinding().backButton.setListener(data -> onCancelClick(data));
            getBinding().saveButton.setListener(this);
        }
    }

    private void handleSaveResult(Resource<PowersaveCommandResponse> result) {
        if (getHostActivity().handleSuccessResult(result)) {
            // The loading wheel is hidden before the host finishes; results that are not accepted
            // as success leave the screen open.
            getHostActivity().hideLoadingWheel();
            getHostActivity().finish();
        }
    }

    @Override
    public void onButtonClick(ItemState2 itemState2) {
        // Ignores the tapped item and sends whatever mode the choice widget has selected at tap
        // time.
        viewModel.dispatchWithData("SAVE", getBinding().frequencyChoice.getModeSelect());
    }

    /**
     * Closes the host without dispatching anything, so no save is requested.
     */
    private void onCancelClick(ItemState2 itemState2) {
        getHostActivity().finish();
    }

    /**
     * Each call builds a new observer that forwards to handleFrequencyResult.
     */
    public Observer<Resource<PetFragmentViewModel.PetState>> getFrequencyObserver() {
        return result -> handleFrequencyResult(result);
    }

    /**
     * Each call builds a new observer that forwards to handleSaveResult.
     */
    public Observer<Resource<PowersaveCommandResponse>> getSaveObserver() {
        return result -> handleSaveResult(result);
    }
}
