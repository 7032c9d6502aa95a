/*
 * Records the schedule category the user picked into the shared session AppData.
 * ScheduleCreateUseCase and ScheduleUpdateUseCase later read it back from there to fill the
 * tickler's category and subcategory. buildCategoryArgs packs the three values under the keys that
 * createObservable reads. The stream then only emits a success of true once the session is
 * updated.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class ScheduleCategoryUseCase extends BaseUseCase<Resource<Boolean>> {

    public ScheduleCategoryUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * count is stored under SCHEDULE_UNIQUE_ID and written to the session with setFax, which the
     * create and update use cases read back as the subcategory.
     */
    public static Bundle buildCategoryArgs(String categoryId, String count, String categoryName) {
        Bundle args = new Bundle();
        args.putString("SCHEDULE_CATEGORY_ID", categoryId);
        args.putString("SCHEDULE_UNIQUE_ID", count);
        args.putString("SCHEDULE_CATEGORY_NAME", categoryName);
        return args;
    }

    @Override
    protected io.reactivex.Observable<Resource<Boolean>> createObservable(Bundle parameters) {
        AppData appData = SessionHolder.getInstance().getSession();
        // With null parameters the session keeps its previous category values, yet the street
        // address below is still cleared.
        if (parameters != null) {
            appData.setMobile(parameters.getString("SCHEDULE_CATEGORY_ID"));
            appData.setFax(parameters.getString("SCHEDULE_UNIQUE_ID"));
            appData.setWebsite(parameters.getString("SCHEDULE_CATEGORY_NAME"));
        }
        // Cleared on every call, whether or not parameters were given.
        appData.setStreetAddress(null);
        return io.reactivex.Observable.just(Resource.success(true));
    }

}
