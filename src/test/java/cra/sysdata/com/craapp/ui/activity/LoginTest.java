/*
 * Drives the login flow through Robolectric. Each test empties the in-memory session, builds the
 * splash activity and uses the intent it starts to build LoginActivity. It then fills in the form,
 * clicks proceed, and checks which activity opens next and what SessionHolder's session holds. The
 * static helpers openLogin and logIn are also called from PasswordTest. The cases are: a plain
 * login reaching the contract choice, remembered credentials logging in alone after a session
 * reset, and a badly formed e-mail stopped on the device while a wrong password brings the
 * server's message.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** Log in with e-mail and password, then the contract choice. */
public class LoginTest extends AppTest {

    /** The app's process starts afresh: no session in memory. */
    @Before
    public void newProcess() {
        // The session is a singleton, so without this reset a login from an earlier test would
        // still be present and the assertions on an empty session would fail.
        SessionHolder.getInstance().resetSession();
    }

    /** The app starts: the splash opens the login screen. */
    static LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = nextStarted(splash);
        // Building login from the splash's intent passes on whatever extras the splash set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Running the main looper's pending work lets anything posted during setup finish before
        // callers read or type into the views.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Types both fields, sets remember-me, clicks proceed and returns the next intent login
     * started. Passing true is what lets a later openLogin proceed without any input.
     */
    static Intent logIn(LoginActivity login, String email, String password, boolean rememberMe) {
        type(login.findViewById(R.id.login_username_input), email);
        type(login.findViewById(R.id.login_password_input), password);
        ((CheckBox) login.findViewById(R.id.login_remember_me_check_box)).setChecked(rememberMe);
        login.findViewById(R.id.login_proceed_button).performClick();
        return nextStarted(login);
    }

    @Test
    public void logInOpensContractChoice() {
        LoginActivity login = openLogin();
        // The username field must be configured for e-mail input, not plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, editText(login.findViewById(R.id.login_username_input)).getInputType());
        Intent next = logIn(login, USER, PASSWORD, false);

        assertEquals(DisambiguationActivity.class.getName(), next.getComponent().getClassName());
        AppData session = SessionHolder.getInstance().getSession();
        assertEquals("100001", session.getSerialNumber());
        assertEquals(USER, session.getContextInfo().getUsername());
        assertEquals(CONTRACT, session.getContracts().get(0).getContractId());
        // After login the user is cached under the username together with the serial number.
        assertNotNull(EventsRepository.getInstance().getCachedUser(USER, "100001"));
    }

    @Test
    public void rememberedCredentialsLogInByThemselvesAtNextStart() {
        logIn(openLogin(), USER, PASSWORD, true);

        // the process starts again: a new, empty session, the saved credentials stay
        SessionHolder.getInstance().resetSession();
        LoginActivity login = openLogin();
        // Nothing is typed here, so any started intent comes from the saved credentials alone.
        Intent next = nextStarted(login);

        assertEquals(DisambiguationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", SessionHolder.getInstance().getSession().getSerialNumber());
    }

    @Test
    public void loginRefusesBadEmailBeforeCallingAndShowsServerMessageForWrongPassword() {
        LoginActivity login = openLogin();
        // "mario.rossi" has no @, so the address is refused locally: no activity starts and the
        // session gets no context info.
        type(login.findViewById(R.id.login_username_input), "mario.rossi");
        type(login.findViewById(R.id.login_password_input), PASSWORD);
        login.findViewById(R.id.login_proceed_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SessionHolder.getInstance().getSession().getContextInfo());

        // The same login screen is reused; the wrong password comes back as a dialog activity
        // whose DESCRIPTION extra carries the server's text.
        Intent next = logIn(login, USER, "Sbagliata1", false);

        assertEquals(BaseCraDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Credenziali non valide.", next.getStringExtra("DESCRIPTION"));
        assertNull(SessionHolder.getInstance().getSession().getContextInfo());
    }
}
