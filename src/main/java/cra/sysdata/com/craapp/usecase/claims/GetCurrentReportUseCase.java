/*
 * Wraps the session's active task in an ok target parcel and emits it once as a success, ignoring
 * the bundle. Because the parcel is always created ok, a null active task is still reported as
 * success with a null target.
 */
package cra.sysdata.com.craapp.usecase.claims;

import android.os.Bundle;

import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.TargetParcel;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class GetCurrentReportUseCase extends BaseUseCase<Resource<TargetParcel>> {
  static {
    org.slf4j.LoggerFactory.getLogger( GetCurrentReportUseCase.class );
  }

  public GetCurrentReportUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  @Override
  protected Observable<Resource<TargetParcel>> buildObservable( Bundle params ) {
    AppData session = SessionHolder.getInstance().getSession();
    // Read from the session object, which SelectReportUseCase sets when a report is chosen.
    NetworkTarget target = session.getActiveTask();
    TargetParcel parcel = OperationStatus.createOk( TargetParcel.class );
    parcel.setTarget( target );
    return Observable.just( Resource.success( parcel ) );
  }
}
