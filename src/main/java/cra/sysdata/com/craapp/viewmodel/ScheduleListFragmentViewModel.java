/*
 * Backs the schedule list screen with three actions. onRetrievedScheduleList loads the schedules
 * through ScheduleListUseCase, onEditSchedule runs SaveScheduleUseCase and onDeleteSchedule runs
 * TicklerResultUseCase. Each @ActionParams method builds the Bundle for its action. Each result
 * lands on its own LiveData as a ScheduleListState, and only the list result carries items.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ScheduleItemViewModel;

import cra.sysdata.com.craapp.schedule.SaveScheduleUseCase;
import cra.sysdata.com.craapp.schedule.ScheduleListUseCase;
import cra.sysdata.com.craapp.schedule.TicklerResultUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ScheduleListFragmentViewModel extends BaseViewModel {

    @ActionTrigger(actions = "onRetrievedScheduleList")
    private final ActionRegistry listCall;

    @ActionTrigger(actions = "onEditSchedule")
    private final ActionRegistry editCall;

    @ActionTrigger(actions = "onDeleteSchedule")
    private final ActionRegistry deleteCall;

    private final MutableLiveData<Resource<ScheduleListState>> listResult = new MutableLiveData<>();

    private final MutableLiveData<Resource<ScheduleListState>> deleteResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<ScheduleListState>> editResult = new MutableLiveData<>();

    public ScheduleListFragmentViewModel() {
        ActionRegistry.Builder builder;

        builder = ActionRegistry.builder(ScheduleListUseCase.class);
        builder.bind(listResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> {
            ScheduleListState result = new ScheduleListState();
            // Only a SUCCESS that carries data fills the list. Any other status, or null data,
            // gives an empty schedules list, so observers need the status to tell "no schedules"
            // from "not loaded".
            if (Resource.ResourceStatus.SUCCESS == resource.status
                    && resource.data != null) {
                // Unchecked cast: the use case must emit a collection of ScheduleItemViewModel.
                // The items are added to the state's own new list rather than sharing the
                // collection.
                result.schedules.addAll((Collection<? extends ScheduleItemViewModel>) resource.data);
            }
            return Resource.copyWith(resource, result);
        });
        listCall = builder.build();

        builder = ActionRegistry.builder(SaveScheduleUseCase.class);
        // Edit and delete discard the use-case payload and emit an empty state. Neither touches
        // listResult, so the list changes only when onRetrievedScheduleList runs again.
        builder.bind(editResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, new ScheduleListState()));
        editCall = builder.build();

        builder = ActionRegistry.builder(TicklerResultUseCase.class);
        builder.bind(deleteResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, new ScheduleListState()));
        deleteCall = builder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }


    @Override
    protected void initActions() {
        addActions(listCall, editCall, deleteCall);
    }

    @ActionParams(actionName = "onRetrievedScheduleList")
    public Bundle prepareScheduleList() {
        // Takes no input; every list request calls buildDashboardArgs with false.
        return ScheduleListUseCase.buildDashboardArgs(false);
    }

    @ActionParams(actionName = "onDeleteSchedule")
    public Bundle prepareScheduleDelete(String id) {
        // The delete action passes only the schedule id.
        return TicklerResultUseCase.createBundle(id);
    }

    @ActionParams(actionName = "onEditSchedule")
    public Bundle prepareScheduleEdit(ScheduleItemViewModel viewModel) {
        // The whole ScheduleItemViewModel is handed on to build the edit Bundle.
        return SaveScheduleUseCase.createBundle(viewModel);
    }

    public LiveData<Resource<ScheduleListState>> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<Resource<ScheduleListState>> getEditResult() {
        return editResult;
    }


    public static class ScheduleListState {
        /**
         * getSchedules returns this list directly, so callers can change the list a state holds.
         */
        List<ScheduleItemViewModel> schedules = new ArrayList<>();

        ScheduleListState() {
        }

        public List<ScheduleItemViewModel> getSchedules() {
            return schedules;
        }
    }

    public LiveData<Resource<ScheduleListState>> getListResult() {
        return listResult;
    }
}
