/*
 * Reports whether the shared session is flagged dirty. It emits success(true) when the flag is
 * set, and otherwise an error Resource with no throwable. SignUpUseCase sets this flag to true
 * after a successful registration and to false after a failed one.
 */
package cra.sysdata.com.craapp.usecase.onboarding;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CheckUserEnabledUseCase extends BaseUseCase<Resource<Boolean>> {

    public CheckUserEnabledUseCase(Scheduler subscribeScheduler,
                                   Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> buildUseCaseObservable(
            Bundle extras) {

        AppData session = SessionHolder.getInstance().getSession();

        if (session.isDirty()) {
            return Observable.just(Resource.success(true));
        } else {
            return Observable.just(Resource.error("", null));
        }
    }
}
