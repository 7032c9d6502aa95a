/*
 * Two-screen singleton flow: PetScreen with a FormTemplate, then PetActivityScreen with a
 * RouteTemplate, stored in that order in a static list; isHistoryEnabled returns false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.FormTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.RouteTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class PetFlow implements NavigationConfiguration {

    public static final ScreenLink petScreen = new ScreenLink("PetScreen", 0, new FormTemplate(), null);
    /**
     * Unlike PetScreen, this link passes petScreen as its fourth argument instead of null.
     * petScreen is declared first, so it is already set here.
     */
    public static final ScreenLink petActivityScreen = new ScreenLink("PetActivityScreen", 1, new RouteTemplate(), petScreen);

    private final static PetFlow instance = new PetFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(petScreen);
        screens.add(petActivityScreen);

    }

    private PetFlow() {

    }

    public static PetFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
