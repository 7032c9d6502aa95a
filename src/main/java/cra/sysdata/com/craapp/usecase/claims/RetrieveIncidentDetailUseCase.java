/*
 * Loads the detail of one claim incident. Callers build the params with createArguments.
 * buildObservable reads the six values back together with the session's user id and serial number.
 * The claim repository's detail stream is then mapped by mapIncidentDetail into a network session
 * that holds the parsed incident.
 */
package cra.sysdata.com.craapp.usecase.claims;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;
import com.zennevia.extmodule_network_cra.cra.AwpClaimDetailResponse;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.ClaimRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.NetworkSession;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RetrieveIncidentDetailUseCase extends BaseUseCase<Resource<NetworkSession>> {
  static {
    org.slf4j.LoggerFactory.getLogger( RetrieveIncidentDetailUseCase.class );
  }

  /**
   * The six bundle keys are private, so createArguments is the only way to build a bundle that
   * buildObservable reads correctly.
   */
  private static final String BUNDLE_INCIDENT = "RetrieveIncidentDetailUC.Bundle.Incident";
  private static final String BUNDLE_COMPANYCODE = "RetrieveIncidentDetailUC.Bundle.CiompanyCode";
  private static final String BUNDLE_POLICYNUMBER = "RetrieveIncidentDetailUC.Bundle.PolicyNumber";
  private static final String BUNDLE_EVENTDATE = "RetrieveIncidentDetailUC.Bundle.EventDate";
  private static final String BUNDLE_STATUS = "RetrieveIncidentDetailUC.Bundle.Status";
  private static final String BUNDLE_OBJECT = "RetrieveIncidentDetailUC.Bundle.Object";

  public RetrieveIncidentDetailUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
    super( subscribeScheduler, observeScheduler );
  }

  /**
   * Company code and policy number are stored as int and long and later sent as decimal strings.
   * For example, companyCode 7 and policyNumber 123456789012 become "7" and "123456789012".
   */
  public static Bundle createArguments( String incident, int companyCode, long policyNumber, String eventDate, String status, String objNum ) {
    Bundle arguments = new Bundle( 6 );
    arguments.putString( BUNDLE_INCIDENT, incident );
    arguments.putInt( BUNDLE_COMPANYCODE, companyCode );
    arguments.putLong( BUNDLE_POLICYNUMBER, policyNumber );
    arguments.putString( BUNDLE_EVENTDATE, eventDate );
    arguments.putString( BUNDLE_STATUS, status );
    arguments.putString( BUNDLE_OBJECT, objNum );
    return arguments;
  }

  /**
   * handleError runs first, so a failure carries the user-facing message and a failed network
   * session. On success, the payload's data is serialised with Gson and parsed as the incident
   * DTO, so a null data field gives a null payload. Other statuses, and a success with null data,
   * become copyWith with null data.
   */
  private Resource mapIncidentDetail( Resource resource ) throws Exception {
    resource = handleError( resource );
    if ( resource.status == ResourceStatus.SUCCESS && resource.data != null ) {
      NetworkSession session = OperationStatus.createOk( NetworkSession.class );
      AwpClaimDetailResponse response = (AwpClaimDetailResponse)resource.data;
      Gson gson = GsonFactory.createGson( true );
      session.setPayload( gson.fromJson( gson.toJson( response.getData() ), Incident.class ) );
      return Resource.success( session );

    }
    else if ( resource.status == ResourceStatus.FAILED ) {
      NetworkSession session = OperationStatus.createFailed( NetworkSession.class );
      return Resource.errorWithData( resource.message, session, resource.throwable );
    }

    return Resource.copyWith( resource, null );
  }

  @Override
  protected Observable<Resource<NetworkSession>> buildObservable( Bundle params ) {
    // params must be non-null, because its getters are called directly. Missing keys yield null
    // for the strings and 0 for the numbers, which are then sent as "0". Unlike the list use
    // cases, the session user id and serial number are not checked for emptiness here.
    AppData session = SessionHolder.getInstance().getSession();
    String userId = session.getUserId();
    String serialNumber = session.getSerialNumber();
    String incident = params.getString( BUNDLE_INCIDENT );
    int companyCode = params.getInt( BUNDLE_COMPANYCODE );
    long policyNumber = params.getLong( BUNDLE_POLICYNUMBER );
    String eventDate = params.getString( BUNDLE_EVENTDATE );
    String status = params.getString( BUNDLE_STATUS );
    String object = params.getString( BUNDLE_OBJECT );
    return ClaimRepository.getInstance()
      .getClaimDetail( userId, serialNumber, incident, String.valueOf( companyCode ), String.valueOf( policyNumber ), eventDate, status, object )
      .map( this::mapIncidentDetail );
  }
}
