/*
 * Sends an assistance request for the current session's user and turns the repository's reply into
 * a NetworkNull resource. Callers pack the event, coordinates, address and phone with
 * createBundle. buildUseCaseObservable checks that the event is present, builds the request from
 * the session and those arguments, and asks FnolRepository to create the assistance. Each emitted
 * resource is then mapped through mapResult. Both the missing-argument result and the mapped
 * results travel as resources on the stream rather than as stream errors.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.AwpRequest;

import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.NetworkNull;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.assistance.request.AwpRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.LoggerFactory;

public class CallWfActAssistanceServiceUseCase extends BaseUseCase<Resource<NetworkNull>> {

    private final static org.slf4j.Logger LOG = LoggerFactory.getLogger(CallWfActAssistanceServiceUseCase.class);

    /**
     * AwpRequestBuilder reads the whole Bundle built from these keys, but hasRequiredArgs checks
     * only the event key before the request is built.
     */
    public static Bundle createBundle(String event, double latitude, double longitude, String address, String phone) {
        Bundle extras = new Bundle(5);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.EventoAga", event);
        extras.putDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", latitude);
        extras.putDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", longitude);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.Address", address);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber", phone);
        return extras;
    }

    public CallWfActAssistanceServiceUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    /**
     * A null Bundle or a missing event string fails the check; the coordinates, address and phone
     * are not checked here.
     */
    private boolean hasRequiredArgs(Bundle arguments) {
        if (arguments == null) {
            return false;
        }

        String event  = arguments.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga", null);
        return event != null;
    }

    /**
     * A status other than SUCCESS or FAILED keeps the initial loading resource, so an intermediate
     * loading emission passes through as loading. FAILED keeps the repository's message, or an
     * empty string when there is none, beside a failed NetworkNull. Every outcome goes through
     * handleError.
     */
    private Resource mapResult(final Resource response) throws Exception {

        Resource resource = Resource.loading(null);
        if (response.status == ResourceStatus.SUCCESS) {
            final NetworkNull success = OperationStatus.createOk(NetworkNull.class);
            resource = Resource.success(success);
        } else if (response.status == ResourceStatus.FAILED) {

            final NetworkNull error = OperationStatus.createFailed(NetworkNull.class);
            final String prettyMessage = response != null && response.message != null ? response.message : "";
            resource = Resource.errorWithData(prettyMessage, error, null);
        }

        return handleError(resource);
    }

    @Override
    protected Observable<Resource<NetworkNull>> buildUseCaseObservable(Bundle arguments) {
        if (!hasRequiredArgs(arguments)) {
            return Observable.just(
                    Resource.error("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!",
                            new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"))
            );
        }

        // The session is read when the observable is built, not when it is subscribed, so the
        // request and user id reflect the session at call time.
        final AppData session = SessionHolder.getInstance().getSession();
        final AwpRequest assistanceServiceRequestEntity = AwpRequestBuilder.buildAwpRequest(session, arguments);

        final Observable<Resource<com.zennevia.extmodule_network_cra.cra.AwpResponse>> observable = FnolRepository.getInstance().createAssistance(session.getUserId(), assistanceServiceRequestEntity);

        return observable.map(apiResource -> mapResult(apiResource));
    }
}
