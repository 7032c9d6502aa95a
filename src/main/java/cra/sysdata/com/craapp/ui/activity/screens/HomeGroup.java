/*
 * Registers two screen links, "HomeScreen" and "HomeSensorScreen", neither linked to another
 * screen. They sit in a static list that a private-constructor singleton serves, with history
 * always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.MessageTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ScannerTemplate;

public class HomeGroup implements NavigationConfiguration {

    private HomeGroup() {
    }

    public final static ScreenLink homeScreen = new ScreenLink("HomeScreen", 0, new ScannerTemplate(), null);
    /**
     * SecondHomeGroup also uses the name "HomeSensorScreen" with 1, but there it has a
     * ContactTemplate and a link to its first screen.
     */
    public final static ScreenLink homeSensorScreen = new ScreenLink("HomeSensorScreen", 1, new MessageTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // List order follows the second constructor argument, 0 then 1. Any new link goes after
        // these, and getScreenLinks returns this same mutable list.
        screens.add(homeScreen);
        screens.add(homeSensorScreen);
    }

    private final static HomeGroup instance = new HomeGroup();

    public static HomeGroup getInstance() {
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
