/*
 * Holds a one-screen flow: a ScreenLink named DisclaimerScreen with a HelpTemplate, number 0 and
 * null as its last argument, returned inside a static list. The singleton reports isHistoryEnabled
 * as false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.HelpTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class DisclaimerFlow implements NavigationConfiguration {

    public static final ScreenLink disclaimerScreen = new ScreenLink("DisclaimerScreen", 0, new HelpTemplate(), null);

    private final static DisclaimerFlow instance = new DisclaimerFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(disclaimerScreen);

    }

    private DisclaimerFlow() {

    }

    public static DisclaimerFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the same mutable list on every call; a caller that adds to it changes the flow
        // for every user.
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
