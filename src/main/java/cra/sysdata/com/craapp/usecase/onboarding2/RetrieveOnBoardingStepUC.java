/*
 * Picks the onboarding step to show for a given index from the list that RetrieveOnBoardDetailsUC
 * stored as the session's devices. An index past the end with the photo flag set gives a built
 * photo step. No steps at all, or a step without answers, gives a built no-data step. Otherwise
 * the stored step itself is emitted as one success Resource.
 */
package cra.sysdata.com.craapp.usecase.onboarding2;

import android.os.Bundle;

import app.data.resource.Resource;
import app.arch.core.usecase.UseCase;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.network.model.PetActivitySummary;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class RetrieveOnBoardingStepUC extends UseCase<Resource<PetActivitySummary>> {

    private static final String BUNDLE_PARAM_CURRENT_STEP = "RetrieveOnBoardingStepUC.Bundle.CurrentStep";
    private static final String BUNDLE_PARAM_TAKE_PHOTO = "RetrieveOnBoardingStepUC.Bundle.TakePhoto";


    public RetrieveOnBoardingStepUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<PetActivitySummary>> buildUseCaseObservable(Bundle filters) {
        int currentStep = 0;
        boolean takePhoto = false;
        if(filters!=null){
            // Missing keys fall back to step 0 with no photo step.
            currentStep = filters.getInt(BUNDLE_PARAM_CURRENT_STEP, 0);
            takePhoto = filters.getBoolean(BUNDLE_PARAM_TAKE_PHOTO, false);
        }
        AppData appData = SessionHolder.getInstance().getSession();
        List<PetActivitySummary> devices = appData.getDevices();
        int size = devices != null ? devices.size() : 0;
        // This is checked before the empty case, so the photo step can show even with no steps;
        // with three steps and currentStep 3, buildPhotoStep(3) gives distance 3 and steps 4.
        if(currentStep>=size && takePhoto){
            return Observable.just(Resource.success(buildPhotoStep(size, appData.getContextInfo().getEmail())));
        }
        // if there is not any device show NoData content
        if(size==0) {
            return Observable.just(Resource.success(buildEmptyStep(appData.getContextInfo().getEmail(), "", appData.getContextInfo().getGenderCode().equals("MALE"))));
        }
        // From here on, currentStep must lie between 0 and size minus 1, since get is called
        // without a bound check.
        PetActivitySummary s = devices.get(currentStep);
        // A step without answers is replaced by a new no-data step that keeps only the question's
        // title; the stored step stays as it is.
        if(s.getEntries() == null || s.getEntries().size() == 0) {
            s = buildEmptyStep(appData.getContextInfo().getEmail(), s.getTitle(), appData.getContextInfo().getGenderCode().equals("MALE"));
            return Observable.just(Resource.success(s));
        }
        if(takePhoto){
            // This changes the step held in the session, so its total stays size plus one,
            // counting the photo step, for later reads too.
            s.setSteps(size+1);
        }
        return Observable.just(Resource.success(s));
    }

    // build a step showing the no-data content
    private PetActivitySummary buildEmptyStep(String userId, String question, boolean isMale){
        PetActivitySummary s = new PetActivitySummary();
        s.setNotes(userId);
        s.setDay(isMale?R.drawable.on_boarding_male:R.drawable.on_boarding_female);
        s.setTitle(question);
        s.setDescription(MainApplication.getInstance().getString(R.string.common_no_data_available));
        s.setCalories(R.string.common_next);
        s.setMinutes(0);
        s.setDistance(0);
        s.setSteps(0);
        s.setEntries(new ArrayList<>());// no answers are available for empty steps
        return s;
    }

    // build the photo step
    private PetActivitySummary buildPhotoStep(int currentStep, String userId){
        PetActivitySummary s = new PetActivitySummary();
        s.setNotes(userId);
        s.setDay(R.drawable.on_boarding_selfie);
        s.setTitle(MainApplication.getInstance().getString(R.string.survey_photo_step_title));
        s.setDescription(MainApplication.getInstance().getString(R.string.survey_photo_step_subtitle));
        s.setCalories(R.string.survey_button_photo);
        s.setMinutes(2);
        s.setDistance(currentStep);
        s.setSteps(currentStep==0?0:currentStep+1);
        return s;
    }
}
