/*
 * Submits the onboarding questionnaire answers stored in the session through OnBoardRepository.
 * Before submitting, it marks the session inactive and stores it, and that change remains even if
 * the submission fails.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.OnBoardRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostQuestionnaireUseCase extends BaseUseCase<Resource<Boolean>> {

    private static final Logger LOG = LoggerFactory.getLogger(PostQuestionnaireUseCase.class);

    public PostQuestionnaireUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> buildUseCaseObservable(Bundle extras) {

        SessionHolder sessionHolder = SessionHolder.getInstance();
        AppData session = sessionHolder.getSession();
        session.setActive(false);
        sessionHolder.setSession(session);

        List answers = new ArrayList<>();
        // With no onboarding details, an empty list is submitted.
        if (session.getOnBoardDetails() != null) answers = session.getOnBoardDetails().getAnswers();

        // The repository's stream is returned as is; doOnError only logs, and the error still
        // reaches subscribers.
        return OnBoardRepository.getInstance().submitOnBoardAnswers(answers)
                .doOnError(error -> LOG.error("Error nel post questionnaire", error));
    }
}
