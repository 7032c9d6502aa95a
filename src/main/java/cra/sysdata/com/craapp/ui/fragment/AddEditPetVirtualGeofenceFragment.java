/*
 * Drives a screen for creating or editing a pet's circular geofence: view-model LiveData states
 * bind the form, a map fragment draws the circle, and coordinates are reverse-geocoded into the
 * address field. A location comes from one of three places: the stored geofence, the device's last
 * known position after an EventBus round trip (requestLocation posts ContextSupport, and its
 * subscriber calls fetchCurrentLocation), or an address picked in an input dialog (a MapDataModel
 * event). currentLocation, latitude/longitude and radiusMeters are shared by these paths, and
 * latitude/longitude are what get sent on save. Saving runs as a chain: a valid submit sends
 * "onButtonClick", the has-address state picks update or create, success of either asks for
 * "onGettingGeofence", and a successful get closes the activity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.databinding.EditGeofenceBaseBinding;
import cra.sysdata.com.craapp.model.ContextFlag;
import cra.sysdata.com.craapp.model.ContextSupport;
import cra.sysdata.com.craapp.model.MapDataModel;
import cra.sysdata.com.craapp.ui.activity.AddEditPetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.flow.view.InputDialogFragment;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.NumberUtils;
import cra.sysdata.com.craapp.viewmodel.AddEditPetVirtualGeofenceViewModel;

import app.data.resource.Resource;

import bus.api.EventBus;

import it.allianz.mycare.R;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import app.rx.subscription.CompositeSubscription;

/**
 * Registers as the map's status listener and as the callback for the address input dialog.
 */
public class AddEditPetVirtualGeofenceFragment extends AnimatedListFragment implements CraMapFragment.OnMapStatusListener, InputDialogFragment.InputDialogCallback {

    /**
     * The tag is 23 characters long, which fits the length limit Log places on tags on older
     * Android versions.
     */
    private static final String TAG = "AddEditPetVirtualGeofen";

    /**
     * Request code given to the address dialog and checked in onInputConfirmed to recognise its
     * result.
     */
    private static final int ADDRESS_SELECTOR_ID = 1;

    private EditGeofenceBaseBinding binding;

    private AddEditPetVirtualGeofenceViewModel viewModel;

    private CraMapFragment mapFragment;

    private Location currentLocation;

    private Geocoder geocoder;

    /**
     * Set by a tap on the position button; it makes the next fetchCurrentLocation prefer the
     * device's last known location, and that call then clears it.
     */
    boolean locationRequested = false;

    /**
     * Starts at 100, the value seek bar step 0 maps to; it is replaced by the stored geofence
     * radius or by the view model's radius state.
     */
    private int radiusMeters = 100;

    /**
     * Holds reverse-geocoding subscriptions so onDestroyView can cancel any that are still
     * pending.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    /**
     * Set once a device location has been taken; after that, resolveAddress never reuses the text
     * already in the address field.
     */
    private boolean locationFetched;

    /**
     * Emitted by resolveAddress in place of a geocoder result when there is no network.
     */
    private String noAddressText;

    /**
     * -99999.0 in both fields means no coordinates yet; fetchCurrentLocation then falls back to
     * the last known device location.
     */
    private double latitude = -99999.0;
    private double longitude = -99999.0;

    public AddEditPetVirtualGeofenceFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_add_virtual_geofence, container, false);
        setAnimationEnabled(false);
        getAddEditActivity().hideToolbar();

        geocoder = new Geocoder(getAddEditActivity());


        noAddressText = getAddEditActivity().getString(R.string.usecase_geolocalization_no_address_placeholder);

        // Scoped to the activity, so this fragment reads and writes the same view-model state as
        // its host.
        viewModel =
                ViewModelProviders.of(getAddEditActivity()).get(AddEditPetVirtualGeofenceViewModel.class);

        // Observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.getPetInfoState().observe(getViewLifecycleOwner(), geofenceObserver());
        viewModel.getRadiusState().observe(getViewLifecycleOwner(), this::onRadiusUpdated);
        viewModel.getLocationState().observe(getViewLifecycleOwner(), this::onMapUpdated);
        viewModel.getHasAddressState().observe(getViewLifecycleOwner(), this::onGeofenceSaved);

        viewModel.getCreatedState().observe(getViewLifecycleOwner(), this::onGeofenceDataLoaded);
        viewModel.getUpdatedState().observe(getViewLifecycleOwner(), this::onGeofenceDataRefreshed);
        viewModel.getGettingState().observe(getViewLifecycleOwner(), this::onGeofenceResult);

        binding.positionButton.setOnClickListener(this::onCurrentLocationClick);

        // The address field cannot take focus, so text reaches it only through the dialog opened
        // by the click listener.
        binding.addressInput.setFocusable(false);
        binding.addressInput.setClickListener(this::onAddressFieldClick);
        binding.searchButton.setOnClickListener(this::onRefreshAddressClick);


        return binding.getRoot();
    }

    /**
     * Checks the name first and then the address, and shows an error only on the first empty one.
     * With name "Home" and an empty address, the name error is cleared, the address error is shown
     * and the result is false. Whitespace-only text counts as filled.
     */
    private boolean isFormValid() {

        String name = binding.nameInput.getText();

        if ((name == null) || ("".equalsIgnoreCase(name))) {

            binding.nameInput.showErrorAnimated();

            return false;
        }

        String address = binding.addressInput.getText();

        if ((address == null) || ("".equalsIgnoreCase(address))) {

            binding.nameInput.clearError();
            binding.addressInput.showErrorAnimated();

            return false;
        }

        binding.nameInput.clearError();
        binding.addressInput.clearError();

        return true;
    }

    /**
     * Draws only when there is a location and a positive radius. It copies the coordinates into
     * latitude/longitude, which are the values later sent on save, and then starts a reverse
     * geocode. The seek bar is enabled only while a location exists.
     */
    private void refreshLocationUi() {

        if ((currentLocation != null) && (radiusMeters > 0)) {

            AddEditPetVirtualGeofenceActivity activity = getAddEditActivity();

            // draw the circles
            if (activity != null) {

                int colorFill = ContextCompat.getColor(activity, R.color.circle_fill_color);

                int colorLine = ContextCompat.getColor(activity, R.color.circle_line_color);

                if (mapFragment != null) {

                    // Centres the circle on currentLocation with radiusMeters, using the pointer
                    // drawable and the fill and line colours read above.
                    mapFragment.showCircle(currentLocation.getLatitude(), currentLocation.getLongitude(), true, true, R.drawable.ic_pointer_blu, radiusMeters, colorFill, colorLine);
                }
            }

            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();

            reverseGeocode(createLocation(latitude, longitude));
        }

        setMapEnabled(currentLocation != null);
    }

    /**
     * Returns null once the fragment is no longer active, so the cast is made only while it is
     * attached.
     */
    private AddEditPetVirtualGeofenceActivity getAddEditActivity() {

        if (isFragmentActive()) {

            return (AddEditPetVirtualGeofenceActivity) getActivity();
        }

        return null;
    }

    /**
     * There are three outcomes. The current field text is re-emitted when it is non-empty and not
     * the placeholder, the location matches latitude/longitude and no device location has been
     * fetched. Otherwise the geocoder is queried when online, and the no-address text is emitted
     * when offline. refreshLocationUi sets latitude/longitude before calling, so an existing
     * address is kept there unless locationFetched is true.
     */
    private Observable<String> resolveAddress(Location location) throws IOException {

        boolean hasAddress = !TextUtils.isEmpty(binding.addressInput.getText()) &&
                             !getString(R.string.usecase_geolocalization_address_placeholder).equalsIgnoreCase(binding.addressInput.getText());

        boolean isLocationChanged = !NumberUtils.isApproxEqualDouble(location.getLatitude(), latitude) || !NumberUtils.isApproxEqualDouble(location.getLongitude(),longitude);

        if (hasAddress && !isLocationChanged && !locationFetched) {

            return Observable.just(String.valueOf(binding.addressInput.getText()));
        }

        if (MainApplication.getInstance().isNetworkConnected()) {

            // The geocoder call is deferred until subscription, so it runs on the io scheduler
            // and its IOException reaches the chain's error handler. At most one result is
            // requested.
            return Observable.fromCallable(() -> geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1))
                    .map(addresses -> {

                        // Serves as the separator: empty before the first line and ", " after it.
                        // The lines "Via Roma 1" and "Milano" join as "Via Roma 1, Milano".
                        String formattedAddress = "";

                        if (addresses != null && !addresses.isEmpty()) {

                            Address address = addresses.get(0);

                            StringBuilder delimiter = new StringBuilder();

                            // getMaxAddressLineIndex returns -1 when there are no lines, so the
                            // loop is skipped and the result is an empty string.
                            for (int ii = 0; ii <= address.getMaxAddressLineIndex(); ii++) {

                                delimiter.append(formattedAddress);

                                delimiter.append(address.getAddressLine(ii));

                                formattedAddress = ", ";
                            }

                            return delimiter.toString();
                        }

                        // An empty or null geocoder result becomes an empty address.
                        return "";
                    })
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribeOn(rx.schedulers.Schedulers.io());
        }

        return Observable.just(noAddressText);
    }

    private EditGeofenceBaseBinding getBinding() {

        return binding;
    }

    /**
     * The flag is set before the permission check. When checkPermission returns false on
     * Marshmallow or later, nothing is posted and the fetch does not run now. Without an activity
     * the event is still posted.
     */
    private void requestLocation() {

        locationRequested = true;

        if (DeviceUtils.isAtLeastMarshmallow()) {

            if (getAddEditActivity() != null && !getAddEditActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_FINE_LOCATION)) {

                return;
            }
        }

        EventBus.post(new ContextSupport());
    }

    /**
     * The provider name is left empty; callers only read the coordinates.
     */
    private Location createLocation(double latitude, double longitude) {

        Location location = new Location("");

        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }

    /**
     * Does nothing without fine-location permission. If the GPS provider is off, it posts a
     * ContextFlag(false) tagged with this class and stops. Otherwise it uses stored coordinates,
     * or the last known location while they are still the sentinel. After a user request it
     * prefers a non-null last known location. If every source is null, the map and address stay as
     * they were.
     */
    private void fetchCurrentLocation() {

        if (getAddEditActivity() == null) {

            return;
        }

        if (ContextCompat.checkSelfPermission(getAddEditActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager =  getContext() != null ? (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE) : null;
            if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                ContextFlag contextFlag = new ContextFlag(false);
                contextFlag.setTypeFromClass(this.getClass());
                EventBus.post(contextFlag);

                return;
            }

            Location location;

            if (NumberUtils.isApproxEqualDouble(latitude, -99999.0) &&
                NumberUtils.isApproxEqualDouble(longitude, -99999.0)) {

                location = DeviceUtils.getLastKnownLocation(getAddEditActivity());

            } else {

                location = createLocation(latitude, longitude);
            }

            if (locationRequested) {

                Location realLocation = DeviceUtils.getLastKnownLocation(getAddEditActivity());

                if (realLocation != null) {

                    location = realLocation;
                }

                locationRequested = false;
                locationFetched = true;
            }

            if (location != null) {

                currentLocation = location;

                refreshLocationUi();
            }
        }
    }

    /**
     * Returns the matched pet's geofence, or null when the form, the pet or the geofence is
     * missing.
     */
    private GeofenceGeofenceChild getGeofenceChild(AddEditPetVirtualGeofenceViewModel.GeofenceFormState form) {

        return (form != null && form.getMatchedPet() != null && form.getMatchedPet().getGeofence() != null) ? form.getMatchedPet().getGeofence() : null;
    }

    /**
     * Uses the platform FragmentManager to find the map, set the listener and initialise it.
     * "onAttached" is sent to the view model even when there is no activity to look the map up in.
     */
    private void attachMapFragment() {

        FragmentManager fragmentManager = getAddEditActivity() != null ? getAddEditActivity().getFragmentManager() : null;

        if (fragmentManager != null) {

            mapFragment = (CraMapFragment) fragmentManager.findFragmentById(R.id.edit_add_virtual_geofence_map);
            mapFragment.setStatusListener(this);
            mapFragment.initMap();
        }

        viewModel.sendEvent("onAttached");
    }

    /**
     * Fills the form from the view-model state. When a matched pet has a geofence, its description
     * and radius override the name and the radius label, and the address field shows the pet's
     * label.
     */
    private void bindGeofence(Resource<AddEditPetVirtualGeofenceViewModel.GeofenceFormState> data) {

        if (data != null && data.data != null) {

            AddEditPetVirtualGeofenceViewModel.GeofenceFormState geofence = data.data;

            binding.titleView.setText(R.string.pet_iot_geofence_create_title);

            binding.nameInput.setUiModel(geofence.getNameField());
            binding.addressInput.setUiModel(geofence.getAddressField());


            binding.addButton.setData(geofence.getSaveButton());

            binding.seekValueView.setText(String.format(getString(R.string.pet_iot_virtual_geofence_radius_format), geofence.getRadius()));

            if (geofence.getMatchedPet() != null) {

                GeofenceGeofenceChild geofenceChild = getGeofenceChild(geofence);

                if (geofenceChild != null) {

                    binding.nameInput.setText(geofenceChild.getDescription());
                    if (geofenceChild.getRadius() != null) {

                        binding.seekValueView.setText(String.format(getString(R.string.pet_iot_virtual_geofence_radius_format), geofenceChild.getRadius().intValue()));
                    }
                }

                binding.addressInput.setText(geofence.getMatchedPet().getLabel());
            }

            // Eight steps give radii from 100 to 300 m: 100 + 8 × 25 = 300.
            binding.seekBar.setMax(8);

            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // each step adds 25 meters to the minimum radius of 100
                    progress = 100 + (progress * 25);

                    if (fromUser && (progress < 100)) {

                        seekBar.setProgress(progress);
                    }
                    else {

                        // Step 3 sends 175. The view model answers through the radius state, which
                        // onRadiusUpdated uses to redraw the circle.
                        viewModel.sendEventWithArgs("onRadiusChange", progress);
                    }
                }
            });

            // Without a stored geofence or stored coordinates, the location becomes (0, 0) rather
            // than null, so refreshLocationUi still draws.
            double geoLat = 0D;
            double geoLon = 0D;

            GeofenceGeofenceChild geofenceChild = getGeofenceChild(geofence);

            if (geofenceChild != null) {

                geoLat = geofenceChild.getLatitude() != null ? geofenceChild.getLatitude().doubleValue() : 0D;
                geoLon = geofenceChild.getLongitude() != null ? geofenceChild.getLongitude().doubleValue() : 0D;
            }

            currentLocation = createLocation(geoLat, geoLon);

            geofenceChild = getGeofenceChild(geofence);

            if (geofenceChild != null && geofenceChild.getRadius() != null) {

                // The stored radius replaces the default 100 before the first draw.
                radiusMeters = geofenceChild.getRadius().intValue();
            }

            refreshLocationUi();

            // The submit listener is attached only once form data has been bound.
            binding.addButton.setListener(this::onSubmitClicked);
        }
    }

    /**
     * A save is requested only after both fields pass validation; the outcome arrives through the
     * has-address state.
     */
    private void onSubmitClicked(ItemState2 item) {

        if (isFormValid()) {

            viewModel.sendEvent("onButtonClick");
        }
    }

    /**
     * Only SUCCESS with data is applied. It updates the radius, redraws the circle and refreshes
     * the meters label.
     */
    private void onRadiusUpdated(Resource<AddEditPetVirtualGeofenceViewModel.GeofenceFormState> data) {

        if (data != null && data.status == Resource.ResourceStatus.SUCCESS && data.data != null) {

            radiusMeters = data.data.getRadius();

            refreshLocationUi();

            binding.seekValueView.setText(String.format(getString(R.string.pet_iot_virtual_geofence_radius_format), radiusMeters));
        }
    }

    private void onMapUpdated(Resource<AddEditPetVirtualGeofenceViewModel.GeofenceFormState> data) {

        if (data.status == Resource.ResourceStatus.SUCCESS) {

            refreshLocationUi();
        }
    }

    /**
     * A true value sends an update and anything else (false, null or no resource) sends a create.
     * Both carry the name, the last drawn or picked coordinates and radiusMeters.
     */
    private void onGeofenceSaved(Resource<Boolean> data) {

        boolean hasAddress = data != null && data.data != null && data.data;

        if (hasAddress) {

            viewModel.sendEventWithArgs("onUpdateGeofence", false, binding.nameInput.getText(), latitude, longitude, radiusMeters);
        } else {

            viewModel.sendEventWithArgs("onCreateGeofence", false, binding.nameInput.getText(), latitude, longitude, radiusMeters);
        }
    }

    /**
     * A successful create is followed by a request to fetch the geofence; that result reaches
     * onGeofenceResult.
     */
    private void onGeofenceDataLoaded(Resource<?> data) {

        boolean success = getAddEditActivity().concatHandleSuccessResult(data);

        if (success) {

            viewModel.sendEvent("onGettingGeofence");
        }
    }

    /**
     * A successful update follows the same path as a create: it fetches the geofence again.
     */
    private void onGeofenceDataRefreshed(Resource<?> data) {

        boolean success = getAddEditActivity().concatHandleSuccessResult(data);

        if (success) {

            viewModel.sendEvent("onGettingGeofence");
        }
    }

    /**
     * The last step of the save chain: a successful fetch closes the screen.
     */
    private void onGeofenceResult(Resource<?> data) {

        boolean success = getAddEditActivity().handleSuccessResult(data);

        if (success) {

            getAddEditActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        viewModel.getPetInfoState().removeObservers(this);
        viewModel.getRadiusState().removeObservers(this);
        viewModel.getLocationState().removeObservers(this);

        // After unsubscribing, a new container takes its place, so reverseGeocode calls after the
        // view is recreated add to a fresh one.
        if (disposables != null && disposables.hasSubscriptions()) {
            disposables.unsubscribe();
            disposables = new CompositeSubscription();
        }
    }

    @Override
    public void onRefreshData() {

        // The map is attached only once the map permission check passes.
        if (hasMapPermission()) {

            attachMapFragment();
        }
    }

    /**
     * Map readiness is not used by this screen.
     */
    @Override
    public void onMapStatusChanged(boolean ready) { }

    private void onCurrentLocationClick(View v) {

        requestLocation();
    }

    /**
     * Every pet-info emission is passed to bindGeofence, including null or failed resources, which
     * it ignores.
     */
    public Observer<Resource<AddEditPetVirtualGeofenceViewModel.GeofenceFormState>> geofenceObserver() {

        return (Resource<AddEditPetVirtualGeofenceViewModel.GeofenceFormState> it) -> bindGeofence(it);
    }

    protected boolean hasMapPermission() {

        // Below Marshmallow the permission is granted at install, so only the activity is needed
        // there.
        return (getAddEditActivity() != null) && (!DeviceUtils.isAtLeastMarshmallow() || getAddEditActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS));
    }

    /**
     * The address dialog's data is posted on the event bus and handled by
     * onConsumeFieldSelectedResponseEvent below. Other request codes are ignored.
     */
    @Override
    public void onInputConfirmed(InputDialogFragment dialog, CharSequence input, Map<String, Object> data) {

        switch (dialog.getRequestCode()) {
            case ADDRESS_SELECTOR_ID: {
                EventBus.post(new MapDataModel(data));
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onInputNegative(InputDialogFragment dialog) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    private void onAddressFieldClick(View v) {

        showFieldSelector();
    }

    /**
     * Redraws and geocodes again only when the address field's model has a non-empty message.
     */
    private void onRefreshAddressClick(View v) {

        if (binding.addressInput != null) {

            FormState addressField = binding.addressInput.getUiModel();

            if ((addressField != null) && !TextUtils.isEmpty(addressField.message.get())) {

                refreshLocationUi();
            }
        }
    }

    /**
     * Hands the resolved address string to the address field's model through setError.
     */
    private void setAddressText(String address) {

        binding.addressInput.getUiModel().setError(address);
    }

    /**
     * Results are delivered on the main thread and errors are only logged. The catch covers the
     * IOException that resolveAddress declares.
     */
    private void reverseGeocode(Location location) {

        try {

            disposables.add(resolveAddress(location).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setAddressText, throwable -> {

                Log.e(TAG, "setAddress: ", throwable);
            }));

        } catch (IOException e) {

            Log.e(TAG, "error while fetching address for coordinates (" + location.getLatitude() + ", " + location.getLongitude() + ")", e);
        }
    }

    /**
     * Opens the address dialog prefilled with the current address and hinted with the model
     * message. The caller id is the address input's view id, and the event handler later switches
     * on it.
     */
    private void showFieldSelector() {

        if (binding.addressInput != null) {

            FormState addressField = binding.addressInput.getUiModel();

            if (addressField != null) {

                String message = addressField.message.get();
                String address = binding.addressInput.getText();

                InputDialogFragment.InputDialogBuilder inputDialog  = new InputDialogFragment.InputDialogBuilder(getAddEditActivity());

                inputDialog.setTextWatcherEnabled(true);
                inputDialog.setRequestCode(ADDRESS_SELECTOR_ID);
                inputDialog.setTitle(null);
                inputDialog.setHint(String.valueOf(message));
                inputDialog.setText(address);
                inputDialog.setCallerId(binding.addressInput.getId());
                inputDialog.setCallback(this);
                inputDialog.show();
            }
        }
    }

    /**
     * Joins address lines with ", " in the same way as resolveAddress, writes the result into the
     * address field and returns it.
     */
    private String applyAddress(Address address) {

        StringBuilder delimiter = new StringBuilder();

        String formattedAddress = "";

        for (int ii = 0; ii <= address.getMaxAddressLineIndex(); ii++) {

            delimiter.append(formattedAddress);

            delimiter.append(address.getAddressLine(ii));

            formattedAddress = ", ";
        }

        String addressLabel = delimiter.toString();

        binding.addressInput.setText(addressLabel);

        return addressLabel;
    }

    /**
     * The location is stored but the circle is not redrawn here; reverseGeocode only updates the
     * address.
     */
    private void setLocation(Location location) {

        currentLocation = location;

        reverseGeocode(location);
    }

    /**
     * For the address field, it applies the chosen label, hides the keyboard and geocodes the new
     * point. setLocation runs before latitude/longitude are updated, so resolveAddress sees a
     * changed location and queries the geocoder instead of reusing the label. The new coordinates
     * are what a later save sends.
     */
    @bus.annotation.Subscribe
    public void onConsumeFieldSelectedResponseEvent(MapDataModel batchModel) {

        Map<String, Object> data = batchModel.getParams();

        Integer fieldIndex = (Integer) data.get("callerId");

        switch (fieldIndex) {
            case R.id.edit_add_virtual_geofence_address: {

                Address address = ((Address) data.get("address"));

                applyAddress(address);

                DeviceUtils.hideKeyboard(getAddEditActivity());

                Location location = createLocation(address.getLatitude(), address.getLongitude());

                this.setLocation(location);

                this.latitude = address.getLatitude();
                this.longitude = address.getLongitude();

                break;
            }
        }
    }

    /**
     * Posted by requestLocation when permission is available; this fetches and draws the location.
     */
    @bus.annotation.Subscribe
    public void onConsumeLocationPermissionResponseEvent(ContextSupport event) {

        fetchCurrentLocation();
    }

    /**
     * Code 102 attaches the map, provided the map permission check passes; other codes are
     * ignored.
     */
    @bus.annotation.Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent event) {

        switch (event.getCode()) {

            case 102: {

                if (!hasMapPermission()) {

                    return;
                }

                attachMapFragment();

                break;
            }
            default: { /* do nothing */ }
        }
    }

    /**
     * With no location the seek bar is disabled and drawn at half opacity.
     */
    private void setMapEnabled(boolean enabled) {

        binding.seekBar.setEnabled(enabled);
        binding.seekBar.setAlpha(enabled ? 1F : 0.5F);
    }
}
