/*
 * Registers three screen links for login and password recovery. They sit in a static list that a
 * private-constructor singleton serves, and history is always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.BrowserTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.FeedTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.NewsTemplate;

public class LoginGroup implements NavigationConfiguration {

    private LoginGroup() {
    }

    public final static ScreenLink loginScreen = new ScreenLink("LoginScreen", 0, new FeedTemplate(), null);
    /**
     * It names loginScreen as its fourth argument, and that field must be declared above, or null
     * would be passed.
     */
    public final static ScreenLink forgetPasswordScreen = new ScreenLink("ForgetPasswordScreen", 1, new NewsTemplate(), loginScreen);
    /**
     * Unlike the screen before it, this one passes null and so links to no other screen.
     */
    public final static ScreenLink forgetPasswordSuccessScreen = new ScreenLink("ForgetPasswordSuccessScreen", 2, new BrowserTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // Added in the order of their second arguments, 0, 1, 2. getScreenLinks returns this same
        // mutable list.
        screens.add(loginScreen);
        screens.add(forgetPasswordScreen);
        screens.add(forgetPasswordSuccessScreen);
    }

    private final static LoginGroup instance = new LoginGroup();

    public static LoginGroup getInstance() {
        return instance;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }
}
