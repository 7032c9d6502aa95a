/*
 * Registers three screen links: "StatoSinistriScreen" and two screens that both name it as their
 * fourth argument. They sit in a static list that a private-constructor singleton serves, and
 * history is always off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.DocumentTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ShareTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.TimelineTemplate;

public class IncidentGroup implements NavigationConfiguration {

    private IncidentGroup() {
    }

    public final static ScreenLink statoSinistriScreen = new ScreenLink("StatoSinistriScreen", 0, new ShareTemplate(), null);
    /**
     * Fields initialize in text order, so statoSinistriScreen is already built when it is passed
     * here. Moving this line above it would pass null.
     */
    public final static ScreenLink incidentDetailScreen = new ScreenLink("IncidentDetail", 1, new DocumentTemplate(), statoSinistriScreen);
    public final static ScreenLink claimDetailsScreen = new ScreenLink("DettagliSegnalazione", 2, new TimelineTemplate(), statoSinistriScreen);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // Added in the order of their second arguments, 0, 1, 2. getScreenLinks returns this same
        // mutable list, so changes made by callers persist.
        screens.add(statoSinistriScreen);
        screens.add(incidentDetailScreen);
        screens.add(claimDetailsScreen);
    }

    private final static IncidentGroup instance = new IncidentGroup();

    public static IncidentGroup getInstance() {
        return instance;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }
}
