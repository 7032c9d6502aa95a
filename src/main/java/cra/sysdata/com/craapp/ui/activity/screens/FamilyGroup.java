/*
 * Registers one screen link, "FamilyScreen" with a StatusTemplate and no linked screen, in a
 * one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.StatusTemplate;

public class FamilyGroup implements NavigationConfiguration {

    private FamilyGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("FamilyScreen", 0, new StatusTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same mutable list.
        screens.add(screen);
    }

    private final static FamilyGroup instance = new FamilyGroup();

    public static FamilyGroup getInstance() {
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
