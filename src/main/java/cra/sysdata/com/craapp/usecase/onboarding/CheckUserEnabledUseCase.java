package cra.sysdata.com.craapp.usecase.onboarding;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import f.e.l_2;
import f.e.t;

public class CheckUserEnabledUseCase extends BaseUseCase<Resource<Boolean>> {

    public CheckUserEnabledUseCase(t subscribeScheduler,
                                   t observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected l_2<Resource<Boolean>> buildUseCaseObservable(
            Bundle extras) {

        AppData session = SessionHolder.getInstance().getSession();

        // The dirty flag decides the result. SignUpUseCase sets it only on successful
        // registration. Otherwise an error Resource with an empty message is emitted, not a stream
        // error.
        if (session.isDirty()) {
            return l_2.just(Resource.success(true));
        } else {
            return l_2.just(Resource.error("", null));
        }
    }
}
