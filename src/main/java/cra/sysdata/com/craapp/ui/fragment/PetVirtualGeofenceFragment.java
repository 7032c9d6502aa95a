/*
 * Lists a pet's virtual geofences as radio items and draws the selected one as a circle on a map.
 * It also lets the user add, edit, delete and activate geofences. The view model is scoped to the
 * host activity. Results arrive through LiveData observers, while dialogs and the add/edit screen
 * report back through onActivityResult request codes. The fields pendingDeleteGeofenceId and
 * selectedGeofence carry the tapped item from the dialog launch to the matching result. Loading
 * starts in loadData or on a permission event: initMap sets up the map and then requests the list,
 * so the map exists before any geofence is drawn.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PetProfile;
import com.zennevia.cra.widget.view.GeofenceListItemView;

import cra.sysdata.com.craapp.databinding.BaseGeofenceBinding;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.AddEditPetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.PetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.viewmodel.PetVirtualGeofenceViewModel;

import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.util.List;

import app.data.resource.Resource;

public class PetVirtualGeofenceFragment extends AnimatedListFragment implements CraMapFragment.OnMapStatusListener {
    private BaseGeofenceBinding binding;
    private CraMapFragment mapFragment;
    private PetVirtualGeofenceViewModel viewModel;
    /**
     * Holds the label of the item awaiting delete confirmation; it is set in onDeleteGeofence and
     * cleared once request 106 returns.
     */
    private String pendingDeleteGeofenceId;
    /**
     * Holds the hint and label of the last tapped item; they are written to AppPreferences only
     * after activation succeeds.
     */
    private String selectedGeofenceId;
    private String selectedGeofenceName;
    /**
     * Holds the last tapped item, whose values become the activation arguments; it is cleared
     * after request 107 returns.
     */
    private PetProfile selectedGeofence;

    private PetVirtualGeofenceActivity getPetActivity() {
        return isActivityReady() ? ((PetVirtualGeofenceActivity) getActivity()) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_virtual_geofence, container, false);

        setHasContentPadding(false);

        // Scoping the view model to the host activity means the activity and this fragment share
        // one instance and its LiveData.
        viewModel = ViewModelProviders.of(getPetActivity()).get(PetVirtualGeofenceViewModel.class);

        viewModel.getGeofenceListData().observe(getViewLifecycleOwner(), geofencesObserver());

        viewModel.getDeleteGeofenceData().observe(getViewLifecycleOwner(), deleteGeofenceObserver());

        viewModel.getActivateGeofenceData().observe(getViewLifecycleOwner(), enableGeofenceObserver());

        // The select stream emits when an edit is requested and leads to the add/edit screen.
        viewModel.getSelectGeofenceData().observe(getViewLifecycleOwner(), resource -> onAddGeofenceRequested(resource));

        return binding.getRoot();
    }

    private Observer<Resource<Boolean>> enableGeofenceObserver() {
        return resource -> {
            onEnableGeofenceResult(resource);
        };
    }

    private void onEnableGeofenceResult(Resource<Boolean> resource) {
        // The stored hint and label let onGeofencesLoaded preselect this item next time, by
        // looking up the hint and comparing the stored value with the label.
        if(getPetActivity().concatHandleSuccessResult(resource)) {
            AppPreferences.setSelectedGeofence(selectedGeofenceId, selectedGeofenceName);
            getPetActivity().finish();
        }
    }

    private Observer<Resource<PetVirtualGeofenceViewModel.GeofenceListState>> deleteGeofenceObserver() {
        return resource -> {
            onDeleteGeofenceResult(resource);
        };
    }

    private void onDeleteGeofenceResult(Resource<PetVirtualGeofenceViewModel.GeofenceListState> resource) {
        if(getPetActivity().concatHandleSuccessResult(resource)) {
            // Reloads the list after a successful delete so the removed item disappears.
            viewModel.performAction("RETRIEVE_PET_GEOFENCE");
        }
    }

    public Observer<Resource<PetVirtualGeofenceViewModel.GeofenceListState>> geofencesObserver() {
        return resource -> {
            onGeofencesLoaded(resource);
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the list observer is removed explicitly; the other observers are tied to the view
        // lifecycle owner.
        viewModel.getGeofenceListData().removeObservers(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 106:
                if (resultCode == Activity.RESULT_OK) {
                    // Sends the stored label; the field is cleared whatever the result, so a later
                    // dialog cannot reuse a stale value.
                    viewModel.performActionWithArgs("DELETE_GEOFENCE", pendingDeleteGeofenceId);
                }
                pendingDeleteGeofenceId = null;
            break;
            case 107:
                if (resultCode == Activity.RESULT_OK && selectedGeofence != null) {
                    // Argument order is: enable flag, id, min, max, start, label, hint. intValue
                    // truncates the start value, so 150.7 is sent as 150.
                    viewModel.performActionWithArgs("ACTIVATE_GEOFENCE", true, selectedGeofence.getId(), selectedGeofence.getMinValue(), selectedGeofence.getMaxValue(), selectedGeofence.getStartValue().intValue(), selectedGeofence.getLabel(), selectedGeofence.getHint());

                }
                selectedGeofence = null;
                break;
            // Returning from the add/edit screen always reloads the list, whatever the result
            // code.
            case 1052:
                viewModel.performAction("RETRIEVE_PET_GEOFENCE");
            break;
        }

    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsEvents.INSTANCE.trackPetFence();
    }

    @Produce
    public void onConsumePermissionViewEvent(PhotoView.PhotoEvent event) {
        // Only events with code 102 start the map, and only once the location check passes.
        if(event.getCode() == 102 && hasLocationPermission()) {
            initMap();
        }
    }

    /**
     * Registers the status listener before initMap so map status changes reach onMapStatusChanged.
     * The list is requested last because showGeofenceOnMap needs mapFragment to be set.
     */
    private void initMap() {
        mapFragment =
                ((CraMapFragment) getActivity().getFragmentManager().findFragmentById(R.id.virtualGeofenceMap));

        mapFragment.setStatusListener(this);
        mapFragment.initMap();

        viewModel.performAction("RETRIEVE_PET_GEOFENCE");
    }

    protected boolean hasLocationPermission() {
        // Below Marshmallow the permission is granted at install, so this returns true there.
        if(DeviceUtils.isAtLeastMarshmallow()) {
            // Delegates to the host activity's checkPermission with the request-code constant from
            // BaseCraActivity.
            return getPetActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS);
        }
        return true;
    }

    @Override
    public void loadData() {
        // The entry point for loading: without the permission nothing loads until the permission
        // event arrives.
        if(hasLocationPermission()) {
            initMap();
        }
    }


    private void onGeofencesLoaded(Resource<PetVirtualGeofenceViewModel.GeofenceListState> resource) {
        GeofenceListItemView childAt = null;

        // Nothing happens when the host is gone or handleSuccessResult rejects the resource.
        if(getPetActivity() != null && getPetActivity().handleSuccessResult(resource)) {
            PetVirtualGeofenceViewModel.GeofenceListState state = resource != null? resource.data: null;

            if(state != null) {
                getBinding().geofenceButton.setData(state.getAddButton());
                getBinding().geofenceButton.setCollapsed(state.isCanAddGeofence());
                getBinding().geofenceButton.setListener(state1 -> onAddGeofenceClick(state1));

                // Clearing the group first keeps repeated loads from stacking duplicate items.
                getBinding().radioGroup.removeAllViews();

                boolean foundSelected = false;
                List<PetProfile> geofences = state.getGeofences();
                int selectedIndex = -1;
                PetProfile selected = null;
                if(geofences != null && !geofences.isEmpty()) {
                    int size = geofences.size();

                    for(int i=0; i<size; i++) {
                        PetProfile child = geofences.get(i);
                        GeofenceListItemView itemView = new GeofenceListItemView(getPetActivity());
                        itemView.bind(child);

                        // The first geofence matching the stored selection gets pre-selected
                        foundSelected = (!TextUtils.isEmpty(AppPreferences.getSelectedGeofence(child.getHint()))) && (TextUtils.equals(AppPreferences.getSelectedGeofence(child.getHint()),child.getLabel()));
                        if(foundSelected && selected == null) {
                            selectedIndex = i;
                            selected = child;
                        }
                        // Tapping an item records it and opens the activation dialog.
                        itemView.setOnClickListener(v -> onGeofenceItemClick(v));
                        itemView.setActionsListener(actionListener);

                        getBinding().radioGroup.addView(itemView);
                    }
                }

                // Falls back to the first geofence when none was stored as selected
                if (selected != null && selectedIndex != -1 && getBinding().radioGroup.getChildAt(selectedIndex) != null) {
                    childAt = (GeofenceListItemView) getBinding().radioGroup.getChildAt(selectedIndex);
                    childAt.setChecked(true);
                    // performClick runs onGeofenceItemClick, so the preselected or first item is
                    // recorded and the activation dialog opens on every successful load with
                    // items.
                    childAt.performClick();
                } else if(geofences != null && !geofences.isEmpty()) {
                    selected = geofences.get(0);
                    childAt = (GeofenceListItemView) getBinding().radioGroup.getChildAt(0);
                    childAt.setChecked(true);
                    childAt.performClick();
                }

                // selected stays null only for an empty list, and then the tooltip is hidden
                // below.
                showGeofenceOnMap(selected);

                binding.tooltipView.setVisibility(selected == null? View.GONE: View.VISIBLE);
            }
        }
    }

    BaseGeofenceBinding getBinding() {
        return binding;
    }

    /**
     * A single listener instance serves every item; the PetProfile passed in identifies the item.
     */
    private GeofenceListItemView.GeofenceItemActionsListener actionListener = new GeofenceListItemView.GeofenceItemActionsListener() {
        @Override
        public void onEditGeofence(PetProfile item) {
            // The view model replies on the select stream, which opens the add/edit screen for
            // result 1052.
            viewModel.performActionWithArgs("SELECT_GEOFENCE", item.getLabel());
        }

        @Override
        public void onDeleteGeofence(PetProfile item) {
            pendingDeleteGeofenceId = item.getLabel();
            // Request code 106 routes the confirmation to the delete branch of onActivityResult.
            BaseCraDialogActivity.startFromFragmentWithAnimation(PetVirtualGeofenceFragment.this,
                    getString(R.string.delete_geofence_alert_title),
                    getString(R.string.delete_geofence_alert_description),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    106,
                    null);

        }
    };

    private void onGeofenceItemClick(View v) {
        PetProfile bind = ((GeofenceListItemView) v).getBind();
        selectedGeofence = bind;
        selectedGeofenceId = bind.getHint();
        selectedGeofenceName = bind.getLabel();
        // Request code 107 routes the confirmation to the activation branch of onActivityResult.
        BaseCraDialogActivity.startFromFragmentWithAnimation(PetVirtualGeofenceFragment.this,
                        getString(R.string.enable_geofence_alert_title),
                        getString(R.string.enable_geofence_alert_description),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        107,
                null);
    }

    private void onAddGeofenceClick(ItemState2 state) {
        // Opens the add/edit screen through BaseCraActivity.launch rather than through
        // startActivityForResult with 1052.
        BaseCraActivity.launch(getPetActivity(), AddEditPetVirtualGeofenceActivity.class);
    }

    private void onAddGeofenceRequested(Resource<Boolean> data) {
        // Any non-null payload opens the screen; the Boolean's value is not inspected, so false
        // opens it too.
        if(data != null && data.data != null) {
            startActivityForResult(new Intent(getPetActivity(), AddEditPetVirtualGeofenceActivity.class), 1052);
        }
    }

    public void showGeofenceOnMap(PetProfile geofence) {
        if (geofence != null) {
            Double startValue = geofence.getStartValue();
            Double minValue = geofence.getMinValue();
            Double maxValue = geofence.getMaxValue();
            binding.tooltipView.setVisibility(View.VISIBLE);
            binding.tooltipView.setText(geofence.getName());
            // The circle is drawn only when both bounds are present; startValue is passed on even
            // when it is null.
            if (minValue != null && maxValue != null) {
                mapFragment.showCircle(minValue, maxValue, true, true, R.drawable.ic_pointer_blu, startValue, ContextCompat.getColor(getPetActivity(), R.color.circle_fill_color), ContextCompat.getColor(getPetActivity(), R.color.circle_line_color));
            }
        }
    }

    @Override
    public void onMapStatusChanged(boolean status) {
        // A false status disables gestures but enables pinch through setPinchEnabled2; a true
        // status changes nothing.
        if(!status) {
            mapFragment.setGesturesEnabled(false);
            mapFragment.setPinchEnabled2(true);
        }
    }
}
