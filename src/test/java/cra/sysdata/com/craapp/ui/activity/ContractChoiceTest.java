/*
 * Drives the screens that follow log-in: the contract choice with one and with several contracts,
 * the disclaimer and its don't-show-again choice, and the onboarding questionnaire in its profile
 * form and in its post-contract form with the photo step. Each test starts from the log-in in the
 * @Before method, and the @After method calls resetServer because several tests alter the server's
 * data. Screens are moved on by tapping shown texts and waiting with await. The next screen is
 * read from the started-intent queue and built by hand where needed.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.cra.widget.view.OnBoardingFooterView;
import com.zennevia.cra.widget.view.OnBoardingPhotoView;
import com.zennevia.extmodule_network_cra.cra.Answer;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.Question;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.OnBoardRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.fragment.OnBoardingAdapter;
import cra.sysdata.com.craapp.usecase.onboarding2.RetrieveOnBoardDetailsUC;
import cra.sysdata.com.craapp.usecase.onboarding2.RetrieveOnBoardingStepUC;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

import static org.robolectric.Shadows.shadowOf;

/** After log-in the user chooses the contract, accepts the disclaimer, answers the questionnaire. */
public class ContractChoiceTest extends AppTest {

    /**
     * Logs in through the use case alone, so the contract is left to be chosen by the screens
     * under test. A failed log-in stops the test here with the use case's message.
     */
    @Before
    public void logIn() {
        Resource<?> login = new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(LoginUseCase.createArguments(USER, PASSWORD, false)).blockingLast();
        assertEquals(login.message, Resource.ResourceStatus.SUCCESS, login.status);
    }

    @Test
    public void choosingTheOnlyContractLeadsToTheDisclaimerThenTheDashboard() {
        // With a single contract the choice screen moves on without a tap: it starts the
        // disclaimer and has already stored the contract, its modules, extras and sensors in the
        // session.
        DisambiguationActivity choice = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        assertNotNull(next);
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CONTRACT, SessionHolder.getInstance().getSession().getDeviceId());
        assertFalse(SessionHolder.getInstance().getSession().getSortedModules().isEmpty());
        assertEquals("Home box soggiorno", SessionHolder.getInstance().getSession().getExtraValue("M0060A"));
        assertEquals(4, SessionHolder.getInstance().getSession().getSensors().get("M0060A").size());
        // Handing RESULT_OK back for the disclaimer is what moves the choice screen on to the
        // dashboard.
        shadowOf(choice).receiveResult(next, Activity.RESULT_OK, null);
        next = shadowOf(choice).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Runs after every test, since several tests change the server's data before logging in.
     */
    @After
    public void seedServerAgain() {
        resetServer();
    }

