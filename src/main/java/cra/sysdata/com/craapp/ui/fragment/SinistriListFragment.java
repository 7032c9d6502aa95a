/*
 * Shows two kinds of entries, Incident records and NetworkTarget reports, as one sorted list in
 * ClaimsAdapter, with data delivered by InjuriesViewModel LiveData. onRefreshData dispatches the
 * requests after an animation delay. Each list observer appends its rows only once and sorts them,
 * and the empty-state row is settled only after both flags are set. Tapping an entry comes back
 * through onSuccess and is dispatched to the view model. Later emissions then navigate and write
 * integerPair on the host, which must be a TrackingSinistriActivity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.annotation.Produce;
import navigation.NavigationManager;

import com.zennevia.extmodule_network_aznow.model.Incident;
import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

import cra.sysdata.com.craapp.ClaimFormatKt;
import cra.sysdata.com.craapp.claim.ClaimItem;
import cra.sysdata.com.craapp.claim.ClaimsAdapter;
import cra.sysdata.com.craapp.claim.InjuryItem;
import cra.sysdata.com.craapp.claim.InjuryStatus;
import cra.sysdata.com.craapp.claim.ResultListener2;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.CountData;
import cra.sysdata.com.craapp.model.FlagData;
import cra.sysdata.com.craapp.model.IntValueModel;
import cra.sysdata.com.craapp.model.ItemListResponse;
import cra.sysdata.com.craapp.model.ItemSet;
import cra.sysdata.com.craapp.model.TargetCount;
import cra.sysdata.com.craapp.model.TypedValue2;
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity;
import cra.sysdata.com.craapp.ui.activity.screens.IncidentGroup;
import cra.sysdata.com.craapp.utils.AnimationDurations;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.viewmodel.trackingsinistri.InjuriesViewModel;

import app.data.resource.Resource;

import logging.api.AppLoggerFactory;

import kotlin.Unit;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SinistriListFragment extends AnimatedListFragment implements ResultListener2 {

    static {
        DateUtils.createFormat("dd/MM/yyyy, HH:mm");
        AppLoggerFactory.getLogger(SinistriListFragment.class);
    }

    /**
     * This fragment is passed as the adapter's ResultListener2, so row selections arrive in
     * onSuccess and onError.
     */
    private final ClaimsAdapter adapter = new ClaimsAdapter(new ArrayList<>(), this);

    private InjuriesViewModel injuriesViewModel;

    /**
     * Each flag is set when its list is first appended. It stops a re-emitted value from adding
     * the same rows again and makes request methods skip the dispatch.
     */
    private boolean sinistriLoaded, segnalazioniLoaded;

    /**
     * Stays 0 until app data arrives. Long.parseLong throws NumberFormatException if the contract
     * id isn't a decimal number.
     */
    private long contractId;

    @Produce
    public final void onConsumeUIAccordionStatusChangeEvent(IntValueModel message) {
       collapseOtherItems(message);
    }

    @Override
    public void onSuccess(Object event) {
        // Rows carry their source object, and its runtime type decides which selection path runs.
        if (event instanceof Incident) {
            onSinistroSelected((Incident) event);
        } else if (event instanceof NetworkTarget){
            onSegnalazioneSelected((NetworkTarget) event);
        }
    }

    @Override
    public void onError(Object event) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recap_sinistri, container, false);
        setHasContentPadding(false);
        RecyclerView recyclerView = view.findViewById(R.id.listReports);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        injuriesViewModel = ViewModelProviders.of(this).get(InjuriesViewModel.class);
        if (null != injuriesViewModel) {

            // All observers use the view lifecycle, and each one acts only while attached and when
            // handleSuccessResult accepts the resource.
            injuriesViewModel.getListaSegnalazioniLiveData().observe(getViewLifecycleOwner(), (Resource<ItemListResponse> resource) -> {
                if (null != getTrackingActivity() && getTrackingActivity().handleSuccessResult(resource)) {
                    if (null != resource && null != resource.data && !segnalazioniLoaded) {
                        segnalazioniLoaded = true;
                        ItemListResponse ret = resource.data;
                        appendSegnalazioni(ret.getItems());
                    }
                }
            });

            injuriesViewModel.getListaSinistriLiveData().observe(getViewLifecycleOwner(), (Resource<ItemSet> resource) -> {
                if (null != getTrackingActivity() && getTrackingActivity().handleSuccessResult(resource)) {
                    if (null != resource && null != resource.data && !sinistriLoaded) {
                        sinistriLoaded = true;
                        ItemSet ret = resource.data;
                        appendSinistri(ret.getItems());
                    }
                }
            });

            injuriesViewModel.getSelectedSegnalazioneLiveData().observe(getViewLifecycleOwner(), (Resource<CountData> resource) -> {
                if (null != getTrackingActivity() && getTrackingActivity().handleSuccessResult(resource)) {
                    if (null != resource && null != resource.data) {
                        handleEventPosition(resource.data);
                    }
                }
            });

            injuriesViewModel.getAppDataLiveData().observe(getViewLifecycleOwner(), (Resource<AppData> resource) -> {
                if (null != getTrackingActivity() && getTrackingActivity().handleSuccessResult(resource)) {
                    if (null != resource && null != resource.data) {
                        // Stored only here, then copied onto an Incident when it is selected.
                        contractId = Long.parseLong(resource.data.getContract().getContractId());
                    }
                }
            });

            injuriesViewModel.getSessionLiveData().observe(getViewLifecycleOwner(), (Resource<FlagData> resource) -> {
                if (null != getTrackingActivity() && getTrackingActivity().handleSuccessResult(resource)) {
                    if (null != resource && null != resource.data) {
                        FlagData ret = resource.data;
                        // Tagging the data with this class's simple name lets
                        // onConsumePutSessionDataResponseEvent recognise it through isTypeOf.
                        ret.setType(SinistriListFragment.class.getSimpleName());
                        onConsumePutSessionDataResponseEvent(ret);
                    }
                }
            });

        }
        return view;
    }

    private void appendSinistri(@NonNull List<? extends Incident> items) {
        for (Incident incident : items) {
            // The title is a fixed string resource plus a space and the first active display name.
            String title = getString(R.string.tracking_recap_big_title)+" "+ClaimFormatKt.getFirstActiveName(incident.getDisplayItems());
            InjuryStatus status = ClaimFormatKt.toItemSinistroStatus(incident.getStatus());
            String number = incident.getIncident();
            // Incident event dates are parsed as compact year-month-day strings and shown as
            // day/month/year.
            Date date = ClaimFormatKt.toDate(incident.getEventDate(), "yyyyMMdd");
            String dateString = ClaimFormatKt.toDisplayDate(incident.getEventDate(), "yyyyMMdd", "dd/MM/yyyy");
            InjuryItem item = new InjuryItem(title, status, number, date, dateString, incident);
            adapter.addInjury(item);
        }
        // Sorted after each batch, so rows from the two sources mix in one order whichever list
        // arrives first.
        adapter.sortItems();
        updateEmptyState();
    }

    /**
     * Does nothing until both lists have loaded. For example, if incidents arrive with zero items
     * first, nothing is added; if reports then also bring zero, a single placeholder row with no
     * source object is added.
     */
    private void updateEmptyState() {
        if (sinistriLoaded && segnalazioniLoaded) {
            if (adapter.getItemCount() == 0) {
                String title = getString(R.string.stato_sinistri_nessun_sinistro);
                ClaimItem item = new ClaimItem(title, null);
                adapter.addItem(item);
            } else {
                adapter.removeBlankItems();
            }
        }
    }

    private void appendSegnalazioni(@NonNull List<? extends NetworkTarget> items) {
        for (NetworkTarget segnalazione : items) {
            String title = segnalazione.getTitle();
            if (title == null) {
                title = "";
            }
            // Every report row gets the SENDED status, whatever the report contains.
            InjuryStatus status = InjuryStatus.SENDED;
            // Keep the part of the FNOL id before the first '-'
            String number = segnalazione.getIdFnol().split("-", -1)[0];
            Date date = ClaimFormatKt.toDate(segnalazione.getDate(), "yyyy-MM-dd HH:mm:ss");
            String dateString = ClaimFormatKt.toDisplayDate(segnalazione.getDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
            InjuryItem item = new InjuryItem(title, status, number, date, dateString, segnalazione);
            adapter.addInjury(item);
        }
        adapter.sortItems();
        updateEmptyState();
    }

    /**
     * Returns null when detached; the cast assumes the host activity is a
     * TrackingSinistriActivity.
     */
    private TrackingSinistriActivity getTrackingActivity() {
        if (isAttachedToActivity()) {
            return (TrackingSinistriActivity) getActivity();
        }
        return null;
    }

    @Override
    public boolean checkOnBackPressed() {
        if (null != getTrackingActivity()) {
            // Resets the shared pair to (0, 0) before the base class handles back.
            getTrackingActivity().integerPair = Pair.create(0, 0);
        }

        return super.checkOnBackPressed();
    }

    /**
     * Acts only when the selected data is enabled. It navigates to claim details and records (1,
     * count) in the activity's pair.
     */
    private void handleEventPosition(CountData data) {
        if (isAttachedToActivity() && data.isEnabled()) {
            NavigationManager.navigateTo(getTrackingActivity(), IncidentGroup.claimDetailsScreen);
            if (null != getTrackingActivity()) {
                getTrackingActivity().integerPair = Pair.create(1, data.getCount());
            }
        }
    }

    /**
     * Returns Unit when already loaded or when the request is dispatched, and null only when there
     * is no view model.
     */
    private Unit requestSinistri() {
        if (sinistriLoaded) {
            return Unit.INSTANCE;
        }
        if (null != injuriesViewModel) {
            injuriesViewModel.dispatch("DATA_GET_LISTA_SINISTRI");
            return Unit.INSTANCE;
        }
        return null;
    }

    private Unit requestSegnalazioni() {
        if (segnalazioniLoaded) {
            return Unit.INSTANCE;
        }
        if (null != injuriesViewModel) {
            injuriesViewModel.dispatch("DATA_GET_LISTA_SEGNALAZIONI");
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // The Handler is bound to the calling thread's looper, and the requests wait for the
        // medium animation time. App data is requested first, then both lists, and each list
        // request is skipped once loaded.
        new Handler().postDelayed(() -> {
            if (null != injuriesViewModel) {
                injuriesViewModel.dispatch("ON_RETRIEVE_APP_DATA");
            }
            requestSinistri();
            requestSegnalazioni();
        }, AnimationDurations.getMediumAnimTime());
    }

    @Produce
    public final void onConsumePutSessionDataResponseEvent(FlagData data) {
        // Ignores FlagData tagged for other classes; on a match it navigates to incident details
        // and resets the pair to (0, 0).
        if (data.isTypeOf(SinistriListFragment.class)) {
            NavigationManager.navigateTo(getTrackingActivity(), IncidentGroup.incidentDetailScreen);
            if (null != getTrackingActivity()) {
                getTrackingActivity().integerPair = Pair.create(0, 0);
            }
        }
    }

    /**
     * Stamps the stored contractId on the incident before saving it in session under a fixed key.
     * Navigation happens later in onConsumePutSessionDataResponseEvent, not here.
     */
    private Unit onSinistroSelected(@NonNull Incident incident) {
        if (null != injuriesViewModel) {
            incident.setPolicyNumber(contractId);
            injuriesViewModel.dispatchWithData("PUT_SESSION_DATA",
                    TypedValue2.create(SinistriListFragment.class, "Session.Key.Sinistro", incident, Incident.class));
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Wraps the report with a count of 0; the selected-report observer later passes the result to
     * handleEventPosition.
     */
    private Unit onSegnalazioneSelected(@NonNull NetworkTarget segnalazione) {
        if (null != injuriesViewModel) {
            injuriesViewModel.dispatchWithData("SAVE_SELECTED_SEGNALAZIONE_DATA_OBJECT",
                    new TargetCount(segnalazione,0));
            return Unit.INSTANCE;
        }
        return null;
    }
}
