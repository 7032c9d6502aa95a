/*
 * Registers one screen link, "NotificationCenterScreen" with a SurveyTemplate and no linked
 * screen, in a one-item list. A singleton with a private constructor serves that list, and history
 * is always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.SurveyTemplate;

public class NotificationCenterGroup implements NavigationConfiguration {

    private NotificationCenterGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("NotificationCenterScreen", 0, new SurveyTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same mutable list, not a copy.
        screens.add(screen);
    }

    private final static NotificationCenterGroup instance = new NotificationCenterGroup();

    public static NotificationCenterGroup getInstance() {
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