    @Test
    public void severalContractsAreListedTheChosenOneIsLoadedAndTheDrawerChangeOfContractComesBack() {
        // A second contract number is added to the first user and the log-in is repeated against
        // that data. The screen then has two contracts to list and has to wait for a tap.
        resetServer(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("contracts").add("2020000202"));
        logIn();
        // the adapter's reports are followed from before the contracts come
        ActivityController<DisambiguationActivity> opening = Robolectric.buildActivity(DisambiguationActivity.class).create().start();
        DisambiguationActivity choice = opening.get();
        View root = choice.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView contracts = choice.findViewById(R.id.disambiguation_recycler_view);
        int[] reported = reportedCount(contracts.getAdapter());
        opening.postCreate(null).resume().visible();
        assertTrue(await(() -> findText(root, "2020000202") != null));
        // Inserts minus removals must add up to the final item count. A change reported only as a
        // whole-data change would not be counted and would make this fail.
        assertEquals(contracts.getAdapter().getItemCount(), reported[0]);
        assertNotNull(findText(root, "Polizza Casa e Famiglia Premium"));
        assertNotNull(findText(root, CONTRACT));
        // Unlike the single-contract case, nothing is started until the user taps.
        assertNull(shadowOf(choice).peekNextStartedActivity());

        tapText(choice, "Polizza Casa");
        Intent next = nextStarted(choice);
        assertNotNull(next);
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2020000202", SessionHolder.getInstance().getSession().getDeviceId());
        List<ModuleObject> modules = SessionHolder.getInstance().getSession().getSortedModules();
        assertEquals(1, modules.size());
        assertEquals("M0060B", modules.get(0).getModuleId());
        assertEquals("NON ATTIVO", modules.get(0).getState());

        // with several contracts the dashboard's drawer offers the change of contract, which comes back here
        pushTokenGiven();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The drawer entry's label is the policy button string formatted with the user's two name
        // parts.
        DashboardTest.tapInDrawer(dashboard, String.format(choice.getString(R.string.navigation_drawer_policy_btn), "Verdi", "Luigia"));
        // The change is first confirmed through an activity started for result, whose DESCRIPTION
        // extra holds the change-contract message.
        Intent confirm = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(choice.getString(R.string.change_contract_message), confirm.getStringExtra("DESCRIPTION"));
        // Confirming with RESULT_OK sends the user back to the contract choice.
        shadowOf(dashboard).receiveResult(confirm, Activity.RESULT_OK, null);
        assertEquals(DisambiguationActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void disclaimerDontShowAgainIsRememberedForTheUser() {
        // The dismissal is kept per party, keyed by the session's serial number, which is read
        // both before and after.
        String party = SessionHolder.getInstance().getSession().getSerialNumber();
        assertFalse(AppPreferences.hasDisclaimerBeenDismissed(party));
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        nextStarted(disclaimer);
        disclaimer.findViewById(R.id.disclaimer_dont_show_again_button).performClick();
        nextStarted(disclaimer);
        // Dismissing for good finishes the disclaimer with RESULT_OK, the answer the choice screen
        // waits for before the dashboard.
        assertTrue(disclaimer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer).getResultCode());
        assertTrue(AppPreferences.hasDisclaimerBeenDismissed(party));

        // With the dismissal stored, a new choice screen skips the disclaimer and starts the
        // dashboard straight away.
        DisambiguationActivity choice = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The item count the adapter's reports add up to, from its count now. */
    private static int[] reportedCount(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count[0] -= itemCount;
            }
        });
        return count;
    }

    /**
     * Searches depth-first in child order, the root itself included, and returns the first view of
     * the type or null. A root that is not a ViewGroup has no children to try.
     */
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
        // Only rows laid out on screen exist as views, so the list is scrolled to its last row
        // before the footer or later answers are searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> first(root, OnBoardingFooterView.class) != null && findText(root, "Con i miei animali") != null));
        tapText(onBoarding, "Con i miei animali");
        // Pressing the footer's button moves the questionnaire on to its next question.
        first(root, OnBoardingFooterView.class).button.performClick();
        // living with pets leads to the pets question
        assertTrue(await(() -> findText(root, "Hai animali domestici?") != null));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> findText(root, "Sì, un gatto") != null));
        tapText(onBoarding, "Sì, un gatto");
        // At most six more presses. The loop stops as soon as the completion button shows, and the
        // check after it fails if six presses were not enough.
        for (int step = 0; step < 6 && findText(root, done) == null; step++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(await(() -> first(root, OnBoardingFooterView.class) != null));
            first(root, OnBoardingFooterView.class).button.performClick();
            await(() -> findText(root, done) != null);
        }
        assertNotNull(findText(root, done));
        // the answers' keys are unique across the questions
        java.util.Set<String> ticked = new java.util.HashSet<>();
        // Gathers the keys of every enabled answer across all the questions the repository holds;
        // the two expected keys must both be among them.
        for (Object question : OnBoardRepository.getInstance().getOnBoardDetails().blockingLast().data.getQuestions()) {
            for (Object one : ((Question) question).getAnswers()) {
                if (Boolean.TRUE.equals(((Answer) one).getEnabled())) {
                    ticked.add(((Answer) one).getKey());
                }
            }
        }
        assertTrue(ticked.toString(), ticked.contains("A2") && ticked.contains("A8"));
    }

    @Test
    public void questionnaireAfterTheContractChoiceUploadsAProfilePhotoPickedFromTheGallery() throws Exception {
        // Reseeds the server and logs in again inside the test, so the photo read back at the end
        // can only come from this test's upload.
        resetServer();
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // opened as the contract choice opens it, with the photo step
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class,
                OnBoardingActivity.createIntent(RuntimeEnvironment.getApplication(), true, false)).setup().get();
        View root = onBoarding.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Da solo") != null));
        tapText(onBoarding, "Da solo");
        androidx.recyclerview.widget.RecyclerView list = onBoarding.findViewById(R.id.on_boarding_recycler_view);
        // Presses on until the photo view appears, at most six times. If it never does, first
        // returns null and the click after the loop throws.
        for (int step = 0; step < 6 && first(root, OnBoardingPhotoView.class) == null; step++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(await(() -> first(root, OnBoardingFooterView.class) != null));
            first(root, OnBoardingFooterView.class).button.performClick();
            await(() -> first(root, OnBoardingPhotoView.class) != null);
        }
        // Clicks the first text view inside the photo view, which starts the choice dialog whose
        // intent is then built by hand.
        first(first(root, OnBoardingPhotoView.class), android.widget.TextView.class).performClick();
        Intent picker = nextStarted(onBoarding);
        SDDialogActivity dialog = Robolectric.buildActivity(SDDialogActivity.class, picker).setup().get();
        tapText(dialog, onBoarding.getString(R.string.image_picker_from_gallery));
        // Choosing the gallery starts an activity for result; the wait ends once that activity is
        // queued.
        assertTrue(await(() -> shadowOf(onBoarding).peekNextStartedActivityForResult() != null));

        // the host's part: the gallery hands back the picture the user chose
        java.io.File picked = new java.io.File(onBoarding.getCacheDir(), "scelta.jpg");
        // A 40 by 40 bitmap saved as JPEG at quality 90 in the cache folder, handed back as a file
        // URI, is what the gallery's answer carries.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(onBoarding).receiveResult(shadowOf(onBoarding).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        String save = onBoarding.getString(R.string.common_save);
        assertTrue(await(() -> findText(root, save) != null));
        tapText(onBoarding, save);

        assertTrue(await(() -> findText(root, onBoarding.getString(R.string.survey_compleated_button_title)) != null));
        // The photo is fetched back from the same base URL that the app reads from its default
        // preferences.
        String base = android.preference.PreferenceManager.getDefaultSharedPreferences(onBoarding).getString("base_url", null);
        try (java.io.InputStream in = new java.net.URL(base + "photo/party/100001").openStream()) {
            byte[] photo = in.readAllBytes();
            // the stand-in's picture is a PNG until a photo is uploaded; the app sends a JPEG
            assertEquals((byte) 0xFF, photo[0]);
            assertEquals((byte) 0xD8, photo[1]);
        }
    }

    @Test
    public void reachingThePhotoStepReportsEveryRowThatCameOrWentAndKeepsNoAnswers() throws Exception {
        // the adapter's reports are followed from before the first step comes
        ActivityController<OnBoardingActivity> opening = Robolectric.buildActivity(OnBoardingActivity.class,
                OnBoardingActivity.createIntent(RuntimeEnvironment.getApplication(), true, false)).create().start();
        OnBoardingActivity onBoarding = opening.get();
        View root = onBoarding.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = onBoarding.findViewById(R.id.on_boarding_recycler_view);
        OnBoardingAdapter adapter = (OnBoardingAdapter) list.getAdapter();
        int[] reported = reportedCount(adapter);
        opening.postCreate(null).resume().visible();
        assertTrue(await(() -> findText(root, "Da solo") != null));
        // Right after the first step, the reported count already agrees with the adapter.
        assertEquals(adapter.getItemCount(), reported[0]);
        List<String> removed = new java.util.ArrayList<>();
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Each removal is logged as the rows removed against the size of getValues() at
                // that moment, for the check after the loop.
                removed.add(itemCount + " of " + adapter.getValues().size());
            }
        });
        tapText(onBoarding, "Da solo");
        for (int step = 0; step < 6 && first(root, OnBoardingPhotoView.class) == null; step++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(await(() -> first(root, OnBoardingFooterView.class) != null));
            first(root, OnBoardingFooterView.class).button.performClick();
            await(() -> first(root, OnBoardingPhotoView.class) != null);
        }
        assertNotNull(first(root, OnBoardingPhotoView.class));
        // Each logged removal must have removed as many rows as getValues() held when it was
        // reported, e.g. 3 of 3.
        for (String one : removed) {
            String[] counts = one.split(" of ");
            assertEquals(removed.toString(), counts[1], counts[0]);
        }
        assertEquals(adapter.getItemCount(), reported[0]);
        assertTrue(adapter.getValues().isEmpty());
        // removePhoto is private, so it is reached by reflection; renaming it makes
        // getDeclaredMethod throw NoSuchMethodException. After the call, the reported count must
        // still equal the item count.
        java.lang.reflect.Method removePhoto = OnBoardingAdapter.class.getDeclaredMethod("removePhoto");
        removePhoto.setAccessible(true);
        removePhoto.invoke(adapter);
        assertEquals(adapter.getItemCount(), reported[0]);
    }

    @Test
    public void askingForTheSameStepAgainWithThePhotoStepKeepsItsTotal() {
        // The details use case runs before any step is asked for.
        new RetrieveOnBoardDetailsUC(Schedulers.trampoline(), Schedulers.trampoline()).observe(null).blockingLast();
        Bundle first = new Bundle();
        // The bundle keys are literal strings and must match the ones RetrieveOnBoardingStepUC
        // reads: step 0, with the photo flag set.
        first.putInt("RetrieveOnBoardingStepUC.Bundle.CurrentStep", 0);
        first.putBoolean("RetrieveOnBoardingStepUC.Bundle.TakePhoto", true);
        RetrieveOnBoardingStepUC step = new RetrieveOnBoardingStepUC(Schedulers.trampoline(), Schedulers.trampoline());
        int questions = SessionHolder.getInstance().getSession().getDevices().size();
        // The total is the session's device count plus one for the photo step. Asking again with
        // the same bundle must not add that step twice: 4 devices give 5 both times.
        assertEquals(questions + 1, step.observe(first).blockingLast().data.getSteps());
        assertEquals(questions + 1, step.observe(first).blockingLast().data.getSteps());
    }
}
