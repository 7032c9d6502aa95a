/*
 * Singleton navigation flow with three screens, each a ScreenLink made from a name, a number and a
 * template. A static block fills one shared list in order, getScreenLinks returns that list, and
 * isHistoryEnabled is fixed at false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.CalendarTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ChartTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.GridTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class CameraWifiFlow implements NavigationConfiguration {

    public static final ScreenLink cameraWifiReConfigIntroScreen = new ScreenLink("CameraWifiReConfigIntroScreen", 0, new GridTemplate(), null);
    public static final ScreenLink cameraWifiConfigScreen = new ScreenLink("CameraWifiConfigScreen", 1, new CalendarTemplate(), null);
    public static final ScreenLink cameraWifiConfigOutroScreen = new ScreenLink("CameraWifiConfigOutroScreen", 2, new ChartTemplate(), null);

    /**
     * Built before screens is assigned, so the empty constructor must never read screens, which
     * would still be null at that point.
     */
    private final static CameraWifiFlow instance = new CameraWifiFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        // Added in numeric order 0, 1, 2, so each link's list index equals its number.
        screens.add(cameraWifiReConfigIntroScreen);
        screens.add(cameraWifiConfigScreen);
        screens.add(cameraWifiConfigOutroScreen);

    }

    private CameraWifiFlow() {

    }

    public static CameraWifiFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
