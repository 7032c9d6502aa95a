/*
 * Moves the onboarding state kept in the session forward one step, clears its finished flag and
 * emits the state. The change happens when buildObservable runs, before anyone subscribes, and the
 * state object is changed in place.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class OnBoardingNextStepUseCase extends BaseUseCase<Resource<PetModuleOnBoardingFragmentViewModel.PetOnBoardingState>> {
    public OnBoardingNextStepUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    @Override
    protected Observable<Resource<PetModuleOnBoardingFragmentViewModel.PetOnBoardingState>> buildObservable(Bundle params) {
        PetModuleOnBoardingFragmentViewModel.PetOnBoardingState state = SessionHolder.getInstance().getSession().getOnBoardingState();
        // No upper bound is applied here, so index 2 becomes 3 regardless of how many steps exist.
        // Every holder of this state object sees the new index.
        state.setCurrentIndex(state.getCurrentIndex() + 1);
        state.setFinished(false);
        // Emits the session's state as read after the update.
        return Observable.just(Resource.success(SessionHolder.getInstance().getSession().getOnBoardingState()));
    }
}
