/*
 * Shows a pet summary screen hosted by PetModuleActivity: a collar card, an info card, a virtual
 * geofence card, a status card and a button that fetches an instruction manual PDF. onCreateView
 * gets a fragment-scoped PetFragmentViewModel and attaches one handler per live data. updateUI
 * then sends the retrieval commands, and each handler binds its card as Resource updates arrive.
 * The shared loadingCount links three of those handlers to the host's loading wheel through
 * finishLoading. Card taps either launch further activities for result or send commands back to
 * the view model, and those commands' results come back through the observers.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import com.google.android.material.snackbar.Snackbar;
import com.zennevia.cra.widget.model.BatteryDetails;
import com.zennevia.cra.widget.model.CollarBattery;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.ValidatedInputModel;
import com.zennevia.cra.widget.view.SDVirtualGeofenceWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.databinding.AbstractPetDetailsBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.AddEditPetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.PetHistoryActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import cra.sysdata.com.craapp.ui.activity.PetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetCollarFrequencyActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.module.PetFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;

/**
 * Fragment riepilogo {@link PetModuleActivity}
 */
public class PetFragment extends AnimatedListFragment {

    /**
     * Set in onCreateView and read by every handler, so the handlers assume the view exists
     * whenever live data delivers.
     */
    private AbstractPetDetailsBinding binding;
    private PetFragmentViewModel viewModel;
    /**
     * Number of loads still pending before the host's loading wheel is hidden; it is reset in
     * updateUI and lowered only in finishLoading.
     */
    private int loadingCount = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {

        this.binding =
                (AbstractPetDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pet_activity,
                        container, false);

        this.setHasContentPadding(false);
        // view model
        this.viewModel = ViewModelProviders.of(this).get(PetFragmentViewModel.class);
        // Observers are tied to the view lifecycle owner, so deliveries stop once the view is
        // destroyed. Each live data goes to the handler named in its observer: zones to
        // handleActivityStats, collar status to handlePetInfo, virtual geofence to
        // handlePetStatus, and geofence to handleLocation.
        this.viewModel.getZonesLiveData().observe(this.getViewLifecycleOwner(), this.observeActivityStats());
        this.viewModel.getCollarStatusLiveData().observe(this.getViewLifecycleOwner(), this.observePetInfo());
        this.viewModel.getVirtualGeofenceLiveData().observe(this.getViewLifecycleOwner(), this.observePetStatus());
        this.viewModel.getGeofenceLiveData().observe(this.getViewLifecycleOwner(), this.observeLocation());
        // handleOperation reacts only to SUCCESS and FAILED, so RUNNING instruction updates leave
        // the geofence switch alone.
        this.viewModel.getInstructionLiveData().observe(this.getViewLifecycleOwner(), this::handleOperation);
        this.viewModel.getManualInstructionLiveData().observe(this.getViewLifecycleOwner(), this.observeDocument());
        // headers
        binding.headerPetActivityStatus.setModel(this.createHeaderState(this.getString(R
                .string
                .pet_iot_current_activity_title)));
        binding.headerPetInfoContent.setModel(this.createHeaderState(this.getString
                (R.string
                        .pet_iot_daily_stats_title)));
        binding.headerPetVirtualGeofence.setModel(this.createHeaderState(this.getString(R
                .string
                .pet_location_geofencing_title)));
        // pdf button
        this.getBinding().petInstructionManualButton.setData(this.createPdfButtonState());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has set the view model and attached the observers, so
        // updateUI passes its null check, and any results have handlers waiting for them.
        this.updateUI();

        // Both of these taps launch a screen for result, using the same request code as the
        // geofence screens.
        this.binding.petActivityCollar.setListener(this::onCollarSettingsClick);
        this.binding.petInfoContent.setListener(this::onHistoryClick);
        // Each geofence action that opens settings or toggles the switch checks a condition first
        // and shows the powered-off dialog when it fails.
        this.binding.petVirtualGeofence.setListener(new SDVirtualGeofenceWidget
                .GeofenceActionListener() {

            @Override
            public void onDetailsClick(final PetDetail detail) {
                // Reads the collar state bound by handlePetInfo. It is null until a SUCCESS has
                // arrived, and the tap is then dropped without feedback.
                CollarBattery bind = PetFragment.this.binding.petActivityCollar.getBind();
                if (bind == null)
                    return;

                // The else branch also covers a detached host, not just a collar that reports
                // powered off.
                if (PetFragment.this.getPetActivity() != null && bind.powered.get()) {
                    // start geofence screen
                    BaseCraActivity.launchForResult(PetFragment.this.getPetActivity(), PetVirtualGeofenceActivity
                            .class, 1000);
                } else {
                    SDDialogActivity.showHiddenCloseDialog(PetFragment.this.getPetActivity(),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_title),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_message),
                            PetFragment.this.getString(R.string.common_ok));
                }
            }

            @Override
            public void onDeleteClick(final PetDetail detail) {
                // The tap is recorded through both AppBootstrap's analytics and AnalyticsEvents
                // before the localization screen opens. Unlike the other actions, this one does
                // not check the collar.
                AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_pet_find");
                AnalyticsEvents.INSTANCE.trackCtaClick(
                            "animali",
                            "attivita",
                            "cta",
                            PetFragment.this.getString(R.string.pet_location_geofencing_cta_button));
                BaseCraActivity.launch(PetFragment.this.getPetActivity(), PetLocalizationActivity
                        .class);
            }

            @Override
            public void onSettingsClick(final PetDetail detail) {
                // This action checks the detail's archived flag rather than the collar state. A
                // null detail falls through to the powered-off dialog.
                if (detail != null && detail.archived.get()) {
                    BaseCraActivity.launchForResult(PetFragment.this.getPetActivity(), AddEditPetVirtualGeofenceActivity
                            .class, 1000);
                } else {
                    SDDialogActivity.showHiddenCloseDialog(PetFragment.this.getPetActivity(),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_title),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_message),
                            PetFragment.this.getString(R.string.common_ok));
                }
            }

            @Override
            public void onEnabledChanged(final PetDetail detail, boolean enabled) {
                CollarBattery bind = PetFragment.this.binding.petActivityCollar.getBind();
                if (bind == null)
                    return;

                if (PetFragment.this.getPetActivity() != null && bind.powered.get()) {
                    // Passes the geofence detail and the switch's new value as arguments of the
                    // ACTIVATE_GEOFENCE command; the view model decides what to do with them.
                    PetFragment.this.viewModel.executeWith("ACTIVATE_GEOFENCE",
                            detail, enabled);
                } else {
                    SDDialogActivity.showHiddenCloseDialog(PetFragment.this.getPetActivity(),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_title),
                            PetFragment.this.getString(R.string
                                    .pet_location_geofencing_unavailable_collar_powered_off_alert_message),
                            PetFragment.this.getString(R.string.common_ok));
                }
            }

            // Edit taps are ignored.
            @Override
            public void onEditClick(final PetDetail detail) {
            }
        });

        this.binding.petInstructionManualButton.setListener(this::onManualClick);
    }

    @Override
    public void updateUI(Object... data) {
        super.updateUI(data);
        if (this.viewModel == null) {
            return; // nothing to update yet
        }
        // set loading state
        this.getBinding().petActivityCollar.setLoadingIndicatorVisible(true);
        this.getBinding().petActivityStatus.setLoadingIndicatorVisible(true);
        this.getBinding().petInfoContent.setLoadingIndicatorVisible(true);
        this.getBinding().petVirtualGeofence.setLoadingIndicatorVisible(true);
        // Starts at 4 and the call below takes it to 3 and shows the host's loading. Each SUCCESS
        // or FAILED from pet info, pet status or activity stats decrements it once more.
        this.loadingCount = 4;
        // handleLocation never calls finishLoading, so only the collar, geofence and info results
        // can hide the wheel; once all three arrive the count goes 3, 2, 1, 0.
        this.finishLoading();
        // update pet info
        this.viewModel.executeWith("RETRIEVE_PET_INFO", "DAY");
        this.viewModel.execute("RETRIEVE_PET_COLLAR_INFO");
        this.viewModel.execute("RETRIEVE_GEOFENCES");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // remove observers
        this.viewModel.getGeofenceLiveData().removeObservers(this);
        this.viewModel.getZonesLiveData().removeObservers(this);
        this.viewModel.getCollarStatusLiveData().removeObservers(this);
        this.viewModel.getVirtualGeofenceLiveData().removeObservers(this);
        this.viewModel.getManualInstructionLiveData().removeObservers(this);
    }

    /**
     * Decrements before it checks the count, so the first call from updateUI already takes 4 to 3
     * and shows the wheel. Any value at or below zero hides the wheel, so results that arrive
     * after the count runs out keep it hidden. While the fragment is detached, the count still
     * drops but the wheel is left unchanged.
     */
    private void finishLoading() {
        --this.loadingCount;
        if (this.getPetActivity() != null) {
            if (this.loadingCount <= 0) {
                this.getPetActivity().hideLoadingWheel();
            } else {
                this.getPetActivity().showLoadingWheel();
            }
        }
    }

    /**
     * Returns the host cast to PetModuleActivity while attached, otherwise null.
     */
    private PetModuleActivity getPetActivity() {
        if (this.isFragmentAttached()) {
            return (PetModuleActivity) this.getActivity();
        }
        return null;
    }

    /**
     * Each factory wraps a handler as an Observer. Follow the handler rather than the factory name
     * to see which card a live data drives.
     */
    private Observer<Resource<PetFragmentViewModel.PetState>> observePetInfo() {
        return this::handlePetInfo;
    }

    private Observer<Resource<PetFragmentViewModel.PetState>> observePetStatus() {
        return this::handlePetStatus;
    }

    private Observer<Resource<PetFragmentViewModel.PetState>> observeActivityStats() {
        return this::handleActivityStats;
    }

    private Observer<Resource<PetFragmentViewModel.PetState>> observeLocation() {
        return this::handleLocation;
    }

    /**
     * Drives the collar card. A resource with null data is ignored entirely, so it neither changes
     * the card nor counts toward finishLoading. SUCCESS binds the collar state that the click
     * handlers read later, and FAILED hides the card; each counts once.
     */
    private void handlePetInfo(@Nullable Resource<PetFragmentViewModel.PetState> resource) {
        if (resource != null && resource.data != null) {
            PetFragmentViewModel.PetState state = resource.data;
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                this.getBinding().petActivityCollar.setBind(state.getCollarStatus());
                this.getBinding().petActivityCollar.setVisibility(View.VISIBLE);
                this.finishLoading();
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                this.getBinding().petActivityCollar.setVisibility(View.GONE);
                this.finishLoading();
            }
            // The spinner stays on only while RUNNING; any other status clears it.
            this.getBinding().petActivityCollar.setLoadingIndicatorVisible(resource.status ==
                    Resource.ResourceStatus.RUNNING);
        }
    }

    /**
     * Handles the virtual geofence live data. The card and its header are made visible first. On
     * FAILED they are hidden again, together with the status card and its header, so a failure
     * removes both sections.
     */
    private void handlePetStatus(@Nullable Resource<PetFragmentViewModel.PetState> resource) {
        if (resource != null && resource.data != null) {
            PetFragmentViewModel.PetState state = resource.data;
            this.getBinding().petVirtualGeofence.setVisibility(View.VISIBLE);
            this.getBinding().headerPetVirtualGeofence.setVisibility(View.VISIBLE);
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                this.getBinding().petVirtualGeofence.bindViewModel(state.getGeofenceItem());
                // Chained here, so the status card's load starts only after the geofences have
                // loaded; each repeated SUCCESS sends the command again and also counts toward
                // finishLoading.
                this.viewModel.execute("RETRIEVE_PET_STATUS");
                this.finishLoading();
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                // hide other elements
                this.getBinding().petVirtualGeofence.setVisibility(View.GONE);
                this.getBinding().headerPetVirtualGeofence.setVisibility(View.GONE);
                this.getBinding().petActivityStatus.setVisibility(View.GONE);
                this.getBinding().headerPetActivityStatus.setVisibility(View.GONE);
                this.finishLoading();
            }
            this.getBinding().petVirtualGeofence.setLoadingIndicatorVisible(resource.status ==
                    Resource.ResourceStatus.RUNNING);
        }
    }

    /**
     * SUCCESS shows getInfoCardA and FAILED shows getInfoCardB in the same widget, so the card
     * stays visible in either case; both outcomes count toward finishLoading.
     */
    private void handleActivityStats(@Nullable Resource<PetFragmentViewModel.PetState> resource) {
        if (resource != null && resource.data != null) {
            PetFragmentViewModel.PetState state = resource.data;
            this.getBinding().petInfoContent.setVisibility(View.VISIBLE);
            this.getBinding().headerPetInfoContent.setVisibility(View.VISIBLE);
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                this.getBinding().petInfoContent.setItem(state.getInfoCardA());
                this.finishLoading();
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                this.getBinding().petInfoContent.setItem(state.getInfoCardB());
                this.finishLoading();
            }
            this.getBinding().petInfoContent.setLoadingIndicatorVisible(resource.status ==
                    Resource.ResourceStatus.RUNNING);
        }
    }

    /**
     * Binds getGeofenceMarker on both SUCCESS and FAILED, filling the status card with whatever
     * state the resource carries, and never touches loadingCount.
     */
    private void handleLocation(@Nullable Resource<PetFragmentViewModel.PetState> resource) {
        if (resource != null && resource.data != null) {
            PetFragmentViewModel.PetState state = resource.data;

            // set data
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                this.getBinding().petActivityStatus.setItem(state.getGeofenceMarker());
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                this.getBinding().petActivityStatus.setItem(state.getGeofenceMarker());
            }
            // update loading indicator
            this.getBinding().petActivityStatus.setLoadingIndicatorVisible(resource.status == Resource
                    .ResourceStatus.RUNNING);
        }
    }

    /**
     * The collar argument is not used. The check reads the bound collar state instead, the same
     * way the geofence actions do.
     */
    private void onCollarSettingsClick(CollarBattery collar) {
        CollarBattery bind = this.binding.petActivityCollar.getBind();
        if (bind == null)
            return;

        if (this.getPetActivity() != null && bind.powered.get()) {
            // start collar frequency screen
            BaseCraActivity.launchForResult(this.getPetActivity(), PetCollarFrequencyActivity.class,
                    1000);
        } else {
            SDDialogActivity.showHiddenCloseDialog(this.getPetActivity(),
                    this.getString(R.string
                            .pet_location_geofencing_unavailable_collar_powered_off_alert_title),
                    this.getString(R.string
                            .pet_location_geofencing_unavailable_collar_powered_off_alert_message),
                    this.getString(R.string.common_ok));
        }
    }

    /**
     * Opens the history screen whenever the fragment is attached, with no collar check.
     */
    private void onHistoryClick(BatteryDetails batteryDetails) {
        if (this.getPetActivity() != null) {
            BaseCraActivity.launchForResult(this.getPetActivity(), PetHistoryActivity.class,
                    1000);
        }
    }

    /**
     * Action of the snackbar shown by handleDocument: opens the URL held in a string resource with
     * ACTION_VIEW.
     */
    private void onOpenManual(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string
                .version_adobe)));
        this.getPetActivity().startActivity(intent);
    }

    private void onManualClick(ItemState2 itemState) {
        // Only requests the document; handleDocument opens it once the manual instruction live
        // data delivers.
        this.viewModel.executeWith("MANUAL_INSTRUCTION", "pet");
    }

    private ItemState2 createPdfButtonState() {
        // The label is read from the application's resources, not the host's.
        ItemState2.Builder builder = new ItemState2.Builder();
        builder.withLabel(MainApplication.getInstance().getString(R.string.pet_edit_pdf_download_label));
        builder.withBackgroundRes(R.drawable.button_selector_dark);
        return builder.build();
    }

    /**
     * Wraps a title in the ValidatedInputModel type that the section headers accept.
     */
    private ValidatedInputModel createHeaderState(String title) {
        ValidatedInputModel.ValidatedInputBuilder builder = new ValidatedInputModel.ValidatedInputBuilder();
        builder.withText(title);
        return builder.build();
    }

    AbstractPetDetailsBinding getBinding() {
        return this.binding;
    }

    public Observer<Resource<PetFragmentViewModel.ManualInstruction>> observeDocument() {
        return this::handleDocument;
    }

    private void handleDocument(@Nullable final Resource<PetFragmentViewModel.ManualInstruction>
                                        resource) {
        // Acts only while attached and when the host's handleSuccessResult returns true for this
        // resource; resource is dereferenced only after that call returns true.
        if (this.getPetActivity() != null && this.getPetActivity().handleSuccessResult(resource)) {

            if (resource.data != null) {
                // The data's text is treated as a local file path and turned into a content URI
                // through the app's FileProvider authority, so a viewer can read it without direct
                // file access.
                Uri path = FileProvider.getUriForFile(this.getPetActivity(),
                        "it.allianz.mycare.fileprovider", new File(resource.data.getText
                                ()));
                if (TextViewUtils.canOpenPdf(this.getPetActivity(), path)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    // The read grant is on the inner intent, the one that carries the URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The chooser has an empty title; NEW_TASK is set on the chooser intent, not
                    // on the viewer intent.
                    startActivity(Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    // An indefinite snackbar stays until the user acts on it or dismisses it, and
                    // its action calls onOpenManual.
                    Snackbar.make(this.getBinding().rootLayout,
                            R.string.open_adobe_link, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.open_link, this::onOpenManual)
                            .show();
                }
            } else {
                // A delivered resource with null data falls back to the generic error snackbar.
                this.getPetActivity().showSnackBar(this.getString(R.string.common_error_message));
            }
        }
    }

    /**
     * Settles the geofence switch once a command result arrives. SUCCESS calls resetSwitch. FAILED
     * calls toggleSwitchSilently and opens a warning dialog showing the resource message, under
     * request code 666. A null resource and a RUNNING status are ignored.
     */
    private void handleOperation(@Nullable Resource<?> resource) {
        if (resource != null) {
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                this.binding.petVirtualGeofence.resetSwitch();
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                this.binding.petVirtualGeofence.toggleSwitchSilently();
                BaseCraDialogActivity.startFromFragment(this, this.getString(R.string
                        .common_dialog_warning_title), resource.message, 666);
            }
        }
    }

}
