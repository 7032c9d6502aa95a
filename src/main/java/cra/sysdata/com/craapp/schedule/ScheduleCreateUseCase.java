/*
 * Builds a new tickler event and sends it through TicklerRepository, then passes the reply through
 * the inherited error handling before re-wrapping it. The title, due date and periodicity come
 * from the bundle. The category and subcategory come from session values that
 * ScheduleCategoryUseCase writes, so that use case has to run first or the event carries whatever
 * the session held before.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.TicklerEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerResultResponse;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.TicklerRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class ScheduleCreateUseCase extends BaseUseCase<Resource<TicklerResultResponse>> {

    public ScheduleCreateUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Runs the response through the inherited handleError, then emits a Resource built by copyWith
     * from the returned response and its own data.
     */
    private Resource wrapResult(Resource response) throws Exception {
        response = handleError(response);
        return Resource.copyWith(response, response.data);
    }

    /**
     * The keys written here are the ones createObservable reads; renew travels unchanged into the
     * event's periodicity.
     */
    public static Bundle buildArgs(String name, String date, String renew) {
        Bundle args = new Bundle();
        args.putString("SCHEDULE_NAME", name);
        args.putString("SCHEDULE_DUE_DATE", date);
        args.putString("SCHEDULE_RENEW", renew);
        return args;
    }

    @Override
    protected io.reactivex.Observable<Resource<TicklerResultResponse>> createObservable(Bundle parameters) {
        TicklerEvent event = new TicklerEvent();
        AppData appData = SessionHolder.getInstance().getSession();
        // With null parameters no field is set, but an empty TicklerEvent is still sent.
        if (parameters != null) {
            // party and contract come from the session's serial number and device id; category and
            // subcategory come from the getMobile and getFax values set by
            // ScheduleCategoryUseCase.
            event.party(appData.getSerialNumber());
            event.category(appData.getMobile());
            event.subcategory(appData.getFax());
            event.contract(appData.getDeviceId());
            event.title(parameters.getString("SCHEDULE_NAME"));
            event.firingDate(parameters.getString("SCHEDULE_DUE_DATE"));
            event.periodicity(parameters.getString("SCHEDULE_RENEW"));
            // Push is always requested; the e-mail notification goes to the user's address.
            event.notificationPush(true);
            event.notificationEmail(appData.getContextInfo().getEmail());
        }
        // Any exception thrown in wrapResult inside map reaches subscribers as the stream's error.
        return TicklerRepository.getInstance().sendTickler(event).map(response -> wrapResult(response));
    }

}
