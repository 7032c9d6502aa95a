/*
 * Registers three registration screen links. Only the documentation screen names another link,
 * registrationScreen, as its fourth argument. They sit in a static list that a private-constructor
 * singleton serves, and history is always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.InboxTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.MapTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ReportTemplate;

public class RegistrationGroup implements NavigationConfiguration {

    private RegistrationGroup() {
    }

    public final static ScreenLink registrationScreen = new ScreenLink("RegistrationScreen", 0, new ReportTemplate(), null);
    public final static ScreenLink registrationSuccessScreen = new ScreenLink("RegistrationSuccessScreen", 1, new InboxTemplate(), null);
    /**
     * registrationScreen is declared above, so it is already built when passed here. Reordering
     * the fields would pass null instead.
     */
    public final static ScreenLink registrationDocumentationScreen = new ScreenLink("RegistrationDocumentationScreen", 2, new MapTemplate(), registrationScreen);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // Added in the order of their second arguments, 0, 1, 2. getScreenLinks returns this same
        // mutable list, so changes made by callers are seen by every user.
        screens.add(registrationScreen);
        screens.add(registrationSuccessScreen);
        screens.add(registrationDocumentationScreen);
    }

    private final static RegistrationGroup instance = new RegistrationGroup();

    public static RegistrationGroup getInstance() {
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
