/*
 * Marks a report as the session's active task. createBundle packs the chosen target and its list
 * position. buildObservable stores the target in the session and echoes the position back in a
 * count data, whose ok or failed status tells whether a target key was present.
 */
package cra.sysdata.com.craapp.usecase.claims;

import android.os.Bundle;

import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.CountData;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SelectReportUseCase extends BaseUseCase<Resource<CountData>> {
  private static final String BUNDLE_KEY_TARGET = "bundle.segnalazione.identifier";
  private static final String BUNDLE_KEY_POSITION = "bundle.segnalazione.layoutposition";

  public SelectReportUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  @SuppressWarnings("WeakerAccess")
  public static Bundle createBundle( NetworkTarget target, int position ) {
    Bundle bundle = new Bundle( 2 );
    bundle.putParcelable( BUNDLE_KEY_TARGET, target );
    bundle.putInt( BUNDLE_KEY_POSITION, position );
    return bundle;
  }

  @Override
  protected Observable<Resource<CountData>> buildObservable( Bundle params ) {
    // A null bundle fails the stream. A bundle without the target key still emits success, but
    // with failed count data.
    if ( params == null ) {
      return Observable.error( new IllegalArgumentException( "Error during reading Bundle. It cannot be null!" ) );
    }

    boolean handled = false;
    if ( params.containsKey( BUNDLE_KEY_TARGET ) ) {
      AppData session = SessionHolder.getInstance().getSession();
      // The key check only proves presence, so a null target stored under the key is still set as
      // active and reported ok.
      session.setActiveTask( params.getParcelable( BUNDLE_KEY_TARGET ) );
      SessionHolder.getInstance().setSession( session );
      handled = true;
    }

    CountData data;
    if ( handled ) { data = OperationStatus.createOk( CountData.class ); }
    else { data = OperationStatus.createFailed( CountData.class ); }

    // Position defaults to 0 when absent. For example, createBundle(target, 3) yields count 3 with
    // an ok status.
    int position = 0;
    if ( params != null && params.containsKey( BUNDLE_KEY_POSITION ) ) { position = params.getInt( BUNDLE_KEY_POSITION ); }
    data.setCount( position );

    return Observable.just( Resource.success( data ) );
  }
}
