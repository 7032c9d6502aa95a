/*
 * Ends the user session on subscription. It resets the session held by SessionHolder and carries
 * only the region code over. It also clears the user context info, marks the session not ready,
 * disables the application and saves the session. It then emits a single success(true) and
 * completes.
 */
package cra.sysdata.com.craapp.auth;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class LogoutUseCase extends BaseUseCase<Resource<Boolean>> {

    public LogoutUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle parameters) {
        return Observable.create(new ObservableOnSubscribe<Resource<Boolean>>() {
            @Override
            public void subscribe(ObservableEmitter<Resource<Boolean>> emitter) {

                AppData appData = SessionHolder.getInstance().getSession();

                //mantengo qual e' il regioncode corrente
                String currentRegionCode = appData.getRegionCode();

                //ripulisco la sessione, mi porto dietro solamente il regioncode impostato
                SessionHolder.getInstance().resetSession();
                // The session is fetched again after the reset, and this object is the one updated
                // and saved below. The region code was read before the reset so it can be restored
                // here.
                appData = SessionHolder.getInstance().getSession();

                //rimetto il regioncode selezionato prima del logout
                appData.setRegionCode(currentRegionCode);
                appData.setContextInfo(null);
                //metto la sessione in stato non pronto
                appData.setReady(false);
                MainApplication.getInstance().setEnabled(false);

                //salvo la sessione
                SessionHolder.getInstance().setSession(appData);

                emitter.onNext(Resource.success(true));
                emitter.onComplete();

            }
        });
    }
}
