/*
 * Fetches the user's claims and converts them into an item set of incidents. buildObservable first
 * checks that the session holds a serial number and a user id, and fails the stream at once if
 * either is empty. It then asks the claim repository for claims with limit 10 and the device id as
 * filter, and maps every emission through mapClaims.
 */
package cra.sysdata.com.craapp.usecase.claims;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevia.extmodule_network_aznow.model.Incident;
import com.zennevia.extmodule_network_cra.cra.AwpClaimsResponse;
import com.zennevia.extmodule_network_cra.cra.ClaimList;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.ClaimRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.ItemSet;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class RetrieveClaimsUseCase extends BaseUseCase<Resource<ItemSet>> {
  static {
    org.slf4j.LoggerFactory.getLogger( RetrieveClaimsUseCase.class );
  }

  public RetrieveClaimsUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  /**
   * Success payloads are round-tripped through Gson: the claim list is serialised and parsed back
   * as an incident list, so the two types only need matching JSON shapes. A null claim list gives
   * null items, not an empty list. Unlike the sibling mappers, handleError is not called, so
   * failures keep the repository's raw message and throwable with a failed item set. Any other
   * status becomes loading with no data.
   */
  private Resource mapClaims( Resource resource ) throws Exception {
    Resource result = Resource.loading( null );
    if ( resource.status == ResourceStatus.SUCCESS ) {
      ClaimList list = ((AwpClaimsResponse)resource.data).getClaimList();
      List<Incident> incidents = null;

      if ( list != null ) {
        Gson gson = GsonFactory.createGson( true );
        incidents = gson.fromJson( gson.toJson( list ), new TypeToken<ArrayList<Incident>>() { }.getType() );
      }

      ItemSet data = OperationStatus.createOk( ItemSet.class );
      data.setItems( incidents );
      result = Resource.success( data );
    }
    else if ( resource.status == ResourceStatus.FAILED ) {
      ItemSet data = OperationStatus.createFailed( ItemSet.class );
      result = Resource.errorWithData( resource.message, data, resource.throwable );
    }

    return result;
  }

  @Override
  protected Observable<Resource<ItemSet>> buildObservable( Bundle params ) {
    AppData session = SessionHolder.getInstance().getSession();
    String serialNumber = session.getSerialNumber();
    // Checked before the user id, so a session missing both reports the serial-number error.
    if ( TextUtils.isEmpty( serialNumber ) ) {
      return Observable.error( new IllegalArgumentException( "Error during getting current user npc. No user is logged in at the moment!" ) );
    }

    String userId = session.getUserId();
    if ( TextUtils.isEmpty( userId ) ) {
      return Observable.error( new IllegalArgumentException( "Error during getting current user auth token. No user is logged in or not auth token is present at the moment!" ) );
    }

    String limit = String.valueOf( 10 );
    String filter = session.getDeviceId();
    return ClaimRepository.getInstance()
      .getClaims( userId, limit, filter )
      .map( this::mapClaims );
  }
}
