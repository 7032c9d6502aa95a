/*
 * Fetches tutorial details from TutorialRepository using the application instance and passes each
 * emitted resource through handleError; the arguments Bundle is ignored.
 */
package cra.sysdata.com.craapp.n.tutorial;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.TutorialDetails;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.repository.TutorialRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class TutorialDetailsUseCase extends BaseUseCase<Resource<TutorialDetails>> {

    public TutorialDetailsUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    protected Observable<Resource<TutorialDetails>> buildUseCaseObservable(Bundle arguments) {
        // Because map applies handleError to every emission, loading and success resources go
        // through it as well as failures.
        return TutorialRepository.getInstance().getTutorials(MainApplication.getInstance()).map(this::handleError);
    }
}
