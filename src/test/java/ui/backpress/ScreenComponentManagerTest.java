package ui.backpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.screens.LoginGroup;
import cra.sysdata.com.craapp.ui.fragment.ForgetPasswordFragment;
import cra.sysdata.com.craapp.ui.fragment.ForgetPasswordSuccessFragment;
import cra.sysdata.com.craapp.ui.fragment.LoginFragment;
import it.allianz.mycare.R;
import navigation.NavigationManager;

/** The login group's screens put their fragment into the content anchor as the navigation moves and goes back. */
public class ScreenComponentManagerTest extends AppTest {

    @Test
    public void loginGroupPlacesEachScreenFragmentInTheAnchorKeepsTheShownOneAndBackRestoresParentAndFork() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertShown(login, LoginFragment.class);
        // showing the current screen again updates its fragment in place
        Object shown = login.getSupportFragmentManager().findFragmentById(R.id.container);
        NavigationManager.navigateTo(login, LoginGroup.loginScreen);
        assertShown(login, LoginFragment.class);
        assertSame(shown, login.getSupportFragmentManager().findFragmentById(R.id.container));

        NavigationManager.navigateTo(login, LoginGroup.forgetPasswordScreen);
        assertShown(login, ForgetPasswordFragment.class);
        // a screen without parent: back returns to the screen it was opened from
        NavigationManager.navigateTo(login, LoginGroup.forgetPasswordSuccessScreen);
        assertShown(login, ForgetPasswordSuccessFragment.class);

        login.onBackPressed();
        assertShown(login, ForgetPasswordFragment.class);
        login.onBackPressed();
        assertShown(login, LoginFragment.class);
        // at the root back is left to Android
        assertFalse(NavigationManager.onBackPressed(login));
        assertShown(login, LoginFragment.class);
    }

    private static void assertShown(LoginActivity activity, Class<?> fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }
}
