/*
 * Drives the registration screen end to end under Robolectric. Each test reaches the screen by
 * clicking the register button on the login screen, fills the form through fill, and checks the
 * outcome both on screen and through UserAccountRepository's login against the test server. One
 * test installs a fake PDF viewer in the shadow package manager to check that the privacy link
 * writes a PDF into the app's files directory and opens it through a chooser. The @After hook
 * calls resetServer, so an account created by the success test cannot make the validation test's
 * final login succeed.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;

import com.zennevia.cra.widget.view.SDButtonWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.UserAccountRepository;
import it.allianz.mycare.R;

/** Register with policy number, tax code, e-mail and password; the privacy document; the result screen. */
public class RegistrationTest extends AppTest {

    /**
     * The success test registers this address and password and then logs in with them; the
     * validation test asserts the same pair is refused, which holds only because the server is
     * reseeded after each test.
     */
    private static final String EMAIL = "luigia.verdi@example.it", SECRET = "Segreta_2024";

    @After
    public void seedServerAgain() {
        resetServer();
    }

    /**
     * Returns a registration screen reached the way a user reaches it, from the login screen's
     * register button, so the intent it is built from carries whatever the login screen put in it.
     */
    private static RegistrationActivity openRegistration() {
        LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.login_register_button).performClick();
        // getNextStartedActivity takes the intent the click queued; the assertion fails early if
        // the button opened some other screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        // Running the main looper's pending tasks lets work posted during setup finish before the
        // test touches the form.
        shadowOf(Looper.getMainLooper()).idle();
        return registration;
    }

    /**
     * Both password fields always get SECRET and the privacy box is always ticked, so the form can
     * be made invalid here only through the four string arguments.
     */
    private static void fill(RegistrationActivity r, String policy, String taxCode, String email, String emailAgain) {
        type(r.findViewById(R.id.registration_form_policy_number_value), policy);
        type(r.findViewById(R.id.registration_form_tax_code_value), taxCode);
        type(r.findViewById(R.id.registration_form_email_value), email);
        type(r.findViewById(R.id.registration_form_email_confirm_value), emailAgain);
        type(r.findViewById(R.id.registration_form_password_value), SECRET);
        type(r.findViewById(R.id.registration_form_password_confirm_value), SECRET);
        ((CheckBox) r.findViewById(R.id.registration_policy_acceptance_btn)).setChecked(true);
    }

    @Test
    public void registerShowsResultAndTheUserCanLogIn() {
        RegistrationActivity r = openRegistration();
        fill(r, "2020000202", "VRRGLS75B06V628K", EMAIL, EMAIL);
        r.findViewById(R.id.registration_proceed_btn).performClick();

        String done = r.getString(R.string.registration_success_title);
        assertTrue(await(() -> findText(r.getWindow().getDecorView(), done) != null));
        // The new account is checked on the server side as well: login with the registered pair
        // must report SUCCESS, not just show the success title.
        assertEquals(Resource.ResourceStatus.SUCCESS, UserAccountRepository.getInstance().login(EMAIL, SECRET).blockingLast().status);
    }

    @Test
    public void emailFieldsTakeAnEmailAddress() {
        RegistrationActivity r = openRegistration();
        for (int id : new int[] {R.id.registration_form_email_value, R.id.registration_form_email_confirm_value}) {
            // Each e-mail field must have exactly the text class combined with the e-mail
            // variation; any extra input-type flag makes the equality fail.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, editText(r.findViewById(id)).getInputType());
        }
    }

    @Test
    public void registrationShowsPrivacyDocumentInPdfViewer() throws Exception {
        // a PDF viewer is installed on the device
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("pdf.viewer", "pdf.viewer.View");
        pm.addActivityIfNotPresent(viewer);
        // The filter declares what a real viewer would: ACTION_VIEW, the default category and the
        // PDF MIME type; without it nothing resolves the view intent.
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        pm.addIntentFilterForActivity(viewer, pdf);

        RegistrationActivity r = openRegistration();
        tapText(r, r.getString(R.string.register_check_privacy));
        Intent chooser = nextStarted(r);

        // The message reports whether the no-viewer snackbar appeared, which tells the two failure
        // causes apart when no intent was started.
        assertNotNull("viewer not started; Adobe snackbar shown: " + (findText(r.getWindow().getDecorView(), r.getString(R.string.open_adobe_link)) != null), chooser);
        // The document must exist as privacy.pdf in the files directory, and its first four bytes
        // must be the PDF header.
        byte[] document = Files.readAllBytes(new File(r.getFilesDir(), "privacy.pdf").toPath());
        assertEquals("%PDF", new String(document, 0, 4, "US-ASCII"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shown = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("application/pdf", shown.getType());
    }

    @Test
    public void registrationFormRefusesEmptyFieldMismatchedEmailsAndBadTaxCodeBeforeAnyCall() {
        RegistrationActivity r = openRegistration();
        SDButtonWidget submit = r.findViewById(R.id.registration_proceed_btn);
        fill(r, "2020000202", "VRRGLS75B06V628K", EMAIL, EMAIL);
        // Clearing only the policy number after a full fill must disable the submit button once
        // the looper has handled the text change.
        type(r.findViewById(R.id.registration_form_policy_number_value), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(submit.getButton().isEnabled());

        // A twelve-character tax code, four short of the sixteen used elsewhere, is submitted; it
        // must not lead to a registration.
        fill(r, "2020000202", "VRDLGU85M41F", EMAIL, EMAIL);
        submit.performClick();
        // Next, the confirmation e-mail differs from the first one, which must bring up the
        // confirm-email error.
        fill(r, "2020000202", "VRRGLS75B06V628K", EMAIL, "luigia@example.it");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(findText(r.getWindow().getDecorView(), r.getString(R.string.register_confirm_email_validation_error)));
        assertNull(findText(r.getWindow().getDecorView(), r.getString(R.string.registration_success_title)));
        // No screen was started and login with the pair fails, so neither bad submission
        // registered the account on the server.
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals(Resource.ResourceStatus.FAILED, UserAccountRepository.getInstance().login(EMAIL, SECRET).blockingLast().status);
    }
}
