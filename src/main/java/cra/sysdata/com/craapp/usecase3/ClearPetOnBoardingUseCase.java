package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel.PetOnBoardingState;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ClearPetOnBoardingUseCase extends BaseUseCase<Resource<PetOnBoardingState>>
{
    
    
    
    
    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     *
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public ClearPetOnBoardingUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler)
    {
        super(subscribeScheduler, observeScheduler);
    }
    
    /**
     * Only the finished flag is reset; the pets and selected indexes are kept. The session's own
     * state instance is emitted, so every holder sees the change. The session must already hold an
     * onboarding state.
     */
    @Override
    protected Observable<Resource<PetOnBoardingState>> load(Bundle params) {
        PetModuleOnBoardingFragmentViewModel.PetOnBoardingState res = SessionHolder.getInstance().getSession().getOnBoardingState();
        res.setFinished(false);
        return Observable.just(Resource.success(res));
    }
}
