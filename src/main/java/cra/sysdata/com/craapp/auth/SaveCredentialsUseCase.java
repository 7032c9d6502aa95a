/*
 * Persists or clears the remembered login. createObservable reads username, password (as a char
 * array) and remember-me from the Bundle when the observable is built. The write to
 * EventsRepository happens on each subscription. With remember-me on, the given credentials are
 * saved; otherwise the stored values are overwritten with nulls. After the write it emits
 * success(true) and completes.
 */
package cra.sysdata.com.craapp.auth;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class SaveCredentialsUseCase extends BaseUseCase<Resource<Boolean>> {

    public SaveCredentialsUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle parameters) {
        String username = "";
        char[] password = new char[] {};
        boolean rememberMe = false;

        //se mi arrivano i parametri li estraggo
        if(parameters != null) {
            // With a bundle present, a missing key gives a null username or password instead of
            // the empty defaults above. Remember-me falls back to false.
            username = parameters.getString("save.user.name", null);
            password = parameters.getCharArray("save.pwd");
            rememberMe = parameters.getBoolean("save.rememberme", false);
        }

        final String finalUsername = username;
        final char[] finalPassword = password;
        final boolean finalRememberMe = rememberMe;

        return Observable.create(new ObservableOnSubscribe<Resource<Boolean>>() {
            @Override
            public void subscribe(ObservableEmitter<Resource<Boolean>> emitter) {
                //se ho quello da persistere
                if(finalRememberMe) {
                    EventsRepository.getInstance().saveCredentials(finalRememberMe, finalUsername, finalPassword);
                } else {//in caso contrario
                    //salvo comunque, per far si che vengano persi eventuali dati precedentemente memorizzati
                    EventsRepository.getInstance().saveCredentials(finalRememberMe, null, null);
                }

                emitter.onNext(Resource.success(true));
                emitter.onComplete();

            }
        });
    }
}
