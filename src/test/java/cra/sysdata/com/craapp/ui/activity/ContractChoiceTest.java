package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.cra.widget.view.OnBoardingFooterView;
import com.zennevia.extmodule_network_cra.cra.Answer;
import com.zennevia.extmodule_network_cra.cra.Question;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.OnBoardRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-17: after log-in the user chooses the contract, accepts the disclaimer, answers the questionnaire. */
public class ContractChoiceTest extends AppTest {

    @Before
    public void logIn() {
        Resource<?> login = new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(LoginUseCase.createArguments(USER, PASSWORD, false)).blockingLast();
        assertEquals(login.message, Resource.ResourceStatus.SUCCESS, login.status);
    }

    @Test
    public void choosingTheOnlyContractLeadsToTheDisclaimerThenTheDashboard() {
        DisambiguationActivity choice = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        assertNotNull(next);
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CONTRACT, SessionHolder.getInstance().getSession().getDeviceId());
        assertFalse(SessionHolder.getInstance().getSession().getSortedModules().isEmpty());
        shadowOf(choice).receiveResult(next, Activity.RESULT_OK, null);
        next = shadowOf(choice).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disclaimerDontShowAgainIsRememberedForTheUser() {
        String party = SessionHolder.getInstance().getSession().getSerialNumber();
        assertFalse(AppPreferences.hasDisclaimerBeenDismissed(party));
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        nextStarted(disclaimer);
        disclaimer.findViewById(R.id.disclaimer_dont_show_again_button).performClick();
        nextStarted(disclaimer);
        assertTrue(disclaimer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer).getResultCode());
        assertTrue(AppPreferences.hasDisclaimerBeenDismissed(party));

        DisambiguationActivity choice = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void questionnaireFromTheProfilePostsTheAnswersThenShowsSuccess() {
        Intent fromProfile = OnBoardingActivity.createIntent(RuntimeEnvironment.getApplication(), false, true);
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, fromProfile).setup().get();
        View root = onBoarding.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Da solo") != null));
        tapText(onBoarding, "Da solo");
        String done = onBoarding.getString(R.string.survey_compleated_button_title);
        androidx.recyclerview.widget.RecyclerView list = onBoarding.findViewById(R.id.on_boarding_recycler_view);
        for (int step = 0; step < 6 && findText(root, done) == null; step++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(await(() -> first(root, OnBoardingFooterView.class) != null));
            first(root, OnBoardingFooterView.class).button.performClick();
            await(() -> findText(root, done) != null);
        }
        assertNotNull(findText(root, done));
        Question first = (Question) OnBoardRepository.getInstance().getOnBoardDetails().blockingLast().data.getQuestions().get(0);
        boolean chosen = false;
        for (Object one : first.getAnswers()) {
            chosen |= "Q1A2".equals(((Answer) one).getKey()) && Boolean.TRUE.equals(((Answer) one).getEnabled());
        }
        assertTrue(chosen);
    }
}
