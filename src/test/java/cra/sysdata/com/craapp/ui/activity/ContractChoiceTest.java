package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.SessionHolder;
import io.reactivex.schedulers.Schedulers;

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
        disclaimer.findViewById(it.allianz.mycare.R.id.disclaimer_dont_show_again_button).performClick();
        nextStarted(disclaimer);
        assertTrue(disclaimer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer).getResultCode());
        assertTrue(AppPreferences.hasDisclaimerBeenDismissed(party));

        DisambiguationActivity choice = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
