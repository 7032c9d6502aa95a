/*
 * Updates an existing tickler. It fills a TicklerFullEvent the same way ScheduleCreateUseCase
 * fills its event, plus the numeric id from the bundle, and sends it with sendFullTickler. The
 * category and subcategory again come from the session values ScheduleCategoryUseCase stores. The
 * reply goes through the inherited handleError and is re-wrapped with copyWith.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.TicklerFullEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerResultResponse;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.TicklerRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class ScheduleUpdateUseCase extends BaseUseCase<Resource<TicklerResultResponse>> {

    public ScheduleUpdateUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Runs the response through handleError, then emits a copy built from the returned response
     * and its data.
     */
    private Resource wrapResult(Resource response) throws Exception {
        response = handleError(response);
        return Resource.copyWith(response, response.data);
    }

    /**
     * id arrives as text, matching the item title ScheduleListUseCase fills with the tickler id.
     * Integer.parseInt throws NumberFormatException for null or non-numeric input, e.g. "12a",
     * before any Bundle is returned.
     */
    public static Bundle buildArgs(String id, String name, String date, String renew) {
        Bundle args = new Bundle();
        args.putInt("SCHEDULE_ID", Integer.parseInt(id));
        args.putString("SCHEDULE_NAME", name);
        args.putString("SCHEDULE_DUE_DATE", date);
        args.putString("SCHEDULE_RENEW", renew);
        return args;
    }

    @Override
    protected io.reactivex.Observable<Resource<TicklerResultResponse>> createObservable(Bundle parameters) {
        TicklerFullEvent event = new TicklerFullEvent();
        AppData appData = SessionHolder.getInstance().getSession();
        // With null parameters nothing is set, so an empty event without an id is sent.
        if (parameters != null) {
            // The id selects which existing tickler the update applies to; the other fields are
            // filled the same way as in ScheduleCreateUseCase.
            event.id(parameters.getInt("SCHEDULE_ID"));
            event.party(appData.getSerialNumber());
            event.category(appData.getMobile());
            event.subcategory(appData.getFax());
            event.contract(appData.getDeviceId());
            event.title(parameters.getString("SCHEDULE_NAME"));
            event.firingDate(parameters.getString("SCHEDULE_DUE_DATE"));
            event.periodicity(parameters.getString("SCHEDULE_RENEW"));
            event.notificationPush(true);
            event.notificationEmail(appData.getContextInfo().getEmail());
        }
        // Exceptions thrown by wrapResult inside map are delivered to subscribers as the stream's
        // error.
        return TicklerRepository.getInstance().sendFullTickler(event).map(response -> wrapResult(response));
    }

}
