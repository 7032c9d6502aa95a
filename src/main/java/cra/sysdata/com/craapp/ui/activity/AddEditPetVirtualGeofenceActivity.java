/*
 * Modal activity hosting AddEditPetVirtualGeofenceFragment that relays geocoder lookups between
 * the event bus and its view model. A HostPort event triggers
 * viewModel.retrieveLocationUsingGeocoder. The view model's geocoder state, observed from
 * onCreate, delivers the outcome to handleResult. handleResult tags a successful AddressList with
 * this activity's class and posts it back on the bus. viewModel is assigned in onCreate, so bus
 * events must not reach this activity before then.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import bus.api.EventBus;
import bus.annotation.Produce;

import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.model.HostPort;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.fragment.AddEditPetVirtualGeofenceFragment;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.AddEditPetVirtualGeofenceViewModel;

public class AddEditPetVirtualGeofenceActivity extends BaseModalActivity {

    private AddEditPetVirtualGeofenceViewModel viewModel;

    /**
     * Only a resource that handleSuccessResult accepts is forwarded. setTypeFromClass stamps the
     * list with this activity's class before it is posted.
     */
    private void handleResult( final Resource<AddressList> listResource ) {
        if( handleSuccessResult( listResource ) ) {
            final AddressList value = listResource.data;
            value.setTypeFromClass(AddEditPetVirtualGeofenceActivity.class);
            EventBus.post(value);
        }
    }

    @Override
    public AnimatedListFragment createContentFragment() {
        return new AddEditPetVirtualGeofenceFragment();
    }


    @Produce
    public void onConsumeNetworkRetrieveLocationUsingGeocoderRequestEvent( final HostPort hostPort ) {
        // Passes the event's host and port to the view model together with a fixed label string.
        viewModel.retrieveLocationUsingGeocoder( "onRetrieveLocationUsingGeocoder", hostPort.getHost(), hostPort.getPort() );
    }

    @Produce
    @Override
    public void onConsumePhotoViewEvent( final PhotoView.PhotoEvent photoEvent ) {
        super.onConsumePhotoViewEvent( photoEvent );
    }

    @Produce
    @Override
    public void onConsumeUIPermissionGrantedResponseEvent( final FlagAndCount flagAndCount ) {
        super.onConsumeUIPermissionGrantedResponseEvent( flagAndCount );
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        viewModel = ViewModelProviders.of( this ).get( AddEditPetVirtualGeofenceViewModel.class );
        // With this activity as lifecycle owner, LiveData delivers results only while the activity
        // is active and removes the observer when it is destroyed.
        viewModel.getGeocoderState().observe( this, this::handleResult );
    }
}
