/*
 * Supplies the fnol target list, preferring the copy kept in the session. After the same
 * serial-number and user-id checks as the claims use case, a non-empty session task list is
 * returned directly as an ok response. Only a null or empty list triggers a repository fetch,
 * whose emissions go through mapFnolList.
 */
package cra.sysdata.com.craapp.usecase.claims;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevia.extmodule_network_aznow.model.NetworkTarget;
import com.zennevia.extmodule_network_cra.cra.AwpFnolListResponse;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.ClaimRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.ItemListResponse;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class RetrieveFnolListUseCase extends BaseUseCase<Resource<ItemListResponse>> {
  static {
    org.slf4j.LoggerFactory.getLogger( RetrieveFnolListUseCase.class );
  }

  public RetrieveFnolListUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  /**
   * Runs handleError first, so failures carry the user-facing message with a failed response. A
   * success with data has its payload round-tripped through Gson into a target list, and a null
   * inner list gives null items. A success with null data, and any running status, fall through to
   * copyWith with null data. This method does not write fetched items into the session.
   */
  private Resource mapFnolList( Resource resource ) throws Exception {
    resource = handleError( resource );
    if ( resource.status == ResourceStatus.SUCCESS && resource.data != null ) {
      ItemListResponse response = OperationStatus.createOk( ItemListResponse.class );
      List<NetworkTarget> items = null;

      AwpFnolListResponse data = (AwpFnolListResponse)resource.data;
      if ( data.getData() != null ) {
        Gson gson = GsonFactory.createGson( true );
        items = gson.fromJson( gson.toJson( data.getData() ), new TypeToken<ArrayList<NetworkTarget>>() { }.getType() );
      }

      response.setItems( items );
      return Resource.success( response );

    }
    else if ( resource.status == ResourceStatus.FAILED ) {
      ItemListResponse response = OperationStatus.createFailed( ItemListResponse.class );
      return Resource.errorWithData( resource.message, response, resource.throwable );
    }

    return Resource.copyWith( resource, null );
  }

  @Override
  protected Observable<Resource<ItemListResponse>> buildObservable( Bundle params ) {
    AppData session = SessionHolder.getInstance().getSession();
    String serialNumber = session.getSerialNumber();
    if ( TextUtils.isEmpty( serialNumber ) ) {
      return Observable.error( new IllegalArgumentException( "Error during getting current user npc. No user is logged in at the moment!" ) );
    }

    String userId = session.getUserId();
    if ( TextUtils.isEmpty( userId ) ) {
      return Observable.error( new IllegalArgumentException( "Error during getting current user auth token. No user is logged in or not auth token is present at the moment!" ) );
    }

    // Serve the cached list when available, otherwise fetch it
    List<NetworkTarget> items = session.getTasks();
    // An empty cached list is treated like a missing one, so a user with zero tasks triggers a
    // fetch on every call.
    if ( items == null || items.isEmpty() ) {
      return ClaimRepository.getInstance()
        .getFnolList( userId, serialNumber )
        .map( this::mapFnolList );
    }

    ItemListResponse response = OperationStatus.createOk( ItemListResponse.class );
    response.setItems( items );
    return Observable.just( Resource.success( response ) );
  }
}
