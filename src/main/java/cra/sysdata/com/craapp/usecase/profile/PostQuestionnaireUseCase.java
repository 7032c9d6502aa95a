package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.OnBoardRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import f.e.l_2;
import f.e.t;

import java.util.ArrayList;
import java.util.List;

import k.e.c_2;
import k.e.d_2;

public class PostQuestionnaireUseCase extends BaseUseCase<Resource<Boolean>> {

    private static final c_2 LOG = d_2.i(PostQuestionnaireUseCase.class);

    public PostQuestionnaireUseCase(t subscribeScheduler, t observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected l_2<Resource<Boolean>> buildUseCaseObservable(Bundle extras) {

        // The session is marked inactive and saved before submitting, so it stays inactive even if
        // the post fails.
        SessionHolder sessionHolder = SessionHolder.getInstance();
        AppData session = sessionHolder.getSession();
        session.setActive(false);
        sessionHolder.setSession(session);

        List answers = new ArrayList<>();
        // Without onboarding details an empty list is submitted.
        if (session.getOnBoardDetails() != null) answers = session.getOnBoardDetails().getAnswers();

        return OnBoardRepository.getInstance().submitOnBoardAnswers(answers)
                .doOnError(error -> LOG.a("Error nel post questionnaire", error));
    }
}
