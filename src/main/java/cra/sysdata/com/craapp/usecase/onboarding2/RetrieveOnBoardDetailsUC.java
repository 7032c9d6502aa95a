/*
 * Loads the onboarding questionnaire from OnBoardRepository and, on success, writes both the raw
 * details and a derived list of steps into the shared session. processDetails runs on each emitted
 * Resource. buildSteps turns each question into one PetActivitySummary, ordered by its numeric
 * orderIndex, with its answers as entries. RetrieveOnBoardingStepUC later reads that list back
 * from the session one step at a time.
 */
package cra.sysdata.com.craapp.usecase.onboarding2;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.cra.widget.utils.AnswerData;
import com.zennevia.extmodule_network_cra.cra.Answer;
import com.zennevia.extmodule_network_cra.cra.OnBoardDetailsData;
import com.zennevia.extmodule_network_cra.cra.Question;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.OnBoardRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.network.model.PetActivitySummary;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetrieveOnBoardDetailsUC extends BaseUseCase<Resource<OnBoardDetailsData>> {

    public RetrieveOnBoardDetailsUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<OnBoardDetailsData>> buildUseCaseObservable(Bundle filters) {
        return OnBoardRepository.getInstance().getOnBoardDetails()
                .map(this::processDetails);
    }

    private Resource<OnBoardDetailsData> processDetails(Resource<OnBoardDetailsData> resource) throws Exception {
        // handleError from BaseUseCase sees every Resource first; only a SUCCESS status then
        // touches the session, so other states leave it unchanged.
        resource = handleError(resource);
        // set data inside session
        if(resource.status==Resource.ResourceStatus.SUCCESS){
            AppData appData = SessionHolder.getInstance().getSession();
            appData.setOnBoardDetails(resource.data);
            // The gender code must be non-null, since equals is called on it; any value other than
            // MALE selects the female picture for step 0.
            appData.setDevices(buildSteps(resource.data, appData.getContextInfo().getEmail(), appData.getContextInfo().getGenderCode().equals("MALE")));
            SessionHolder.getInstance().setSession(appData);
        }
        return resource;
    }

    // build steps with data loaded through the questions
    private List<PetActivitySummary> buildSteps(OnBoardDetailsData onBoardDetails, String userId, boolean isMale){
        List<PetActivitySummary> steps = new ArrayList<>();
        // Null details, or a null or empty question list, yield an empty step list, which still
        // replaces the session's previous devices.
        if(onBoardDetails!=null && onBoardDetails.getQuestions()!=null && onBoardDetails.getQuestions().size()>0){
            // Sorts the response's own list in place by comparing orderIndex as integers.
            // Every orderIndex must be non-null.
            Collections.sort(onBoardDetails.getQuestions(), (q1, q2) -> Integer.compare(Integer.parseInt(q1.getOrderIndex()), Integer.parseInt(q2.getOrderIndex())));
            for(Question q: onBoardDetails.getQuestions()){
                PetActivitySummary s = new PetActivitySummary();
                s.setNotes(userId);
                // Each orderIndex must parse as an int; a NumberFormatException here fails the
                // whole mapped stream.
                int n = Integer.parseInt(q.getOrderIndex());
                s.setDistance(n);
                // Every step carries the total question count, so with three questions each step
                // has steps set to 3.
                s.setSteps(onBoardDetails.getQuestions().size());
                s.setDay(pickStepIcon(n, isMale));
                s.setTitle(q.getDescription());
                s.setDescription("");
                s.setCalories(R.string.common_next);
                s.setMinutes(0);
                // Stays null for a question with no answers; RetrieveOnBoardingStepUC treats null
                // and empty entries alike and shows a no-data step.
                List<AnswerData> entries = null;
                if(q.getAnswers()!=null && !q.getAnswers().isEmpty()) {
                    entries = new ArrayList<>();
                    List<Answer> answers = q.getAnswers();
                    // Answers are also sorted in place by orderIndex compared as numbers.
                    Collections.sort(answers, (a1, a2) -> a1.getOrderIndex().compareTo(a2.getOrderIndex()));
                    for(Answer a: answers) {
                        entries.add(new AnswerData(a.getKey(), a.getValueString(), a.getEnabled()));
                    }
                }
                s.setEntries(entries);
                steps.add(s);
            }
        }

        return steps;
    }

    // pick the questions pictures
    private int pickStepIcon(int stepNumber, boolean isMale){
        if(stepNumber == 0) {
            return isMale ? R.drawable.on_boarding_male: R.drawable.on_boarding_female;
        } else if(stepNumber == 1){
            return R.drawable.on_boarding_famiglia;
        } else {
            return R.drawable.on_boarding_selfie;
        }
    }
}
