/*
 * Single-screen flow: DashboardScreen with a DashboardTemplate is the only entry in the static
 * list returned by getScreenLinks. The single instance is reached through getInstance, and
 * isHistoryEnabled answers false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.DashboardTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class DashboardFlow implements NavigationConfiguration {

    public static final ScreenLink dashboardScreen = new ScreenLink("DashboardScreen", 0, new DashboardTemplate(), null);

    private final static DashboardFlow instance = new DashboardFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(dashboardScreen);

    }

    private DashboardFlow() {

    }

    public static DashboardFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        // The list itself is returned, so any caller's change is shared by all callers.
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
