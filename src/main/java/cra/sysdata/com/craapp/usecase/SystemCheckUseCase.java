/*
 * Turns the repository's system-check stream into flag parcels. Running emissions are dropped.
 * Failures pass through handleError and become a failed parcel. A successful payload becomes an ok
 * parcel whose text is the server message and whose active flag marks a blocking check.
 */
package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.SystemCheck;
import com.zennevia.extmodule_network_cra.cra.SystemCheckData;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.model.FlagParcel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SystemCheckUseCase extends BaseUseCase<FlagParcel> {
  static {
    org.slf4j.LoggerFactory.getLogger( SystemCheckUseCase.class );
  }

  public SystemCheckUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  /**
   * A resource with null data also yields the failed parcel. When the payload's inner data is
   * null, the parcel is still ok, with null text and active false. Checked is always reset to
   * false.
   */
  private FlagParcel mapSystemCheck( Resource resource ) throws Exception {
    resource = handleError( resource );
    if ( resource.isNotFailed() && resource.data != null ) {
      SystemCheckData data = ((SystemCheck)resource.data).getData();
      FlagParcel result = OperationStatus.createOk( FlagParcel.class );
      result.setText( data != null ? data.getMessage() : null );
      result.setChecked( false );
      result.setActive( data != null ? data.getBlocking() : false );
      return result;
    }

    return OperationStatus.createFailed( FlagParcel.class );
  }

  @Override
  protected Observable<FlagParcel> buildObservable( Bundle params ) {
    return SystemRepository.getInstance()
      .getSystemCheck()
      .filter( flag -> flag.status != ResourceStatus.RUNNING )
      .map( this::mapSystemCheck );
  }
}
