/*
 * Shows the detail of one claim as a stepper of steps, with the selected step's display items
 * listed below it. On refresh, while no detail has been loaded, it asks the view model for the
 * session entry keyed "Session.Key.Sinistro". That result sets the title and subtitle and sends
 * the incident back as the "RETRIEVE_INCIDENT_DETAIL" action. The detail result is tagged with
 * this class's simple name and handled like the bus event: steps with id "0" are dropped, the rest
 * are sorted and given to the stepper, and after a medium animation delay the progress bar fades
 * and the first step is rendered. Selecting a step in the stepper renders that step's items.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident.Step;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident.Step.StepDisplayItem;
import com.zennevia.extmodule_network_aznow.model.Incident;

import bus.annotation.Produce;

import cra.sysdata.com.craapp.ClaimFormatKt;
import cra.sysdata.com.craapp.databinding.ClaimTrackingBaseBinding;
import cra.sysdata.com.craapp.model.AnyValueData;
import cra.sysdata.com.craapp.model.FlagData;
import cra.sysdata.com.craapp.model.IntValueModel;
import cra.sysdata.com.craapp.model.NamedClassRef;
import cra.sysdata.com.craapp.model.NetworkSession;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity;
import cra.sysdata.com.craapp.ui.activity.screens.IncidentGroup;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.AccordionWidget;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IconsStepper;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IncidentDetailDisplayItemAccordion;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IncidentTextItemView;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IncidentUiMarker;
import cra.sysdata.com.craapp.utils.AnimationDurations;
import cra.sysdata.com.craapp.utils.CollectionUtils;
import cra.sysdata.com.craapp.viewmodel.trackingsinistri.IncidentDetailFragmentViewModel;

import app.data.resource.Resource;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IncidentDetailFragment extends AnimatedListFragment implements IconsStepper.StepSelectionListener {

    private IncidentDetailFragmentViewModel viewModel;

    private ClaimTrackingBaseBinding binding;

    /**
     * Set when any detail response tagged for this fragment arrives, whether it failed or not, and
     * never cleared here. Until then, onRefreshData requests the session data again.
     */
    private boolean detailLoaded = false;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_incident_detail, container, false);

        // The view model is scoped to this fragment, and both observers use the view lifecycle
        // owner, so they end with the view.
        viewModel = ViewModelProviders.of(this).get(IncidentDetailFragmentViewModel.class);
        viewModel.getSessionLiveData().observe(getViewLifecycleOwner(), this::handleSessionDataResult);
        viewModel.getIncidentDetailLiveData().observe(getViewLifecycleOwner(), this::handleIncidentDetailResult);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not only when the view is created.
        setHasContentPadding(false);
    }

    /**
     * Se il dettaglio dell'incident non e' ancora stato caricato, partiamo
     * ad eseguire il download dei $sessionData.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();

        if (!detailLoaded) {
            // The reference ties the request to this class, the session key and the expected
            // Incident type.
            NamedClassRef gsdRef = NamedClassRef.create(getClass(), "Session.Key.Sinistro", Incident.class);
            viewModel.sendAction("GET_SESSION_DATA", gsdRef);
        }
    }

    /**
     * Returns null once the UI is unavailable; the handlers below check for that before using the
     * host.
     */
    private TrackingSinistriActivity getTrackingActivity() {
        if (isUiAvailable()) {
            return (TrackingSinistriActivity) getActivity();
        } else {
            return null;
        }
    }

    @Produce
    public void onConsumePutSessionDataResponseEvent(FlagData tag) {
        // Se ho salvato il sessionData, navigo al dettaglio della pratica.

        if (tag.isTypeOf(IncidentDetailFragment.class)) {
            // Navigation runs first. The host's integerPair is then reset to (0, 0), but only
            // while the host is still available.
            NavigationManager.navigateTo(getTrackingActivity(), IncidentGroup.incidentDetailScreen);
            if (getTrackingActivity() != null) {
                getTrackingActivity().integerPair = Pair.create(0, 0); // Forzo il reset del puntatore.
            }
        }
    }

    @Produce
    public void onConsumeUIIncidentDetailBreadcrumbStepViewSelectEvent(IncidentUiMarker event) {
        // Nessuna azione.
    }

    @Produce
    public void onConsumeUIAccordionStatusChangeEvent(IntValueModel event) {
        collapseOtherItems(event);
    }

    @Produce
    public void onConsumeNetworkRetrieveIncidentDetailResponseEvent(NetworkSession tuple) {

        // Responses tagged for another type are ignored; handleIncidentDetailResult sets this tag
        // before calling here.
        if (tuple.isTypeOf(IncidentDetailFragment.class)) {
            // Marked loaded before the outcome is checked, so an error response also stops further
            // automatic downloads from onRefreshData.
            detailLoaded = true;
            if (tuple.isOk()) {

                // Scarto gli step con id "0".
                List<Step> steps = tuple.getPayload().getSteps();
                
                if (!steps.isEmpty()) {
                    // Walking from the end keeps the indices still to be visited valid after each
                    // removal. For example, ids [0, 2, 0] lose index 2, keep index 1, then lose
                    // index 0, leaving [2].
                    for (int i = steps.size()-1; i >=0; i--) {
                        if ("0".equals(steps.get(i).getId())) {
                            steps.remove(i);
                        }
                    }
                }
                
                // Sorting uses Step's natural ordering, so both the stepper and the step rendered
                // first follow that order.
                Collections.sort(steps);

                binding.stepper.setSteps(steps, this);

                // The Handler posts the hide-and-render step after the medium animation time
                // instead of running it straight away.
                Handler handler = new Handler();
                Runnable r2 = () -> hideLoadingIndicator(steps);
                handler.postDelayed(r2, AnimationDurations.getMediumAnimTime());
            } else {
                // Errors are shown under the common warning title, with the response's own message
                // and code.
                SDDialogActivity.showErrorMessage(getTrackingActivity(), getTrackingActivity().getString(R.string.common_warning),
                        tuple.getMessage(), tuple.getCode());
            }
        }
    }

    @Override
    public void onStepSelected(Step selectedStep) {
        renderIncidentDetail(selectedStep);
    }

    /**
     * Runs after the delay, so it checks again that the UI is still available. The first step is
     * rendered only when the progress view exists and the list is not empty; otherwise the
     * container keeps what it held.
     */
    private void hideLoadingIndicator(List<Step> steps) {
        if (isUiAvailable()) {

            ProgressBar v = binding.progressIncluded.progressView;
            if (v != null) {
                v.animate().alpha(0.0f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).start();

                // Renderizzo la vista corrispondente al primo step
                if (!steps.isEmpty()) {
                    renderIncidentDetail(steps.get(0));
                }
            }
        }
    }

    /**
     * Does nothing when the host is gone. Otherwise the host judges the resource, and only a
     * successful one with non-null data is passed on as the session-data event.
     */
    private void handleSessionDataResult(Resource tupleResource) {
        if (getTrackingActivity() == null) {
            return;
        }
            
        if (getTrackingActivity().handleSuccessResult(tupleResource)) {
            if (tupleResource != null) {
                AnyValueData tuple = (AnyValueData) tupleResource.data;
                if (tuple != null) {
                    onConsumeGetSessionDataResponseEvent(tuple);
                }
            }
        }
    }

    /**
     * Uses the same guard as the session handler. The type is set to this class's simple name so
     * the isTypeOf check in the response handler accepts the tuple.
     */
    private void handleIncidentDetailResult(Resource tupleResource) {

        if (getTrackingActivity() == null) {
            return;
        }

        if (getTrackingActivity().handleSuccessResult(tupleResource)) {
            if (tupleResource != null) {
                NetworkSession tuple = (NetworkSession) tupleResource.data;
                if (tuple != null) {
                    tuple.setType(IncidentDetailFragment.class.getSimpleName());
                    onConsumeNetworkRetrieveIncidentDetailResponseEvent(tuple);
                }
            }
        }
    }

    /**
     * Runs only while the UI is available. The session value is cast to Incident, so the stored
     * entry must be of that type.
     */
    @Produce
    public void onConsumeGetSessionDataResponseEvent(AnyValueData event) {
        if (isUiAvailable()) {
            Incident incident = (Incident) event.getValue();
            if (getTrackingActivity() != null) {
                getTrackingActivity().setToolbarTitle(R.string.usecase_injury_title);
            }

            // The title and subtitle both use the light font. The title appends the first active
            // display-item name, and the subtitle formats the incident value into its string.
            Typeface light = ResourcesCompat.getFont(getContext(), R.font.unicredit_light);
            ResourcesCompat.getFont(getContext(), R.font.unicredit_medium);

            binding.title.setTypeface(light);
            binding.title.setText(getString(R.string.tracking_recap_big_title) + " "
                    + ClaimFormatKt.getFirstActiveName(incident.getDisplayItems()));

            binding.subtitle.setTypeface(light);
            binding.subtitle.setText(getString(R.string.tracking_recap_subtitle, incident.getIncident()));

            // Sending the incident back asks the view model for its detail, which then arrives on
            // the detail LiveData.
            viewModel.sendAction("RETRIEVE_INCIDENT_DETAIL", incident);
        }
    }

    /**
     * Renderizzo il dettaglio di uno step.
     *
     * Render della vista corrispondente al dettaglio dello step selezionato.
     * Se lo step possiede dei displayitems, allora li devo renderizzare a video.
     *
     * @param stepSelezionato
     */
    private void renderIncidentDetail(Step stepSelezionato) {
        // The container and the tracked accordions are cleared first, so a null step, or one
        // without display items, leaves an empty list.
        binding.listContainer.removeAllViews();
        setTrackingItems(null);

        if (stepSelezionato != null) {
            if (!CollectionUtils.isNullOrEmpty(stepSelezionato.getDisplayItems())) {
                List<StepDisplayItem> displayItems = stepSelezionato.getDisplayItems();

                boolean isFirst = true;
                List<AccordionWidget> items = new ArrayList<>(0);

                for (int i = 0, size = displayItems.size(); i < size; i++) {
                    StepDisplayItem displayItem = displayItems.get(i);
                    String itemType = displayItem.getType();
                    View theView;

                    // The three accordion type names are matched ignoring case. Any other type,
                    // including null, becomes a plain text item.
                    if ("accordion".equalsIgnoreCase(itemType) || "accordion-a".equalsIgnoreCase(itemType) || "accordion-b".equalsIgnoreCase(itemType)) {
                        // The container is passed for layout params but the view is not attached
                        // here; addView below attaches it.
                        theView = LayoutInflater.from(getContext()).inflate(R.layout.layout_incident_displayitem_accordion, binding.listContainer, false);

                        IncidentDetailDisplayItemAccordion accordion = (IncidentDetailDisplayItemAccordion) theView;
                        accordion.setDetail(displayItem);

                        // Only the first accordion in the list starts expanded; later ones stay as
                        // inflated.
                        if (isFirst) {
                            accordion.expand();
                            isFirst = false;
                        }

                        items.add((AccordionWidget) theView);

                    } else {
                        theView = new IncidentTextItemView(getContext());
                        ((IncidentTextItemView) theView).bind(displayItem);

                    }

                    binding.listContainer.addView(theView);
                }

                // Only accordions are handed over as tracking items, and only when there is at
                // least one. A step with only text items keeps the null set by the reset above.
                if (CollectionUtils.isNotEmpty(items)) {
                    setTrackingItems(items);
                }

            }

        }
    }
}
