/*
 * One-screen navigation flow: PetLocalizationScreen with a TicketTemplate and number 0 is the only
 * element of a static list that getScreenLinks hands out. getInstance returns the single instance,
 * and isHistoryEnabled is false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.TicketTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class PetLocalizationFlow implements NavigationConfiguration {

    public static final ScreenLink petLocalizationScreen = new ScreenLink("PetLocalizationScreen", 0, new TicketTemplate(), null);

    private final static PetLocalizationFlow instance = new PetLocalizationFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        // Runs once at class initialisation, so the list already holds this screen at the first
        // getScreenLinks call.
        screens.add(petLocalizationScreen);

    }

    private PetLocalizationFlow() {

    }

    public static PetLocalizationFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
