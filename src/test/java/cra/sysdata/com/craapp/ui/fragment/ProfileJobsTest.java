/*
 * Drives the profile area's screens under Robolectric after a contract login, clicking their
 * widgets and checking which activity or intent each action starts. Helpers read the next started
 * intent, download the photo the server holds for a party, and run the login and change-password
 * use cases on trampoline schedulers so they finish on the calling thread. The password tests
 * change the server account all tests log in with, so the successful one restores the old password
 * in a finally block. Data arrives asynchronously, so checks first wait through idleUntil and
 * assert its boolean result.
 */
package cra.sysdata.com.craapp.ui.fragment;

import static cra.sysdata.com.craapp.ui.fragment.Screens.first;
import static cra.sysdata.com.craapp.ui.fragment.Screens.fragment;
import static cra.sysdata.com.craapp.ui.fragment.Screens.idleUntil;
import static cra.sysdata.com.craapp.ui.fragment.Screens.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.DeleteAccountInformativeActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.OnBoardingActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileChangePasswordActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileDocumentationActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileInfoActivity;
import cra.sysdata.com.craapp.ui.activity.TutorialActivity;
import cra.sysdata.com.craapp.usecase.profile.ChangePasswordUseCase;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDInterestWidget;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** Profile, personal info and photo, change password, account and documents information, tutorial. */
public class ProfileJobsTest extends AppTest {

    /**
     * Runs before every test, so each screen opens with a logged-in session.
     */
    @Before
    public void logIn() {
        logInWithContract();
    }

