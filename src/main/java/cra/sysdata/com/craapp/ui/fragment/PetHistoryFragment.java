/*
 * Shows a pet history list from a view model shared with the host PetHistoryActivity. Each
 * successful PetState puts its devices into the adapter and its virtual geofence into the
 * text-image widget. An analytics event is logged on every resume.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.binding.TextImageRecyclerBinding;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.PetHistoryActivity;
import cra.sysdata.com.craapp.viewmodel.module.PetFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.module.PetHistoryViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

/**
 * Handles the history item state.
 */
public class PetHistoryFragment extends AnimatedListFragment {
    private PetHistoryViewModel viewModel;
    private TextImageRecyclerBinding binding;
    // the history list adapter
    private PetHistoryAdapter adapter = new PetHistoryAdapter();

    private PetHistoryActivity getHostActivity() {
        return isActivityAvailable() ? ((PetHistoryActivity) getActivity()) : null;
    }

    private Observer<Resource<PetFragmentViewModel.PetState>> createHistoryObserver() {
        return petData -> handleHistoryState(petData);
    }

    private void handleHistoryState(Resource<PetFragmentViewModel.PetState> historyData) {
        // Host success handling runs first, and the data is applied only when it returns true and
        // is non-null.
        if (getHostActivity() != null && getHostActivity().handleSuccessResult(historyData)) {
            if (historyData != null && historyData.data != null) {
                adapter.setItems(historyData.data.getDevices());
                binding.textImageWidget.setViewModel(historyData.data.getVirtualGeofence());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_history_pet, container, false);
        setAnimationEnabled(false);

        // setup the recycler
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // setup the view model
        viewModel = ViewModelProviders.of(getHostActivity()).get(PetHistoryViewModel.class);
        viewModel.getHistoryLiveData().observe(getViewLifecycleOwner(), createHistoryObserver());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged each time the screen comes back to the foreground.
        AnalyticsEvents.INSTANCE.trackPetActivity();
    }
}
