package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** Job 46: the chatbot leads from the insurance (support) branch to a module's use case from the server, which opens its workflow; assistance can be dialled. */
public class ChatTest extends AppTest {

    private ChatActivity activity;

    @Before
    public void openChat() {
        logInWithContract();
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        String support = activity.getString(R.string.chat_support_or_device_support_option_title);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, support) != null));
        tapText(activity, support);
    }

    @Test
    public void chatAssistanceButtonDialsTheInsuranceNumber() {
        String call = activity.getString(R.string.alarm_card_call_technical_support);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, call) != null));
        // the host's part: a phone with a dialer
        String number = activity.getString(R.string.phone_number_chat_insurance);
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        tapText(activity, call);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:" + number, started.getDataString());
    }

    @Test
    public void chatInsuranceBranchOpensTheChosenUseCaseWorkflow() {
        String home = activity.getString(R.string.chat_module_option_title_home);
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, home) != null));
        tapText(activity, home);
        // one house only: its part is chosen for the user and the server's use cases follow
        assertTrue(ClaimsTrackingTest.texts(activity), settle(() -> shown(activity, "Danni da acqua") != null));
        tapText(activity, "Danni da acqua");
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(FlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UC_DANNI_ACQUA", SessionHolder.getInstance().getSession().getAuthInfo().getSendId());
    }
}
