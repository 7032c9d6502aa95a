package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.chat.usecase.SupportOrDeviceUseCase;
import cra.sysdata.com.craapp.network.model.Section;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.viewmodel.ChatFragmentViewModel;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** The chatbot's insurance (support) and IoT (device) branches lead to a module's use cases from the server, one opens its workflow; assistance can be dialled. */
public class ChatTest extends AppTest {

    private ChatActivity activity;

    @Before
    public void openChat() {
        logInWithContract();
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    /** Taps an option of the chat once it is offered. */
    private void choose(String option) {
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, option) != null));
        tapText(activity, option);
    }

    /** The host's part: a phone with a dialer for the number. */
    private void phoneWithDialer(String number) {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)), dialer);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    private void assertDialled(Intent started, int number) {
        assertNotNull(started);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:" + activity.getString(number), started.getDataString());
    }

    /** The first step asks the bot's question under the step's title; a section gives back its own title and code. */
    @Test
    public void chatOpensWithTheBotsQuestionUnderTheStepsTitle() {
        ChatFragmentViewModel.ChatPayload first = new SupportOrDeviceUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(null).blockingLast().data;
        assertEquals(activity.getString(R.string.chat_bot_first_question), first.getAttachment().getValue());
        assertEquals(activity.getString(R.string.chat_enquiry_title_support_or_device), first.getMessageId());
        Section step = new Section("Titolo", "C1", new java.util.ArrayList<>());
        assertEquals("Titolo", step.getTitle());
        assertEquals("C1", step.getCode());
    }

    @Test
    public void chatAssistanceButtonDialsTheInsuranceNumber() {
        choose(activity.getString(R.string.chat_support_or_device_support_option_title));
        String call = activity.getString(R.string.alarm_card_call_technical_support);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, call) != null));
        phoneWithDialer(activity.getString(R.string.phone_number_chat_insurance));
        tapText(activity, call);
        assertDialled(shadowOf(activity).getNextStartedActivity(), R.string.phone_number_chat_insurance);
    }

    /** Rule: without a dialer on the device the call is not started and the user is told so. */
    @Test
    public void chatAssistanceWithoutADialerIsReported() {
        choose(activity.getString(R.string.chat_support_or_device_support_option_title));
        choose(activity.getString(R.string.alarm_card_call_technical_support));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, activity.getString(R.string.home_agency_banner_call_error_message)) != null));
    }

    @Test
    public void chatInsuranceBranchOpensTheChosenUseCaseWorkflow() {
        choose(activity.getString(R.string.chat_support_or_device_support_option_title));
        String person = activity.getString(R.string.chat_module_option_title_person);
        assertTrue("every module is offered", settle(() -> shown(activity, person) != null));
        // one house only: its part is chosen for the user and the server's use cases follow
        choose(activity.getString(R.string.chat_module_option_title_home));
        choose("Danni da acqua");
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(FlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UC_DANNI_ACQUA", SessionHolder.getInstance().getSession().getAuthInfo().getSendId());
    }

    /** The IoT branch offers only the modules with a device, leads to their use cases, and asks before dialling the device assistance. */
    @Test
    public void chatDeviceBranchOffersModulesWithADeviceAndAsksBeforeDialling() {
        choose(activity.getString(R.string.chat_support_or_device_device_option_title));
        String home = activity.getString(R.string.chat_module_option_title_home);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, home) != null));
        assertNull("the person module has no device", shown(activity, activity.getString(R.string.chat_module_option_title_person)));
        choose(home);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, "Danni da acqua") != null));
        phoneWithDialer(activity.getString(R.string.phone_number_chat_iot));
        tapText(activity, activity.getString(R.string.alarm_card_call_technical_support));
        Intent ask = nextStarted(activity);
        assertNotNull(ask);
        ActivityController<BaseCraDialogActivity> dialog = Robolectric.buildActivity(BaseCraDialogActivity.class, ask).setup();
        assertTrue(ClaimsTrackingTest.texts(dialog.get()), settle(() -> shown(dialog.get(), activity.getString(R.string.alert_call_octo_assistance_message)) != null));
        tapText(dialog.get(), activity.getString(R.string.alert_call_assistance_button));
        // the host hands the dialog's answer back to the chat
        shadowOf(activity).receiveResult(ask, shadowOf(dialog.get()).getResultCode(), null);
        dialog.pause().stop().destroy();
        assertDialled(shadowOf(activity).getNextStartedActivity(), R.string.phone_number_chat_iot);
    }
}
