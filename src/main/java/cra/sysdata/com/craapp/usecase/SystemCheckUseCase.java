package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.SystemCheck;
import com.zennevia.extmodule_network_cra.cra.SystemCheckData;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.model.FlagParcel;

import f.e.l_2;
import f.e.t;

public class SystemCheckUseCase extends BaseUseCase<FlagParcel> {
  static {
    k.e.d_2.i( SystemCheckUseCase.class );
  }

  public SystemCheckUseCase( t subscribeScheduler, t observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  /**
   * A non-failed resource with data gives an OK flag that is never checked, with text from the
   * message and active only when blocking. Missing inner data gives null text and an inactive
   * flag. Anything else gives a failed flag.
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
  protected l_2<FlagParcel> buildObservable( Bundle params ) {
    // RUNNING emissions are dropped, so only finished results reach the mapper.
    return SystemRepository.getInstance()
      .getSystemCheck()
      .filter( flag -> flag.status != ResourceStatus.RUNNING )
      .map( this::mapSystemCheck );
  }
}
