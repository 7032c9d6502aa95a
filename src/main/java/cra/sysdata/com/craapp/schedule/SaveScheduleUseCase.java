/*
 * Copies the fields of a schedule item view model into the shared session and reports success.
 * createBundle flattens a ScheduleItemViewModel into string extras under the Keys names.
 * buildUseCaseObservable then writes each extra into a separate AppData field and stores the
 * session back in SessionHolder. UserProfileUseCase later reads those same session fields, so the
 * key-to-field pairing here decides what that profile shows.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.zennevia.cra.widget.model.ScheduleItemViewModel;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SaveScheduleUseCase extends BaseUseCase<Resource<Boolean>> {

    public SaveScheduleUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Each observable field of the view model is read with get(), so the Bundle holds the values
     * current at this call. The date is parsed with the application context and formatted again as
     * a timestamp string.
     */
    public static Bundle createBundle(ScheduleItemViewModel item) {
        Bundle bundle = new Bundle();

        bundle.putString(Keys.BUNDLE_SCHEDULE_ID, item.title.get());
        bundle.putString(Keys.BUNDLE_SCHEDULE_CATEGORY_NAME, item.type.get());

        bundle.putString(Keys.BUNDLE_SCHEDULE_CATEGORY_ID, item.location.get());
        bundle.putString(Keys.BUNDLE_SCHEDULE_CATEGORY_UNIQUE_ID, item.label.get());
        bundle.putString(Keys.BUNDLE_SCHEDULE_TITLE, item.subtitle.get());
        bundle.putString(Keys.BUNDLE_SCHEDULE_DATE, DateUtils.formatTimestamp(item.parseDate(MainApplication.getInstance())));
        bundle.putString(Keys.BUNDLE_SCHEDULE_RENEW, item.note.get());

        return bundle;
    }

    @Override
    protected Observable<Resource<Boolean>> buildUseCaseObservable(Bundle extras) {

        AppData session = SessionHolder.getInstance().getSession();

        if (extras != null) {

            // Session field that receives each extra: id to street address, category name to
            // website, category id to mobile, unique id to fax, title to city, date to country,
            // and renew to county. A key absent from the Bundle makes getString return null, which
            // overwrites that field with null.
            session.setStreetAddress(extras.getString(Keys.BUNDLE_SCHEDULE_ID));
            session.setWebsite(extras.getString(Keys.BUNDLE_SCHEDULE_CATEGORY_NAME));

            session.setMobile(extras.getString(Keys.BUNDLE_SCHEDULE_CATEGORY_ID));
            session.setFax(extras.getString(Keys.BUNDLE_SCHEDULE_CATEGORY_UNIQUE_ID));

            session.setCity(extras.getString(Keys.BUNDLE_SCHEDULE_TITLE));
            session.setCountry(extras.getString(Keys.BUNDLE_SCHEDULE_DATE));
            session.setCounty(extras.getString(Keys.BUNDLE_SCHEDULE_RENEW));

        }

        // Runs even when extras is null. In that case the session is stored back unchanged and the
        // result is still success(true).
        SessionHolder.getInstance().setSession(session);

        return Observable.just(Resource.success(true));
    }

    public static class Keys {
        public static final String BUNDLE_SCHEDULE_ID = "SCHEDULE_ID";
        public static final String BUNDLE_SCHEDULE_CATEGORY_NAME = "SCHEDULE_CATEGORY_NAME";

        public static final String BUNDLE_SCHEDULE_CATEGORY_ID = "SCHEDULE_CATEGORY_ID";
        public static final String BUNDLE_SCHEDULE_CATEGORY_UNIQUE_ID = "SCHEDULE_CATEGORY_UNIQUE_ID";
        public static final String BUNDLE_SCHEDULE_TITLE = "SCHEDULE_TITLE";
        public static final String BUNDLE_SCHEDULE_DATE = "SCHEDULE_DATE";
        public static final String BUNDLE_SCHEDULE_RENEW = "SCHEDULE_RENEW";
    }
}
