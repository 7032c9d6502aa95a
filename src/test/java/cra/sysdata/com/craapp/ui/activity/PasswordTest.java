/*
 * Tests the forgotten-password flow against MockServer. requestReset opens login, switches to the
 * forgot-password form, types an address and presses send; temporaryPassword reads the temporary
 * password from the newest mail in the mock mailbox. The cases are: the reset replaces the old
 * password on the server; a malformed address keeps send disabled and an unknown one gets the
 * server's message; after logging in with the temporary password a forced change takes effect,
 * while a differing confirmation is refused. Because these tests change the stored password, the
 * server is reseeded after each one.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;

import com.zennevia.cra.widget.view.SDButtonWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.UserAccountRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;
import server.MockServer;

/** The forgotten password is reset by e-mail; the user then must change it after logging in. */
public class PasswordTest extends AppTest {

    @After
    public void seedServerAgain() {
        // Restores the seeded credentials, since a reset or change would otherwise break later
        // logins with PASSWORD.
        resetServer();
    }

    private static LoginActivity requestReset(String email) {
        LoginActivity login = LoginTest.openLogin();
        tapText(login, login.getString(R.string.login_password_forgot));
        // Runs the pending UI work so the forgot-password form is showing before its field is
        // typed into.
        shadowOf(Looper.getMainLooper()).idle();
        type(login.findViewById(R.id.forget_password_form_email), email);
        // The click is made even for an invalid address; that case checks afterwards that the
        // button is disabled.
        login.findViewById(R.id.forget_password_button_send).performClick();
        return login;
    }

    private static String temporaryPassword() {
        List<String> mails = MockServer.mailbox();
        // Only the newest mail is read, so after repeated resets the latest password wins. For a
        // mail ending "password temporanea è: Tmp9x7", group 1 is "Tmp9x7", the run up to the next
        // whitespace.
        Matcher m = Pattern.compile("password temporanea è: (\\S+)").matcher(mails.get(mails.size() - 1));
        // Fails with a clear assertion when no match exists, instead of group throwing
        // IllegalStateException.
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void forgotPasswordResetsItOnTheServerAndShowsSuccess() {
        LoginActivity login = requestReset(USER);

        String done = login.getString(R.string.confirm_password_reset_title);
        assertTrue(await(() -> findText(login.getWindow().getDecorView(), done) != null));
        // The latest mail must be addressed to the user: it starts with "To: " followed by the
        // address.
        assertTrue(MockServer.mailbox().get(MockServer.mailbox().size() - 1).startsWith("To: " + USER));
        // blockingLast takes the last Resource the login stream emits. The old password must now
        // fail and the mailed one succeed.
        assertEquals(Resource.ResourceStatus.FAILED,
                UserAccountRepository.getInstance().login(USER, PASSWORD).blockingLast().status);
        assertEquals(Resource.ResourceStatus.SUCCESS,
                UserAccountRepository.getInstance().login(USER, temporaryPassword()).blockingLast().status);
    }

    @Test
    public void forgotPasswordNeedsValidEmailAndShowsServerMessageForUnknownUser() {
        LoginActivity login = requestReset("mario.rossi");
        SDButtonWidget send = login.findViewById(R.id.forget_password_button_send);
        shadowOf(Looper.getMainLooper()).idle();
        // The malformed address from requestReset leaves send disabled.
        assertFalse(send.getButton().isEnabled());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, editText(login.findViewById(R.id.forget_password_form_email)).getInputType());

        // A well-formed address enables send; the server does not know it and answers with the
        // message shown in the dialog.
        type(login.findViewById(R.id.forget_password_form_email), "nessuno@example.it");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.getButton().isEnabled());
        send.performClick();
        Intent next = nextStarted(login);

        assertEquals(BaseCraDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Utente non trovato.", next.getStringExtra("DESCRIPTION"));
    }

    @Test
    public void forcedPasswordChangeTakesEffectAndLoginWorksWithIt() {
        requestReset(USER);
        // The reset mail arrives asynchronously. Without this wait, temporaryPassword on an empty
        // mailbox would call get(-1) and throw.
        assertTrue(await(() -> MockServer.mailbox().size() > 0));
        LoginTest.logIn(LoginTest.openLogin(), USER, temporaryPassword(), false);

        // The change screen is built directly, not from an intent started by the login.
        LoginChangePasswordActivity change = Robolectric.buildActivity(LoginChangePasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(change.findViewById(R.id.change_password_new_password_value), "Nuova_2024");
        type(change.findViewById(R.id.change_password_confirm_password_value), "Nuova_2024");
        change.findViewById(R.id.change_password_btn_confirm).performClick();
        Intent done = nextStarted(change);
        assertEquals(BaseCraDialogActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(change.getString(R.string.dialog_change_password_positive_message), done.getStringExtra("DESCRIPTION"));

        // Confirming the success dialog makes the change screen send the user back to login.
        shadowOf(change).receiveResult(done, Activity.RESULT_OK, null);
        Intent back = nextStarted(change);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Empties the in-memory session so the next login starts from nothing, as after a restart.
        SessionHolder.getInstance().resetSession();
        Intent next = LoginTest.logIn(LoginTest.openLogin(), USER, "Nuova_2024", false);
        assertEquals(DisambiguationActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SessionHolder.getInstance().getSession().getContextInfo());
    }

    @Test
    public void forcedPasswordChangeRefusesAConfirmationThatDiffers() {
        requestReset(USER);
        assertTrue(await(() -> MockServer.mailbox().size() > 0));
        String temporary = temporaryPassword();
        LoginTest.logIn(LoginTest.openLogin(), USER, temporary, false);

        LoginChangePasswordActivity change = Robolectric.buildActivity(LoginChangePasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(change.findViewById(R.id.change_password_new_password_value), "Nuova_2024");
        // The confirmation differs from the new password in its last two digits.
        type(change.findViewById(R.id.change_password_confirm_password_value), "Nuova_2042");
        change.findViewById(R.id.change_password_btn_confirm).performClick();

        String mismatch = change.getString(R.string.register_confirm_password_validation_error);
        assertTrue(await(() -> findText(change.getWindow().getDecorView(), mismatch) != null));
        assertNull(shadowOf(change).getNextStartedActivity());
        // The mismatch was stopped before the server, so the temporary password still logs in.
        assertEquals(Resource.ResourceStatus.SUCCESS,
                UserAccountRepository.getInstance().login(USER, temporary).blockingLast().status);
    }
}
