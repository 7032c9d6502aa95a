/*
 * Drives a pet-location screen: a map, a sliding info panel and four toggle items that each set
 * `mode` and send a tracking event to the view model. The view model's LiveData streams come back
 * into the bind methods, which update the marker, address, signal icons and the history list. A
 * successful "enabled" result starts a 10-second polling interval that requests the pet position
 * until three minutes have passed since that result. Pause, resume and saved state keep the
 * `polling` flag and `lastTimestamp`, so polling can pick up again after the view returns. The map
 * is attached only after a photo event or a refresh, and only when location can be used.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.utils.CircleTransform;
import com.zennevia.extmodule_network_cra.cra.LocationResponseLocation;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

import cra.sysdata.com.craapp.databinding.AbstractPetLocalizationSheetBinding;
import cra.sysdata.com.craapp.databinding.BasePetLocalizationBinding;
import cra.sysdata.com.craapp.usecase3.LocationUseCase;
import cra.sysdata.com.craapp.usecase3.PetLocationUseCase;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.viewmodel.PetLocationViewModel;

import app.data.resource.Resource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the map status listener so attachMap can register this fragment with the map fragment
 * it looks up.
 */
public class PetLocalizationFragment extends AnimatedListFragment
        implements CraMapFragment.OnMapStatusListener {

    /**
     * One shared formatter with Italian month names; the quoted ' - ' is a literal separator
     * between the day-month-year part and the 24-hour time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "dd MMM yyyy' - 'HH:mm", Locale.ITALY);

    /**
     * True from a successful enable result until stopPolling runs; it is saved in instance state
     * and read by onResume and by each polling tick.
     */
    private boolean polling;

    /**
     * Built lazily in handlePollingState and reused; subscriptions go through refCount(), which
     * connects the published interval while something is subscribed.
     */
    private ConnectableObservable<Long> pollingSource;

    /**
     * Null whenever polling is stopped or the fragment is paused; onResume uses the null value to
     * decide whether to resubscribe.
     */
    private Disposable pollingSubscription;

    // Mode selector
    private int mode;

    /**
     * Stays null until attachMap runs, so every bind method copies it and checks for null before
     * drawing markers.
     */
    private CraMapFragment mapFragment;

    private AbstractPetLocalizationSheetBinding binding;

    // Binding whose toggles already carry the check change listeners.
    private AbstractPetLocalizationSheetBinding listenersBinding;

    private PetLocationViewModel viewModel;

    /**
     * Collar number taken from the pet configuration in bindPetLocation; handleNavigationState
     * uses it as the key for the stored last location.
     */
    private String petId;

    // To compute the 3 minutes threshold of the polling.
    private long lastTimestamp = 0;

    /**
     * Wires the view-model streams to their bind methods using the view lifecycle owner, so the
     * observers stop when the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pet_localization, container, false);

        setHasContentPadding(false);

        // Setting a listener makes the lock tab clickable, so taps on it are consumed instead of
        // reaching the views beneath; it only logs.
        binding().petLocalizationLockTab.setOnClickListener(view -> {
            Log.i("PetLocalizationFragment", "LOCK UI TAB CLICK");
        });

        // Scoped to the fragment, not the view, so the same view model and its data outlive a view
        // recreation.
        viewModel = ViewModelProviders.of(this).get(PetLocationViewModel.class);
        // Location state feeds bindPetLocation, through createPetObserver.
        viewModel.getLocationStateLiveData()
                .observe(getViewLifecycleOwner(), createPetObserver());

        // The enabled stream is what actually starts or stops polling; checking the polling toggle
        // only sets the mode.
        viewModel.getEnabledLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource petLocationState) {
                        handlePollingState(petLocationState);
                    }
                });

        viewModel.getHistoryLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource petLocationState) {
                        bindPlacesHistory(petLocationState);
                    }
                });

        // Pet details feed bindMapLocation, through createStateObserver; note that the observer
        // names are crossed relative to what they bind.
        viewModel.getPetDetailsLiveData()
                .observe(getViewLifecycleOwner(), createStateObserver());

        // The pets stream carries a PetLocationState whose first history item becomes the grey
        // "last place" marker.
        viewModel.getPetsLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource petLocationState) {
                        bindLastPlace(petLocationState);
                    }
                });

        // A successful result here launches turn-by-turn navigation, provided a stored last
        // location exists for petId.
        viewModel.getHasLocationLiveData().observe(getViewLifecycleOwner(), state -> handleNavigationState(state));

        return binding.getRoot();
    }

    /**
     * Shows the no-data snackbar if the activity is attached, unchecks "go to my pet" after one
     * second, and resets the mode.
     */
    private void showNoDataAndReset() {
        final PetLocalizationActivity localizationActivity = getLocalizationActivity();
        if (localizationActivity != null) {
            localizationActivity.showSnackBar(localizationActivity.getString(R.string.common_no_data_available));
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetMyPetToggle();
            }
        }, 1000);

        // -1 matches none of the toggle modes (0 to 3), so later location updates stop moving the
        // camera until "locate" is checked again.
        mode = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getLocationStateLiveData().removeObservers(this);
    }

    /**
     * Always disposes the subscription, but shows the completion text and schedules hiding the
     * label only if polling was on. The flag is cleared first, so if the toggle's listener reacts
     * to setChecked(false) and calls back in here, that second call only disposes.
     */
    private void stopPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.dispose();
        }
        pollingSubscription = null;
        if (polling) {
            polling = false;

            if (getLocalizationActivity() != null) {
                // A polling tick can reach this method on the interval's background scheduler, so
                // view changes are posted to the UI thread.
                getLocalizationActivity().runOnUiThread(() -> showTrackingComplete());
            }

            // The delay runs on a background scheduler and observeOn moves hideTrackingLabel back
            // to the main thread. This subscription is independent of pollingSubscription, so
            // disposing that one does not cancel it.
            Completable.complete()
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> hideTrackingLabel())
                    .subscribe();

        }
    }

    /**
     * Returns null when the fragment is detached, and callers check for that; the cast expects the
     * host to be PetLocalizationActivity.
     */
    private PetLocalizationActivity getLocalizationActivity() {
        if (isFragmentAttached()) {
            return (PetLocalizationActivity) getActivity();
        } else {
            return null;
        }
    }

    private Observer<Resource<PetLocationViewModel.PetLocationState>> createStateObserver() {
        return resource -> bindMapLocation(resource);
    }

    /**
     * Uses the label text and falls back to the generic error when the label is missing or empty.
     * A LocationException gets request code 105, which onActivityResult answers by finishing the
     * activity; other errors use a code that leaves the activity open.
     */
    private void showError(Resource.Label label, Throwable throwable) {
        String messageBody = "";
        if (label != null) {
            messageBody = label.getValue();
        }

        if (TextUtils.isEmpty(messageBody)) {
            messageBody = getString(R.string.common_error_message);
        }


        int requestCode = 666;

        if (throwable instanceof LocationUseCase.LocationException) {
            requestCode = 105;
        }

        BaseCraDialogActivity.startFromFragment(this,
                getString(R.string.common_dialog_warning_title),
                messageBody,
                requestCode);
    }

    /**
     * Below Marshmallow the permission is granted at install, so only the activity is needed there.
     */
    protected boolean canUseLocation() {
        // From Marshmallow on, both the attached activity and the runtime permission check are
        // required.
        return getLocalizationActivity() != null
                && (!DeviceUtils.isAtLeastMarshmallow()
                || getLocalizationActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS));

    }

    /**
     * Looks the map up in the activity's framework fragment manager, not a child manager. It
     * dereferences getActivity() directly, so callers first pass canUseLocation, which requires an
     * attached activity.
     */
    private void attachMap() {
        mapFragment = (CraMapFragment) getActivity().getFragmentManager().findFragmentById(R.id.mapfragment);
        mapFragment.setStatusListener(this);
        mapFragment.initMap();
        viewModel.trackEvent("onAttached");
    }

    /**
     * Acts only on SUCCESS or FAILED and reads `data` in both cases; any other status leaves the
     * sheet untouched.
     */
    private void bindPetLocation(Resource<PetLocationViewModel.PetLocationState> petLocationStateResource) {
        if (petLocationStateResource.status == Resource.ResourceStatus.SUCCESS
                || petLocationStateResource.status == Resource.ResourceStatus.FAILED) {
            // The photo is requested only when a non-empty user id exists, because the Picasso
            // instance is obtained per user id.
            if (petLocationStateResource.data.getPetInfo() != null
                    && petLocationStateResource.data.getPetInfo().getUserId() != null
                    && !TextUtils.isEmpty(petLocationStateResource.data.getPetInfo().getUserId())) {
                final RequestCreator requestCreator =
                        ImageLoaderFactory.getPicasso(getLocalizationActivity(),
                                petLocationStateResource.data.getPetInfo().getUserId(),
                                false)
                                .load(getString(R.string.module_image_url_android,
                                        petLocationStateResource.data.getPetInfo().getSerialNumber(),
                                        petLocationStateResource.data.getPetInfo().getPetId()));


                // Species codes whose first two characters are "01" get the first placeholder
                // drawable, and every other code gets the second.
                if (petLocationStateResource.data.getPetProperty().getSpeciesCode().substring(0, 2).equalsIgnoreCase("01")) {
                    requestCreator.placeholder(R.drawable.place_holder_animale_cane);
                } else {
                    requestCreator.placeholder(R.drawable.place_holder_animale_gatto);
                }

                // Picasso needs the resize before centerCrop; the circle transform then runs on
                // the cropped 350x350 bitmap.
                requestCreator.resize(350, 350);

                requestCreator.centerCrop();

                requestCreator.transform(new CircleTransform());

                requestCreator.into(binding().petLocalizationInfoImage);
            }

            // When the configuration is missing, petId keeps its earlier value.
            PetConfigurationPet pet = petLocationStateResource.data.getPetConfiguration();
            if (pet != null)
                petId = pet.getPetCollarNumber();

            // Update time and place show "-" until bindMapLocation or bindLastPlace fills them in.
            binding().petLocalizationInfoName.setText(petLocationStateResource.data.getPetProperty().getName());
            binding().petLocalizationInfoUpdateValue.setText("-");
            binding().petLocalizationInfoPlaceValue.setText("-");

            // Touch is disabled so the panel cannot be dragged until bindPlacesHistory expands it
            // and turns touch back on.
            binding().slidingPanel.setTouchEnabled(false);
            binding().petLocalizationProgressContent.setVisibility(View.GONE);
            binding().petLocalizationLockTab.setVisibility(View.GONE);

            PetLocationViewModel.PetLocationState data = petLocationStateResource.data;
            // Click listeners are set, which replaces the old ones, but check listeners are added,
            // which accumulates them. Adding them only when the binding object changes keeps each
            // state update from stacking another handler on every toggle.
            boolean addListeners = listenersBinding != binding();
            listenersBinding = binding();

            binding().petLocalizationWhereIsHe.setItem(data.getLocateButton());
            binding().petLocalizationWhereIsHe.setOnClickListener(this::onPetLocationClick);
            if (addListeners)
                binding().petLocalizationWhereIsHe.addOnCheckChangeListener(this::onFindPetFocusChanged);

            binding().petLocalizationWhereIsHeGoing.setItem(data.getWhereButton());
            binding().petLocalizationWhereIsHeGoing.setOnClickListener(this::onGoToPetClick);
            if (addListeners)
                binding().petLocalizationWhereIsHeGoing.addOnCheckChangeListener(this::onPollingFocusChanged);

            binding().petLocalizationGoToMyPet.setItem(data.getGoToButton());
            binding().petLocalizationGoToMyPet.setOnClickListener(this::onMyPetClick);
            if (addListeners)
                binding().petLocalizationGoToMyPet.addOnCheckChangeListener(this::onMyPetFocusChanged);

            binding().petLocalizationLastPlaces.setItem(data.getVisitedButton());
            if (addListeners)
                binding().petLocalizationLastPlaces.addOnCheckChangeListener(this::onHistoryFocusChanged);

            // Select the history toggle when "go to my pet" is not available
            if (!binding().petLocalizationGoToMyPet.isItemEnabled()) {
                binding().petLocalizationLastPlaces.setChecked(true);
            }
            viewModel.trackEvent("REQUEST_PET_LOCATION");
        }

    }

    /**
     * A null resource is ignored. SUCCESS hides the progress, draws the blue marker and fills in
     * the details. FAILED only hides the progress and unchecks "locate".
     */
    private void bindMapLocation(Resource<PetLocationViewModel.PetLocationState> petStateHolder) {
        if (petStateHolder == null) {
            return;
        } else if (petStateHolder.status == Resource.ResourceStatus.SUCCESS) {
            binding().petLocalizationProgressContent.setVisibility(View.GONE);
            binding().petLocalizationLockTab.setVisibility(View.GONE);

            // Pet location
            PetLocationUseCase.PetLocation petLocation = petStateHolder.data != null &&
                    petStateHolder.data.getSelectedPet() != null
                    ? petStateHolder.data.getSelectedPet()
                    : null;
            if (petLocation != null) {
                final double latitude = petLocation.getPosition().getLatitude().doubleValue();
                final double longitude = petLocation.getPosition().getLongitude().doubleValue();

                // Only mode 0, set when "locate" is checked, moves the camera. In modes 1 to 3 and
                // -1 the marker is updated in place.
                boolean moveCamera =  mode == 0;

                final CraMapFragment map = mapFragment;
                if (map != null) {
                    map.showMarkerWithIcon(latitude, longitude, moveCamera, moveCamera, R.drawable.ic_marker_blu);
                }

                binding().petLocalizationInfoPlaceValue.setText(petLocation.getAddress());
                if (petLocation.getDate() != null) {
                    // Example: a fix 45 s old gives 45000 ≤ 60000 and shows the "now" text, while
                    // one 90 s old shows the formatted time. That time is parsed from the
                    // position's server UTC date, not from getDate().
                    if (new Date().getTime() - petLocation.getDate().getTime() <= 60000) {
                        binding().petLocalizationInfoUpdateValue.setText(getString(R.string.pet_location_last_update_now));
                    } else {
                        binding().petLocalizationInfoUpdateValue.setText(DATE_FORMAT.format(DateUtils.parseServerUtcDate(petLocation.getPosition().getDate())));
                    }
                }
                // "%d%%" prints the integer followed by a literal percent sign, so 80 becomes
                // "80%".
                binding().batteryPercentage.setText(String.format(Locale.ITALY, "%d%%", petLocation.getZoneId()));

            }

            // Unchecking after each result makes "locate" act as a one-shot request.
            binding().petLocalizationWhereIsHe.setChecked(false);
            // With no location, null is passed for both signal states.
            binding().locationGpsSignalIcon.setImageDrawable(PetUtils.getSignalDrawable(petLocation != null ? petLocation.getPosition().getGpsStatus() : null));
            binding().locationGsmSignalIcon.setImageDrawable(PetUtils.getSignalDrawable(petLocation != null ? petLocation.getPosition().getGsmStatus() : null));


        } else if (petStateHolder.status == Resource.ResourceStatus.FAILED) {
            binding().petLocalizationProgressContent.setVisibility(View.GONE);
            binding().petLocalizationLockTab.setVisibility(View.GONE);
            binding().petLocalizationWhereIsHe.setChecked(false);
        }
    }

    /**
     * Runs on the interval's scheduler; the throws clause matches the signature that doOnNext
     * expects.
     */
    private void onPollingTick(Long it) throws Exception {
        requestPetLocationIfFresh();
    }

    /**
     * Only disabled items react to the click, with the collar-off alert; enabled items act through
     * their check listener.
     */
    private void onPetLocationClick(View v) {
        if (!binding().petLocalizationWhereIsHe.isItemEnabled()) {
            showCollarOffAlert();
        }
    }

    /**
     * Hides the overlay and sets mode 0. Unchecking the polling toggle also reaches stopPolling
     * through onPollingFocusChanged.
     */
    private void onFindPetFocusChanged(View view, boolean focused) {
        binding().overlayView.setVisibility(View.GONE);
        if (focused) {
            mode = 0;
            binding().petLocalizationProgressContent.setVisibility(View.VISIBLE);
            binding().petLocalizationLockTab.setVisibility(View.VISIBLE);
            binding().petLocalizationWhereIsHeGoing.setChecked(false);
            binding().petLocalizationLastPlaces.setChecked(false);
            viewModel.trackEvent("REQUEST_FIND_PET");
        }
    }

    private void onGoToPetClick(View v) {
        if (!binding().petLocalizationWhereIsHeGoing.isItemEnabled()) {
            showCollarOffAlert();
        }
    }

    /**
     * Checking only sets mode 1 and collapses the panel; the polling interval itself starts when
     * the enabled stream returns SUCCESS. Unchecking stops it.
     */
    private void onPollingFocusChanged(View view, boolean focused) {
        binding().overlayView.setVisibility(View.GONE);
        if (focused) {
            mode = 1;
            binding().petLocalizationInfoLastPlaces.setVisibility(View.GONE);
            binding().slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            binding().slidingPanel.setTouchEnabled(false);
            viewModel.trackEvent("onActivatePolling");
            // Unchecking history also runs its else branch, which collapses the panel again.
            binding().petLocalizationLastPlaces.setChecked(false);
        } else {
            stopPolling();
        }
    }

    private void onMyPetClick(View v) {
        if (!binding().petLocalizationGoToMyPet.isItemEnabled()) {
            showCollarOffAlert();
        }
    }

    /**
     * Mode 2 matches the mode that handleNavigationState sets before starting navigation.
     */
    private void onMyPetFocusChanged(View view, boolean focused) {
        binding().overlayView.setVisibility(View.GONE);

        if (focused) {
            mode = 2;
            binding().petLocalizationProgressContent.setVisibility(View.VISIBLE);
            binding().petLocalizationLockTab.setVisibility(View.VISIBLE);
            binding().petLocalizationWhereIsHeGoing.setChecked(false);
            binding().petLocalizationLastPlaces.setChecked(false);
            viewModel.trackEvent("GO_TO_MY_PET");
        }
    }

    /**
     * On check it waits for bindPlacesHistory to expand the panel. On uncheck it hides the list,
     * collapses the panel and locks touch.
     */
    private void onHistoryFocusChanged(View view, boolean focused) {
        binding().overlayView.setVisibility(View.GONE);
        if (focused) {
            mode = 3;
            binding().petLocalizationProgressContent.setVisibility(View.VISIBLE);
            binding().petLocalizationLockTab.setVisibility(View.VISIBLE);
            binding().petLocalizationWhereIsHeGoing.setChecked(false);
            viewModel.trackEvent("onLoadHistory");
        } else {
            binding().petLocalizationInfoLastPlaces.setVisibility(View.GONE);
            binding().slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            binding().slidingPanel.setTouchEnabled(false);
        }
    }

    /**
     * Runs one second after it is posted, so it unchecks the toggles and checks that the fragment
     * is still added before launching the intent.
     */
    private void startNavigation(Intent intent) {
        binding().petLocalizationGoToMyPet.setChecked(false);
        binding().petLocalizationWhereIsHeGoing.setChecked(false);
        binding().petLocalizationLastPlaces.setChecked(false);
        if (getActivity() != null && isAdded())
            startActivity(intent);
    }

    /**
     * Each SUCCESS restarts the three-minute window from now. Example: with an enable at t=0,
     * ticks at about 0, 10, …, 170 s request the location, and the tick at about 180 s fails the
     * 180000 ms check and stops polling.
     */
    private void handlePollingState(Resource listResource) {
        if (listResource.status == Resource.ResourceStatus.SUCCESS) {
            binding().petLocalizationSnack.setVisibility(View.VISIBLE);
            binding().petLocalizationSnack.setText(R.string.pet_location_geofencing_active_tracking);
            lastTimestamp = new Date().getTime();

            polling = true;

            if (pollingSource == null) {
                // startWith(0L) gives an immediate tick, then one every 10 seconds; publish()
                // turns the stream into one that refCount connects on demand.
                pollingSource = Observable.interval(10, TimeUnit.SECONDS)
                        .startWith(0L)
                        .doOnNext(it -> onPollingTick(it))
                        .doOnError(it -> Log.e("PetLocalizationFragment", "doOnError ", it))
                        .publish();
            }

            // Disposing first keeps a repeated SUCCESS from leaving two subscriptions, each
            // requesting on every tick.
            if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
                pollingSubscription.dispose();
            }

            pollingSubscription = pollingSource.refCount().subscribe();
        } else if (listResource.status == Resource.ResourceStatus.FAILED) {
            stopPolling();
            // In case of error reset the toggle!
            binding().petLocalizationWhereIsHeGoing.setChecked(false);
            showError(listResource.label, listResource.throwable);
        }
    }

    /**
     * The data is cast to a list of LocationEntry. The list views are rebuilt and the markers are
     * drawn from the same entries.
     */
    private void bindPlacesHistory(Resource itemResourceList) {
        if (itemResourceList.status == Resource.ResourceStatus.SUCCESS) {
            binding().slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            binding().petLocalizationProgressContent.setVisibility(View.GONE);
            binding().petLocalizationLockTab.setVisibility(View.GONE);
            binding().petLocalizationInfoLastPlaces.setVisibility(View.VISIBLE);
            binding().slidingPanel.setTouchEnabled(true);

            binding().petLocalizationInfoLastPlacesLabel.setText(String.format(getString(R.string.pet_location_geofencing_last_places_label_android),
                    ((List<LocationUseCase.LocationEntry>) itemResourceList.data).size()));

            // Clearing first keeps a repeated result from appending duplicate rows.
            binding().petLocalizationInfoLastPlacesContent.removeAllViews();

            List<Pair<Double, Double>> points = new ArrayList<>();
            List<LocationUseCase.LocationEntry> items = (List<LocationUseCase.LocationEntry>) itemResourceList.data;
            if (!items.isEmpty()) {

                // Only the first entry gets the visible selector image.
                boolean selected = true;
                for (LocationUseCase.LocationEntry item : items) {
                    BasePetLocalizationBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                            R.layout.layout_pet_localization_item,
                            binding().petLocalizationInfoLastPlacesContent,
                            false);
                    if (selected) {
                        selected = false;
                        itemBinding.selectorImage.setVisibility(View.VISIBLE);
                    }
                    itemBinding.dateText.setText(DATE_FORMAT.format(item.getDate()));
                    itemBinding.addressText.setText(item.getAddress());
                    binding().petLocalizationInfoLastPlacesContent.addView(itemBinding.getRoot());

                    points.add(new Pair<>(item.getLocation().getLatitude().doubleValue(),
                            item.getLocation().getLongitude().doubleValue()));
                }
            }

            // Index 0 is the entry that bindLastPlace shows as the last place; reversing moves it
            // to the end of the point list handed to the map.
            Collections.reverse(points);
            CraMapFragment map = mapFragment;
            if (map != null) {

                map.showMarkers(points, 0);
            }
        } else if (itemResourceList.status == Resource.ResourceStatus.FAILED) {
            showError(itemResourceList.label, itemResourceList.throwable);
        }
    }

    /**
     * Uses only the first history item of the state. The address and date are written only when
     * the map is attached, because they sit inside the map null check.
     */
    private void bindLastPlace(Resource listResource) {
        if (listResource != null) {
            LocationUseCase.LocationEntry item = null;
            if (listResource.status == Resource.ResourceStatus.SUCCESS) {

                PetLocationViewModel.PetLocationState state = (PetLocationViewModel.PetLocationState) listResource.data;
                List<LocationUseCase.LocationEntry> items = state != null && state.getHistoryItems() != null &&
                        !state.getHistoryItems().isEmpty() ? state.getHistoryItems() : null;
                item = items != null ? items.get(0) : null;

                if (item != null) {
                    LocationResponseLocation location = item.getLocation();

                    final CraMapFragment map = mapFragment;
                    if (map != null) {
                        // The coordinates are narrowed to float before being passed on; the camera
                        // always moves here.
                        map.showMarkerWithIcon(location.getLatitude().floatValue(), location.getLongitude().floatValue(), true, true, R.drawable.ic_marker_grey);
                        binding().petLocalizationInfoPlaceValue.setText(item.getAddress());
                        if (item.getDate() != null) {
                            if (new Date().getTime() - item.getDate().getTime() <= 60000) {
                                binding().petLocalizationInfoUpdateValue.setText(getString(R.string.pet_location_last_update_now));
                            } else {
                                binding().petLocalizationInfoUpdateValue.setText(DATE_FORMAT.format(item.getDate()));
                            }
                        }

                    }
                }

            } else if (listResource.status == Resource.ResourceStatus.FAILED) {
                showError(listResource.label, listResource.throwable);
            }
        }
    }

    /**
     * Starts Google Maps navigation towards the last known location of the pet.
     *
     * @param petStateHolder
     */
    private void handleNavigationState(Resource petStateHolder) {
        // Needs a stored last location for petId, which bindPetLocation sets. If none is stored,
        // or the result is FAILED, the user gets the no-data message instead.
        if (petStateHolder != null && petStateHolder.status == Resource.ResourceStatus.SUCCESS && petStateHolder.data != null) {
            PetLocationUseCase.PetLocation lastKnownLocation = AppPreferences.getLastLocation(petId);
            if (lastKnownLocation != null && lastKnownLocation.getPosition() != null) {
                mode = 2;
                final String lat = String.valueOf(lastKnownLocation.getPosition().getLatitude());
                final String lng = String.valueOf(lastKnownLocation.getPosition().getLongitude());

                binding().petLocalizationInfoLastPlaces.setVisibility(View.GONE);
                binding().slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                binding().slidingPanel.setTouchEnabled(false);

                // The "google.navigation:q=lat,lng" URI, restricted to the Google Maps package,
                // asks that app to start navigation to the point.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // When no activity can handle the intent, nothing is launched and the toggle stays
                // checked.
                if (mapIntent.resolveActivity(getLocalizationActivity().getPackageManager()) != null) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startNavigation(mapIntent);
                        }
                    }, 1000);

                }
            } else {
                // Toggle reset and no data message.
                showNoDataAndReset();
            }
        } else if (petStateHolder != null && petStateHolder.status == Resource.ResourceStatus.FAILED) {
            // Reset toggle and no data message
            showNoDataAndReset();
        }
    }

    private void resetMyPetToggle() {
        binding().petLocalizationGoToMyPet.setChecked(false);
    }

    private void showTrackingComplete() {
        binding().petLocalizationWhereIsHeGoing.setChecked(false);
        binding().petLocalizationSnack.setText(R.string.pet_location_geofencing_complete_tracking);
    }

    private void hideTrackingLabel() throws Exception {
        binding().petLocalizationSnack.setVisibility(View.GONE);
    }

    /**
     * 180000 ms is three minutes. A tick that arrives after polling was cleared also lands in
     * stopPolling, which then only disposes.
     */
    private void requestPetLocationIfFresh() {

        if ((new Date().getTime() - lastTimestamp) < 180000 && polling) {
            //We are still in (<) 3 mins so request the pet positions
            viewModel.trackEvent("REQUEST_FIND_PET");
        } else {
            stopPolling();
        }
    }

    private void showCollarOffAlert() {
        SDDialogActivity.showHiddenCloseDialog(getLocalizationActivity(),
                getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title),
                getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message),
                getString(R.string.common_ok));
    }

    /**
     * Every view access goes through this accessor.
     */
    AbstractPetLocalizationSheetBinding binding() {
        return binding;
    }

    // ---- Activity Result

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restores the flags only. pollingSource is not saved, so after a recreation onResume
        // re-checks the toggle but cannot resubscribe until handlePollingState receives SUCCESS
        // again.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            polling = savedInstanceState.getBoolean("POLLING");
            lastTimestamp = savedInstanceState.getLong("LAST_TIMESTAMP");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the code showError uses for LocationException, so closing that dialog finishes
        // the screen.
        if (requestCode == 105 && getLocalizationActivity() != null) {
            getLocalizationActivity().finish();
        }
    }

    // ---- Map callbacks

    @Override
    public void onMapStatusChanged(boolean readyStatus) {
        // A ready map needs nothing more; when the map is not ready, gestures are turned off and
        // pinch is turned on.
        if (readyStatus) {
            // Nothing to be done
        } else {
            mapFragment.setGesturesEnabled(false);
            mapFragment.setPinchEnabled2(true);
        }
    }

    // ---- Events

    @bus.annotation.Subscribe
    public void onConsumePhotoViewEvent(final PhotoView.PhotoEvent photoEvent) {
        // Code 102 triggers the same attach path as onRefreshData, under the same location check.
        if (photoEvent.getCode() == 102) {
            if (!canUseLocation()) {
                return;
            }

            attachMap();
        }
    }

    /**
     * Polling never continues while paused; the polling flag is kept so it can resume.
     */
    @Override
    public void onPause() {
        // lastTimestamp is kept, so if the pause outlasts three minutes, the first tick after
        // resume stops polling.
        super.onPause();
        if (pollingSubscription != null) {
            pollingSubscription.dispose();
        }
        pollingSubscription = null;
    }

    @Override
    public void onResume() {
        // When polling, it re-checks the toggle and resubscribes; startWith(0L) then gives an
        // immediate tick that checks freshness. Otherwise stopPolling disposes any leftover
        // subscription.
        super.onResume();
        AnalyticsEvents.INSTANCE.trackPetLocation();
        if (polling) {
            binding().petLocalizationWhereIsHeGoing.setChecked(true);
            if (pollingSubscription == null && pollingSource != null) {
                pollingSubscription = pollingSource.refCount().subscribe();
            }
        } else {
            stopPolling();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onActivityCreated.
        outState.putBoolean("POLLING", polling);
        outState.putLong("LAST_TIMESTAMP", lastTimestamp);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefreshData() {
        // Attaches and initialises the map again on each refresh, if location can be used.
        if (canUseLocation()) {
            attachMap();
        }
    }

    /**
     * Binds the location-state stream to bindPetLocation; onCreateView registers it.
     */
    public Observer<Resource<PetLocationViewModel.PetLocationState>> createPetObserver() {
        return stateHolder -> bindPetLocation(stateHolder);
    }
}
