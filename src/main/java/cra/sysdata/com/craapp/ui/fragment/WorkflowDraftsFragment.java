/*
 * Lists workflow drafts in a RecyclerView through ClaimsAdapter and reacts to results from the
 * list items. loadDrafts asks InjuriesViewModel for the list. The list observer either rebuilds
 * every draft (refreshDrafts) or, while the view model holds a selected id, updates only that
 * draft (updateSelectedDraft), which then clears the id. onSuccess requests a single draft and
 * records its id, and the answer on the draft LiveData opens FlowActivity. onResume reloads only
 * while a selected id is pending, so coming back from the flow refreshes that one draft. onError
 * removes the draft in both the view model and the adapter.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.BaseViewModel;

import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.fnol.LoadDraftsUseCase;
import cra.sysdata.com.craapp.claim.ClaimItem;
import cra.sysdata.com.craapp.claim.ClaimsAdapter;
import cra.sysdata.com.craapp.claim.DraftItem;
import cra.sysdata.com.craapp.claim.ResultListener2;
import cra.sysdata.com.craapp.model.CodeParcel;
import cra.sysdata.com.craapp.model.CountedLong;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.FlowActivity;
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IncidentKey;
import cra.sysdata.com.craapp.utils.DateFormatter;
import cra.sysdata.com.craapp.viewmodel.trackingsinistri.InjuriesViewModel;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class WorkflowDraftsFragment extends AnimatedListFragment implements ResultListener2 {
    /**
     * The adapter receives this fragment as its ResultListener2, so item callbacks arrive in
     * onSuccess and onError.
     */
    private final ClaimsAdapter adapter = new ClaimsAdapter(new ArrayList(), this);
    /**
     * Ids of the drafts added by the last refreshDrafts, so the next rebuild removes exactly those
     * items and keeps the rest of the adapter.
     */
    private final List<Long> shownDraftIds = new ArrayList<>();
    private InjuriesViewModel viewModel;
    /**
     * The view lifecycle owner captured in onCreateView; the drafts observer is bound to it.
     */
    private LifecycleOwner owner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_recap_sinistri, container, false);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        this.owner = viewLifecycleOwner;
        this.viewModel = ViewModelProviders.of(this).get(InjuriesViewModel.class);
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.listReports);
        // Vertical, non-reversed list.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), 1, false));
        rv.setAdapter(this.adapter);
        // Observers are registered here, before onViewCreated sends the load event, so the first
        // answer is not missed.
        observeViewModel();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDrafts();
    }

    @Override
    public void onResume() {
        super.onResume();
        InjuriesViewModel injuriesViewModel = this.viewModel;
        Long selectedId = injuriesViewModel != null ? injuriesViewModel.getSelectedId() : null;
        // Reloads only while a selection is pending, as set by onSuccess; the observer then routes
        // the answer to updateSelectedDraft.
        if (selectedId != null) {
            selectedId.longValue();
            loadDrafts();
        }
    }

    /**
     * Returns the view model, or null without registering anything when it does not exist.
     */
    private final InjuriesViewModel observeViewModel() {
        InjuriesViewModel injuriesViewModel = this.viewModel;
        if (injuriesViewModel != null) {
            LiveData<Resource<LoadDraftsUseCase.DraftList>> draftsData = injuriesViewModel.getWorkflowDraftsLiveData();
            LifecycleOwner lifecycleOwner = this.owner;
            draftsData.observe(lifecycleOwner, new Observer<Resource<LoadDraftsUseCase.DraftList>>() {
                @Override
                public final void onChanged(Resource<LoadDraftsUseCase.DraftList> eventResource) {
                    List<PolicyItemWrapper> list = null;
                    LoadDraftsUseCase.DraftList draftList;
                    // Resources that are null or carry no data are ignored.
                    if (((eventResource == null
                       || (draftList = eventResource.data) == null) ? null : draftList) != null) {
                        InjuriesViewModel viewModel = WorkflowDraftsFragment.getViewModel(WorkflowDraftsFragment.this);
                        // With a selected id present only that draft is updated; otherwise the
                        // whole list is rebuilt. A missing drafts list is treated as empty in both
                        // cases.
                        if ((viewModel != null ? viewModel.getSelectedId() : null) != null) {
                            WorkflowDraftsFragment draftsFragment = WorkflowDraftsFragment.this;
                            LoadDraftsUseCase.DraftList drafts = eventResource.data;
                            if (drafts == null || (list = drafts.getDrafts()) == null) {
                                list = new ArrayList<>();
                            }
                            WorkflowDraftsFragment.applySelectedDraft(draftsFragment, list);
                            return;
                        }
                        WorkflowDraftsFragment draftsFragment = WorkflowDraftsFragment.this;
                        LoadDraftsUseCase.DraftList drafts = eventResource.data;
                        if (drafts == null || (list = drafts.getDrafts()) == null) {
                            list = new ArrayList<>();
                        }
                        WorkflowDraftsFragment.applyDraftsList(draftsFragment, list);
                    }
                }
            });
            injuriesViewModel.getWorkflowDraftLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<CodeParcel>>() {
                @Override
                public final void onChanged(Resource<CodeParcel> eventResource) {
                    CodeParcel draft;
                    if (((eventResource == null
                       || (draft = eventResource.data) == null) ? null : draft) != null) {
                        WorkflowDraftsFragment draftsFragment = WorkflowDraftsFragment.this;
                        CodeParcel codeParcel = eventResource.data;
                        Objects.requireNonNull(codeParcel);
                        WorkflowDraftsFragment.onDraftClicked(draftsFragment, codeParcel);
                    }
                }
            });
        }
        return injuriesViewModel;
    }

    /**
     * Returns Unit.INSTANCE when the event was sent and null when there is no view model; callers
     * ignore the result.
     */
    private final Unit loadDrafts() {
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.sendEvent("DATA_RETRIEVE_WORKFLOW_DRAFTS_LIST");
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * An empty list adds a placeholder item with the "no drafts" text. A non-empty list removes
     * placeholders first. Drafts added by an earlier rebuild are removed before the new ones.
     */
    private final void refreshDrafts(List<? extends PolicyItemWrapper> list) {
        ClaimsAdapter adapter2 = this.adapter;
        for (Long shownId : shownDraftIds) {
            adapter2.removeDraftById(shownId);
        }
        shownDraftIds.clear();
        // Also drops the placeholder that removeDraftById adds when it removes the last draft.
        adapter2.removeBlankItems();
        if (list.isEmpty()) {
            String string = getString(R.string.stato_sinistri_nessuna_bozza);
            ClaimItem blankDraftItem = new ClaimItem(string);
            adapter2.addItem(blankDraftItem);
        } else {
            adapter2.removeBlankItems();
        }
        for (PolicyItemWrapper policyItemWrapper : list) {
            shownDraftIds.add(policyItemWrapper.getNumber());
            adapter2.addDraft(toDraftItem(policyItemWrapper));
        }
        // A single notification for the whole list, after all removals and additions.
        adapter.notifyDataSetChanged();
    }

    private final void updateSelectedDraft(List<? extends PolicyItemWrapper> list) {
        ClaimsAdapter adapter2 = this.adapter;
        PolicyItemWrapper selectedItem = null;
        // Finds the first draft whose number equals the selected id. For example, with selected id
        // 42 and numbers [7, 42], the second item replaces its adapter entry. If no draft matches,
        // the entry is removed instead, using 0 when the id is null.
        Iterator<? extends PolicyItemWrapper> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PolicyItemWrapper next = it.next();
            long number = next.getNumber();
            InjuriesViewModel injuriesViewModel = this.viewModel;
            Long selectedId = injuriesViewModel != null ? injuriesViewModel.getSelectedId() : null;
            if (selectedId != null && number == selectedId.longValue()) {
                selectedItem = next;
                break;
            }
        }
        if (selectedItem == null) {
            InjuriesViewModel injuriesViewModel = this.viewModel;
            Long selectedId = injuriesViewModel != null ? injuriesViewModel.getSelectedId() : null;
            adapter2.removeDraftById(selectedId != null ? selectedId.longValue() : 0);
        } else {
            adapter2.replaceDraft(toDraftItem(selectedItem));
        }
        InjuriesViewModel injuriesViewModel = this.viewModel;
        if (injuriesViewModel != null) {
            // Clearing the id makes the next list answer a full rebuild and stops onResume from
            // reloading.
            injuriesViewModel.setSelectedId(null);
        }
    }

    private final void onDraftClicked(CodeParcel clickedItem) {
        TrackingSinistriActivity trackingSinistriActivity = getTrackingActivity();
        Bundle bundle = new Bundle(1);
        // The bundle tells FlowActivity which screen to open.
        bundle.putString("BUNDLE_SCREEN_LINK_KEY", "FlowDetailModalScreen");
        BaseCraActivity.launch(trackingSinistriActivity, FlowActivity.class, bundle);
        TrackingSinistriActivity trackingActivity = getTrackingActivity();
        if (trackingActivity != null) {
            // Stored on the host after the launch, pairing 2 with the draft position carried by
            // the parcel.
            Pair pair = Pair.create(2, clickedItem.getDraftPosition());
            trackingActivity.integerPair = pair;
        }
    }

    @Override
    public void onSuccess(Object event) {
        // Events that are not an IncidentKey are ignored.
        IncidentKey key = (IncidentKey) (!(event instanceof IncidentKey) ? null : event);
        if (key != null) {
            BaseViewModel baseViewModel = this.viewModel;
            if (baseViewModel != null) {
                // The answer arrives on the workflow draft LiveData, whose observer calls
                // onDraftClicked.
                baseViewModel.sendEventWithData("RETRIEVE_WORKFLOW_DRAFT", new CountedLong(key.getId(), key.getType()));
            }
            InjuriesViewModel injuriesViewModel = this.viewModel;
            if (injuriesViewModel != null) {
                // Recording the id makes the reload in onResume update only this draft.
                injuriesViewModel.setSelectedId(key.getId());
            }
        }
    }

    @Override
    public void onError(Object event) {
        IncidentKey key = (IncidentKey) (!(event instanceof IncidentKey) ? null : event);
        if (key != null) {
            BaseViewModel baseViewModel = this.viewModel;
            if (baseViewModel != null) {
                // The removal goes to the view model, and the item is also dropped from the
                // adapter right away instead of waiting for a reload.
                baseViewModel.sendEventWithData("onRemoveWorkflow", Long.valueOf(key.getId()));
            }
            this.adapter.removeDraftById(key.getId());
        }
    }

    private final TrackingSinistriActivity getTrackingActivity() {
        if (isActivityAvailable()) {
            return (TrackingSinistriActivity) getActivity();
        }
        return null;
    }

    private final DraftItem toDraftItem(PolicyItemWrapper policyItemWrapper) {
        // The date is parsed from getContainerNumber using the default DateFormatter;
        // requireNonNull throws NullPointerException when there is no default formatter or parsing
        // gives null.
        DateFormatter.Factory companion = DateFormatter.factory;
        DateFormatter.DateValue dateValue = null;
        DateFormatter instance = companion.getDefault();
        if (instance != null) {
            DateFormatter.DateValue parsedValue = instance.dateValue(policyItemWrapper.getContainerNumber());
            if (parsedValue != null) {
                parsedValue.withEpochFallback();
                dateValue = parsedValue;
            }
        }
        Objects.requireNonNull(dateValue);
        String archiveCode = policyItemWrapper.getArchiveCode();
        // A null archive code becomes an empty title.
        String title = archiveCode == null ? "" : archiveCode;
        Date date = dateValue.toDate();
        Objects.requireNonNull(date);
        // Display text in day/month/four-digit-year form, kept alongside the Date value.
        String formattedDate = dateValue.format("dd/MM/yyyy");
        Objects.requireNonNull(formattedDate);
        // The key reuses the draft number with type 0, so onSuccess and onError can identify the
        // draft.
        IncidentKey key = new IncidentKey(policyItemWrapper.getNumber(), 0);
        return new DraftItem(title, date, formattedDate, key);
    }

    /**
     * Static accessors let the anonymous observers in observeViewModel reach private members of
     * the fragment.
     */
    public static final void applyDraftsList(WorkflowDraftsFragment fragment, List list) {
        fragment.refreshDrafts(list);
    }

    public static final void applySelectedDraft(WorkflowDraftsFragment fragment, List list) {
        fragment.updateSelectedDraft(list);
    }

    public static final InjuriesViewModel getViewModel(WorkflowDraftsFragment fragment) {
        return fragment.viewModel;
    }

    public static final void onDraftClicked(WorkflowDraftsFragment fragment, CodeParcel clickedItem) {
        fragment.onDraftClicked(clickedItem);
    }

}
