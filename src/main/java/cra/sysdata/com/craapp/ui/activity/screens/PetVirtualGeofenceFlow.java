/*
 * Singleton flow made of one screen, PetVirtualGeofenceScreen with a ListTemplate and number 0,
 * held in a static list returned by getScreenLinks; isHistoryEnabled always returns false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.ListTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class PetVirtualGeofenceFlow implements NavigationConfiguration {

    public static final ScreenLink petVirtualGeofenceScreen = new ScreenLink("PetVirtualGeofenceScreen", 0, new ListTemplate(), null);

    private final static PetVirtualGeofenceFlow instance = new PetVirtualGeofenceFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(petVirtualGeofenceScreen);

    }

    private PetVirtualGeofenceFlow() {

    }

    public static PetVirtualGeofenceFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the list itself rather than a copy, so a change by one caller reaches every
        // other.
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
