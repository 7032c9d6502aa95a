/*
 * Registers one screen link, "SportScreen" with a PlayerTemplate and no linked screen, in a
 * one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.PlayerTemplate;

public class SportGroup implements NavigationConfiguration {

    private SportGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("SportScreen", 0, new PlayerTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same list.
        screens.add(screen);
    }

    private final static SportGroup instance = new SportGroup();

    public static SportGroup getInstance() {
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
