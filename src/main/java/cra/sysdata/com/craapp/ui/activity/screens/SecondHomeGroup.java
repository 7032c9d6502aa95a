/*
 * Registers two screen links: "SecondHomeScreen" and "HomeSensorScreen", which names the first as
 * its fourth argument. They sit in a static list that a private-constructor singleton serves, and
 * history is always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ContactTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.OrderTemplate;

public class SecondHomeGroup implements NavigationConfiguration {

    private SecondHomeGroup() {
    }

    public final static ScreenLink secondHomeScreen = new ScreenLink("SecondHomeScreen", 0, new OrderTemplate(), null);
    /**
     * HomeGroup uses the same name and 1 with a MessageTemplate and no link. This one depends on
     * secondHomeScreen being declared above it.
     */
    public final static ScreenLink homeSensorScreen = new ScreenLink("HomeSensorScreen", 1, new ContactTemplate(), secondHomeScreen);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // Added in the order of their second arguments, 0 then 1. getScreenLinks returns this same
        // mutable list.
        screens.add(secondHomeScreen);
        screens.add(homeSensorScreen);
    }

    private final static SecondHomeGroup instance = new SecondHomeGroup();

    public static SecondHomeGroup getInstance() {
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