    /**
     * Gives the class name of the next started intent, or its action when the intent names no
     * component, and fails the test when nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = nextStarted(activity);
        assertNotNull("nothing started from " + activity, next);
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void profileShowsTheServersInterestsAndLinksOn() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // before it is looked up.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragment profile = fragment(activity, ProfileFragment.class);
        // Waits until the first child of the data layout is an interest widget, meaning the
        // server's interests are rendered; checking earlier would see an empty layout.
        assertTrue(idleUntil(() -> profile.getBinding().userDataLayout.getChildAt(0) instanceof SDInterestWidget));
        assertTrue(shows(profile.getBinding().userDataLayout, "Soluzioni per proteggere chi vive con te."));
        assertTrue(profile.getBinding().userEmailLabel.getText().toString().contains(USER));

        // Each click's target is read back through started() right after it, so the three clicks
        // must stay paired with their own assertions in this order.
        profile.getBinding().userDataLayout.findViewById(R.id.interest_go_to_questions).performClick();
        assertEquals(OnBoardingActivity.class.getName(), started(activity));
        profile.getBinding().closeButton.performClick();
        assertEquals(ProfileInfoActivity.class.getName(), started(activity));
        profile.getBinding().editButton.getButton().performClick();
        assertEquals(ProfileDocumentationActivity.class.getName(), started(activity));
    }

    @Test
    public void personalInfoShowsTheUserAndUploadsAPickedPhoto() throws Exception {
        ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        ProfileInfoFragment info = fragment(activity, ProfileInfoFragment.class);
        // Waits for the name label to equal USER before the date label is read, since both are
        // filled by the same load.
        assertTrue(idleUntil(() -> USER.equals(info.getBinding().nameLabel.getText().toString())));
        assertTrue(info.getBinding().dateLabel.getText().toString().contains("Mario"));

        // the host's part: the gallery hands back the picture the user chose
        File picked = new File(activity.getCacheDir(), "scelta.jpg");
        // A real 40x40 bitmap compressed at quality 90 gives the app a decodable image file, not
        // just a path.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calls onActivityResult directly with request code 101 and the file's URI; the activity
        // answers by starting the preview dialog for a result.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProfileChangePhotoDialog.class.getName(), preview.getComponent().getClassName());
        // The path the app put in the preview intent is sent back unchanged as the saved image.
        String saved = preview.getStringExtra(ProfileChangePhotoDialog.EXTRA_IMAGE_PATH);

        // the preview answers "save" with the path, as its confirm button does
        shadowOf(activity).receiveResult(preview, ProfileChangePhotoDialog.RESULT_SAVE,
                new Intent().putExtra(ProfileChangePhotoDialog.EXTRA_IMAGE_PATH, saved));
        // the app sends the photo re-encoded as JPEG; the stand-in's default picture is a PNG
        assertTrue(idleUntil(() -> serverPhoto()[0] == (byte) 0xFF && serverPhoto()[1] == (byte) 0xD8));
    }

    @Test
    public void callPermissionGrantedWithNoCallWaitingStartsNothing() {
        ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        // Clears what setup started, so the null check below sees only what the permission event
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        // Reports the call-phone permission as granted while no call was requested beforehand.
        activity.onConsumeUIPermissionGrantedResponseEvent(new FlagAndCount(true, BaseCraActivity.REQUEST_CODE_PERMISSION_CALL_PHONE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds the URL from the base_url stored in default preferences plus the party photo path and
     * returns the whole body, or null on an IOException.
     */
    private static byte[] serverPhoto() {
        String base = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("base_url", null);
        try (InputStream in = new URL(base + "photo/party/100001").openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * Trampoline schedulers keep the use case on this thread, and blockingLast waits for its final
     * emission; true only when that status is SUCCESS.
     */
    private static boolean logsIn(String password) {
        return new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(LoginUseCase.createArguments(USER, password, false)).blockingLast().status
                == Resource.ResourceStatus.SUCCESS;
    }

    /** Puts the stand-in's password back through the same use case, so that the other tests log in as before. */
    private static void changePassword(String current, String next) {
        Bundle b = new Bundle();
        b.putString(ChangePasswordUseCase.Keys.BUNDLE_OLD_PASSWORD, current);
        b.putString(ChangePasswordUseCase.Keys.BUNDLE_PASSWORD, next);
        // blockingLast makes the change finish before the caller goes on.
        new ChangePasswordUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(b).blockingLast();
    }

    /**
     * Waits until the confirm button has a label, fills the first EditText inside each of the
     * three field containers, then clicks confirm; the fragment is returned so a test can feed it
     * results later.
     */
    private static ChangePasswordFragment2 typePasswords(Activity activity, String current, String next, String confirm) {
        // The cast is needed because the helper takes a plain Activity while fragment() is called
        // with a FragmentActivity.
        ChangePasswordFragment2 form = fragment((androidx.fragment.app.FragmentActivity) activity, ChangePasswordFragment2.class);
        assertTrue(idleUntil(() -> form.getBinding().buttonConfirm.getButton().getText().length() > 0));
        first(form.getBinding().passwordValue, EditText.class).setText(current);
        first(form.getBinding().newPasswordValue, EditText.class).setText(next);
        first(form.getBinding().confirmPasswordValue, EditText.class).setText(confirm);
        form.getBinding().buttonConfirm.performClick();
        return form;
    }

    @Test
    public void changePasswordFromProfileWorksAtTheNextLogin() {
        Activity activity = Robolectric.buildActivity(ProfileChangePasswordActivity.class).setup().get();
        ChangePasswordFragment2 form = typePasswords(activity, PASSWORD, "Nuova.2026x", "Nuova.2026x");
        // The started intent is the result dialog; its DESCRIPTION extra must equal the positive
        // change-password message.
        Intent dialog = nextStarted(activity);
        // The finally block puts PASSWORD back even if an assertion fails, because later tests log
        // in with it.
        try {
            assertEquals(activity.getString(R.string.dialog_change_password_positive_message), dialog.getStringExtra("DESCRIPTION"));
            // The new password logs in and the old one is now refused, proving the server applied
            // the change.
            assertTrue(logsIn("Nuova.2026x"));
            assertFalse(logsIn(PASSWORD));
            // Closing the dialog with request code 667 and RESULT_OK sends the user to the login
            // screen.
            form.onActivityResult(667, Activity.RESULT_OK, null);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            changePassword("Nuova.2026x", PASSWORD);
        }
    }

    @Test
    public void changePasswordRefusesAMismatchLocallyAndAWrongCurrentPasswordOnTheServer() {
        Activity activity = Robolectric.buildActivity(ProfileChangePasswordActivity.class).setup().get();
        typePasswords(activity, PASSWORD, "Nuova.2026x", "Diversa.2026x");
        // With the confirmation differing from the new password, no dialog or screen is started.
        assertEquals(null, nextStarted(activity));
        // A fresh activity keeps the first form's state out of the second attempt.
        Activity again = Robolectric.buildActivity(ProfileChangePasswordActivity.class).setup().get();
        typePasswords(again, "Sbagliata1", "Nuova.2026x", "Nuova.2026x");
        Intent error = nextStarted(again);
        // A wrong current password yields the generic dialog with a non-empty description.
        assertEquals(BaseCraDialogActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra("DESCRIPTION").length() > 0);
        // The password is unchanged, so this test needs no restore step.
        assertTrue(logsIn(PASSWORD));
    }

    @Test
    public void deleteAccountInfoWritesToTheSupportAddressAndDocumentsOpenThePortal() {
        Activity delete = Robolectric.buildActivity(DeleteAccountInformativeActivity.class).setup().get();
        View address = delete.findViewById(R.id.delete_account_label_header);
        assertEquals(delete.getString(R.string.login_email_address), ((android.widget.TextView) address).getText().toString());
        // The click starts a chooser whose EXTRA_INTENT wraps the mail intent, and the support
        // address is its only EXTRA_EMAIL entry.
        address.performClick();
        Intent chooser = shadowOf(delete).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{delete.getString(R.string.login_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Activity docs = Robolectric.buildActivity(ProfileDocumentationActivity.class).setup().get();
        SDButtonWidget open = docs.findViewById(R.id.dialog_open_documentation_btn_open);
        // The open button is shown only once the documentation link is loaded, so the click waits
        // for it.
        assertTrue(idleUntil(() -> open.getVisibility() == View.VISIBLE));
        open.performClick();
        Intent browser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().startsWith("https://"));
        // Opening the browser also finishes the documentation activity.
        assertTrue(docs.isFinishing());
    }

    @Test
    public void tutorialPagesThroughTheServersPages() {
        Activity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.tutorial_pager);
        assertTrue(idleUntil(() -> pager.getAdapter() != null));
        // The adapter must hold exactly three pages from the server.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shows(pager, "Qui trovi tutte le tue coperture."));
        SDButtonWidget next = activity.findViewById(R.id.tutorial_btn_next);
        // Two clicks from page 0 reach the last page, index 2; idle() runs pending work before the
        // current item is read.
        next.performClick();
        next.performClick();
        Screens.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shows(pager, "Chiedi aiuto in ogni momento dalla chat."));
        // On the last page the button shows the close label, and its next click finishes the
        // activity.
        assertEquals(activity.getString(R.string.tutorial_button_close), next.getButton().getText().toString());
        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
