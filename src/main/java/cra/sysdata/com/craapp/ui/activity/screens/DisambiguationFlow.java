/*
 * Navigation flow with one screen, DisambiguationScreen drawn with a ProfileTemplate, kept as the
 * sole element of a static list. getInstance gives the single instance, and isHistoryEnabled is
 * always false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.ProfileTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class DisambiguationFlow implements NavigationConfiguration {

    public static final ScreenLink disambiguationScreen = new ScreenLink("DisambiguationScreen", 0, new ProfileTemplate(), null);

    private final static DisambiguationFlow instance = new DisambiguationFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        // Filled once during class initialisation, before any call to getScreenLinks can run.
        screens.add(disambiguationScreen);

    }

    private DisambiguationFlow() {

    }

    public static DisambiguationFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
