/*
 * Builds the login screen's starting state from stored data. On each subscription it reads the
 * session and the saved credentials and remember-me flag from EventsRepository, turns the stored
 * char array password into a String, and decides whether automatic login is allowed. It emits one
 * success Resource holding a CredentialsState and then completes. Nothing is kept between
 * subscriptions, so each subscriber sees the repository as it is at that moment.
 */
package cra.sysdata.com.craapp.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class LoadCredentialsUseCase extends BaseUseCase<Resource<LoadCredentialsUseCase.CredentialsState>> {

    /**
     * Plain holder handed to the view. username and password are null when nothing usable was
     * stored, and autoLogin is true only under the conditions checked in createObservable.
     */
    public static class CredentialsState {
        public boolean rememberMe;
        public boolean autoLogin;
        public String username;
        public String password;

        public CredentialsState(boolean rememberMe, boolean autoLogin, String username, String password) {
            this.rememberMe = rememberMe;
            this.autoLogin = autoLogin;
            this.username = username;
            this.password = password;
        }
    }

    public LoadCredentialsUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<CredentialsState>> createObservable(Bundle parameters) {
        return Observable.create(new ObservableOnSubscribe<Resource<CredentialsState>>() {
            @Override
            public void subscribe(ObservableEmitter<Resource<CredentialsState>> emitter) {
                //espongo tutto quello che ottengo, sara' la vista a disporre i dati
                AppData appData = SessionHolder.getInstance().getSession();

                boolean rememberMe = false;
                String username = null, password = null;

                //prendo le eventuali credenziali
                Pair<String, char[]> credentials = EventsRepository.getInstance().getCredentials();

                //se ho trovato le credenziali devo binarle in testo per essere utilizzate
                if(credentials != null) {
                    // Empty strings become null so the view and the auto-login check see a single
                    // "missing" value. An empty char array likewise gives a null password.
                    username = !TextUtils.isEmpty(credentials.first)?credentials.first:null;
                    password = null != credentials.second && credentials.second.length > 0?String.valueOf(credentials.second):null;
                }

                //prendo il flag remember me
                rememberMe = EventsRepository.getInstance().isRememberMeEnabled();

                // Example: a ready session with username "abc", password "x" and remember-me on
                // gives true. Turning remember-me off, or getting no credentials pair at all,
                // leaves it false.
                boolean performAutoLogin = false;

                //posso effettuare il login in automatico solo se il modello e' in stato pronto per l'uso
                if(appData.isReady() && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && rememberMe) {
                    performAutoLogin = true;
                }

                // The remember-me value is read again from the repository here instead of reusing
                // the local variable.
                emitter.onNext(Resource.success(new CredentialsState(EventsRepository.getInstance().isRememberMeEnabled(), performAutoLogin, username, password)));
                emitter.onComplete();
            }
        });
    }
}
