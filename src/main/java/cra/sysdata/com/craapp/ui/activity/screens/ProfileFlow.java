/*
 * Singleton flow with one ScreenLink, ProfileScreen with a SettingsTemplate and number 0, which
 * sits in a static list that getScreenLinks returns; isHistoryEnabled is false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.SettingsTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class ProfileFlow implements NavigationConfiguration {

    public static final ScreenLink profileScreen = new ScreenLink("ProfileScreen", 0, new SettingsTemplate(), null);

    /**
     * Created ahead of screens; because the private constructor is empty, this order cannot hit a
     * null list.
     */
    private final static ProfileFlow instance = new ProfileFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(profileScreen);

    }

    private ProfileFlow() {

    }

    public static ProfileFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
