/*
 * Singleton navigation flow holding one screen, CyberRiskScreen with a SearchTemplate and number
 * 0, in a static list that getScreenLinks returns; isHistoryEnabled always returns false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.SearchTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class CyberRiskFlow implements NavigationConfiguration {

    public static final ScreenLink cyberRiskScreen = new ScreenLink("CyberRiskScreen", 0, new SearchTemplate(), null);

    /**
     * Created before screens is assigned. The empty private constructor keeps that order harmless
     * and blocks other instances.
     */
    private final static CyberRiskFlow instance = new CyberRiskFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(cyberRiskScreen);

    }

    private CyberRiskFlow() {

    }

    public static CyberRiskFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
