/*
 * Singleton flow with one screen, PetHistoryLink drawn with a WalletTemplate, held in a static
 * list that getScreenLinks returns, with isHistoryEnabled answering false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.WalletTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class PetHistoryFlow implements NavigationConfiguration {

    public static final ScreenLink petHistoryLinkScreen = new ScreenLink("PetHistoryLink", 0, new WalletTemplate(), null);

    /**
     * Made before screens is assigned, which works only while the private constructor stays empty
     * and never reads screens.
     */
    private final static PetHistoryFlow instance = new PetHistoryFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(petHistoryLinkScreen);

    }

    private PetHistoryFlow() {

    }

    public static PetHistoryFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
