/*
 * Records one user answer in the shared workflow context and resets the workflow.
 * buildUseCaseObservable reads an optional UserInput parcel and passes it to saveUserInput, which
 * copies location or description fields into numbered session values. The input is then stored
 * under the current state's key. The stream always emits one successful Resource, and a missing
 * context or workflow shows up only as a failed EntryData status with a message.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;
import app.arch.core.usecase.UseCase;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.EntryData;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.FormItem;
import app.session.store.UserInput;
import app.session.store.WorkflowStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateWorkflowUseCase2 extends UseCase<Resource<EntryData>> {

    private static final Logger log = LoggerFactory.getLogger(UpdateWorkflowUseCase2.class);

    public UpdateWorkflowUseCase2(final Scheduler subscribeScheduler, final Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Handles Incident data only. Kind 2 copies location fields, skipping empty text so earlier
     * values stay, always writes latitude and longitude, then saves the session. Kind 1 stores the
     * description only for drafts and calls no saveSession here.
     */
    private void saveUserInput(FormContext context, FormItem state, UserInput input) {
        Object data = input.getData();
        if (data instanceof Incident) {
            Incident incident = (Incident) data;
            int source = incident.getKind();
            if (2 == source) {
                double lon = incident.getLongitude();
                double lat = incident.getLatitude();
                final String address = incident.getAddress();
                final String contactPhone = incident.getPhone();
                final String contactPerson = incident.getContact();
                final String cityName = incident.getCategory();
                // numeric keys of the workflow context session values
                if (!TextUtils.isEmpty(address)) {
                    context.setSessionValue(1, address);
                }
                if (!TextUtils.isEmpty(contactPhone)) {
                    context.setSessionValue(24, contactPhone);
                }
                if (!TextUtils.isEmpty(contactPerson)) {
                    context.setSessionValue(16, contactPerson);
                }
                if (!TextUtils.isEmpty(cityName)) {
                    context.setSessionValue(29, cityName);
                }
                context.setSessionValue(2, lat);
                context.setSessionValue(3, lon);
                context.saveSession();
            } else if (1 == source && incident.isDraft()) {
                context.setSessionValue(17, incident.getDescription());
            }
        }
    }

    @Override
    protected Observable<Resource<EntryData>> buildUseCaseObservable(final Bundle data) {
        log.debug("checking...");
        final AppData session = SessionHolder.getInstance().getSession();
        UserInput previousState = null;
        if (data != null) {
            // A null bundle or a missing key leaves previousState null, so no input is stored, but
            // the workflow is still reset.
            previousState = data.getParcelable("workflow.user.input");
        }
        FormContext context = session.getLocationData();
        WorkflowStore workflow = null;
        FormItem state;
        EntryData updatedContext = OperationStatus.createFailed(EntryData.class);
        if (null != context) {
            workflow = context.getWorkflow();
        } else {
            // With no context the workflow stays null, so the message set below replaces this one.
            updatedContext.setMessage("the context is null!");
            log.warn("UPDATEWORKFLOWUC: the context is null !!");
        }
        if (workflow != null) {
            if (null != previousState) {
                state = workflow.getCurrent();
                if (state != null) {
                    // Session values are written before the input is stored under the state's key;
                    // both steps need a non-null current state.
                    saveUserInput(context, state, previousState);
                    context.setInput(state.getKey(), previousState);
                } else {
                    log.warn("UPDATEWORKFLOWUC: the current state is null when i try to inser userinput !!");
                }
            }
            // Runs whether or not input was given. The returned entry is the same context object
            // the session holds.
            workflow.reset();
            updatedContext = OperationStatus.createOk(EntryData.class);
            updatedContext.setEntry(context);
        } else {
            updatedContext.setMessage("The worfkflow is null!");
            log.warn("UPDATEWORKFLOWUC: the workflow is null !!");
        }
        return Observable.just(Resource.success(updatedContext));
    }

}
