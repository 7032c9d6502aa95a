/*
 * Writes the onboarding form values from the Bundle into the current pet of the onboarding state
 * kept in the session. It then marks the state finished or not from the next flag and emits it. It
 * works on the state that ShowPetOnBoardingUseCase stored, so that use case has to run first.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.pet.Pet;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel.PetOnBoardingState;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SaveSessionPetDataUseCase extends BaseUseCase<Resource<PetOnBoardingState>> {



    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public SaveSessionPetDataUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler)
    {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<PetOnBoardingState>> load(Bundle params) {
        PetModuleOnBoardingFragmentViewModel.PetOnBoardingState res = SessionHolder.getInstance().getSession().getOnBoardingState();
        Pet modifiedPet = res.getCurrentPet();
        // params must be non-null here, and a missing next key reads as false.
        boolean nextPressed = params.getBoolean("SaveSessionPetDataUC.next");
        if(modifiedPet!=null) {
            try {
                // The age string is parsed as a float and stored with setWeight. An unparsable
                // value is caught and printed, and the pet is left unchanged.
                if (params.getString("SaveSessionPetDataUC.age") != null
                        && !"".equalsIgnoreCase(params.getString("SaveSessionPetDataUC.age"))) {
                    modifiedPet.setWeight(
                            Float.parseFloat(params.getString("SaveSessionPetDataUC.age")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (params.containsKey("SaveSessionPetDataUC.nature")) {
                // A nature key that holds no int falls back to temperament 2. If the temperament
                // key is also present, it is applied later and wins.
                modifiedPet.setTemperament(params.getInt("SaveSessionPetDataUC.nature", 2));
            }
            if (params.containsKey("SaveSessionPetDataUC.photo")) {
                modifiedPet.setPhotoPath(params.getString("SaveSessionPetDataUC.photo"));
            }
            if (params.containsKey("SaveSessionPetDataUC.color")) {
                int newIndex = params.getInt("SaveSessionPetDataUC.color");
                // Only a confirmed step adds the colour index to the state's list and resyncs it;
                // the pet's own index is updated either way.
                if (nextPressed) {
                    res.addIndex(newIndex);
                    res.syncSelectedIndexes();
                }
                modifiedPet.setSelectedIndex(newIndex);
            }
            if (params.containsKey("SaveSessionPetDataUC.temperament")) {
                modifiedPet.setTemperament(params.getInt("SaveSessionPetDataUC.temperament"));
            }
            res.replaceCurrentPet(modifiedPet);
        }
        // This is applied even when there is no current pet.
        res.setFinished(nextPressed);
        return Observable.just(Resource.success(SessionHolder.getInstance().getSession().getOnBoardingState()));
    }
}
