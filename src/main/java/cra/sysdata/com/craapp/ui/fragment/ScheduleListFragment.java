/*
 * Lists the user's schedules and routes edits, deletions and additions. The view model is taken
 * from the host ScheduleActivity. Every resume shows the loading wheel and sends
 * "onRetrievedScheduleList", and each successful list result builds a new ScheduleAdapter and
 * switches between the list and the empty view. Editing sends "onEditSchedule", whose result opens
 * the add/edit screen in non-new mode. Deleting stores the item's title on the host as the id to
 * delete and opens a confirmation dialog with request code 670; a successful delete result
 * triggers a fresh list request.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevia.cra.widget.model.ScheduleItemViewModel;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.ScheduleListBaseBinding;
import cra.sysdata.com.craapp.ui.activity.AddEditScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.ScheduleActivity;
import cra.sysdata.com.craapp.viewmodel.ScheduleListFragmentViewModel;

import it.allianz.mycare.R;

import java.util.List;

import app.data.resource.Resource;

/**
 * Implementazione della lista delle schede.
 */
public class ScheduleListFragment extends AnimatedListFragment {

    private ScheduleListFragmentViewModel viewModel;

    private ScheduleListBaseBinding binding;

    /**
     * Replaced on every successful list result rather than updated in place.
     */
    private ScheduleAdapter adapter;

    /**
     * Returns null once the UI is unavailable. The result handlers check for this, but
     * onCreateView and onResume call it without a check and so need an attached host.
     */
    private ScheduleActivity getScheduleActivity() {
        if (isUiAvailable()) {
            return (ScheduleActivity) getActivity();
        } else {
            return null;
        }
    }

    private ScheduleListBaseBinding getBinding() {
        return binding;
    }

    private void onScheduleListResult(Resource res) {
        if (getScheduleActivity() == null) {
            return;
        }

        if (getScheduleActivity().handleSuccessResult(res)) {
            // The data is cast to ScheduleListState, so a successful list result must carry that
            // type.
            ScheduleListFragmentViewModel.ScheduleListState state = (ScheduleListFragmentViewModel.ScheduleListState) res.data;
            List<ScheduleItemViewModel> scheduleListItems = state.getSchedules();

            adapter = new ScheduleAdapter(scheduleListItems, new ScheduleAdapter.OnScheduleActionListener() {
                @Override
                public void onDelete(ScheduleItemViewModel vm) {
                    // Analytics are tracked only when both location and type are set; the delete
                    // goes ahead either way.
                    String location = vm.location.get();
                    String type = vm.type.get();
                    if ((location != null) && (type != null)) {
                        AnalyticsEvents.INSTANCE.trackLabelEvent(location, type);
                    }

                    // The title is what the host keeps as the id of the schedule to delete while
                    // the confirmation dialog is open.
                    getScheduleActivity().setScheduleIdToDelete(vm.title.get());

                    // The confirmation text formats the item's time into the delete description.
                    String description = String.format(getString(R.string.schedule_dialog_delete_description),
                            vm.time.get());
                    String positive = getString(R.string.schedule_dialog_delete_confirm);
                    String negative = getString(R.string.common_cancel);

                    BaseCraDialogActivity.startWithAnimation(getScheduleActivity(), null, description, positive, negative, 670, null);
                    
                }

                @Override
                public void onEdit(ScheduleItemViewModel vm) {

                    String location = vm.location.get();
                    String type = vm.type.get();
                    if ((location != null) && (type != null)) {
                        // Editing uses the category event while deleting uses the label event,
                        // with the same two values.
                        AnalyticsEvents.INSTANCE.trackCategoryEvent(location, type);
                    }
                    
                    viewModel.sendAction("onEditSchedule", vm);
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            binding.scheduleList.setLayoutManager(manager);
            binding.scheduleList.setHasFixedSize(true);
            binding.scheduleList.setAdapter(adapter);

            // A null or empty list hides the RecyclerView and shows the empty view instead.
            boolean hasItems = scheduleListItems != null && !scheduleListItems.isEmpty();

            binding.scheduleList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            binding.emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The edit result's content is not read; any emission opens the add/edit screen with false,
     * while the add button passes true.
     */
    private void openAddSchedule(Resource res) {
        AddEditScheduleActivity.start2(getScheduleActivity(), false);
    }

    private void onScheduleListRetrieved(Resource res) {
        if (getScheduleActivity() == null) {
            return;
        }

        // A successful delete reloads the whole list through the same event that onResume sends.
        if (getScheduleActivity().handleSuccessResult(res)) {
            // Mi riscarico la lista completa e la ricarico sulla ui
            viewModel.sendEvent("onRetrievedScheduleList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_list, container, false);

        setHasContentPadding(false);

        // Testo della scritta emptyview
        String noSchedule = getScheduleActivity().getString(R.string.schedule_list_no_data_available_subtitle);
        // The subtitle is looked up by id inside the empty-view layout, so that layout must
        // contain scheduleNoDataSubtitle.
        TextView descriptionText = binding.emptyView.findViewById(R.id.scheduleNoDataSubtitle);
        descriptionText.setText(noSchedule);

        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is shared with anything else that requests it from that activity.
        viewModel = ViewModelProviders.of(getScheduleActivity()).get(ScheduleListFragmentViewModel.class);
        viewModel.getListResult().observe(getViewLifecycleOwner(), this::onScheduleListResult);
        viewModel.getEditResult().observe(getViewLifecycleOwner(), this::openAddSchedule);
        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), this::onScheduleListRetrieved);
        return getBinding().getRoot();
    }

    private void onAddScheduleClicked(View v) {
        AnalyticsEvents.INSTANCE.trackEventEleven();
        AddEditScheduleActivity.start2(getScheduleActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wheel is shown before each reload, and the list is fetched again every time the
        // fragment resumes, not only on first creation.
        getScheduleActivity().showLoadingWheel();

        // Richiamo il recupero della schedule list.
        viewModel.sendEvent("onRetrievedScheduleList");
        AnalyticsEvents.INSTANCE.trackDeadlinesHome();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title text doubles as the add-schedule button.
        getBinding().titleText.setOnClickListener(this::onAddScheduleClicked);
    }

}
