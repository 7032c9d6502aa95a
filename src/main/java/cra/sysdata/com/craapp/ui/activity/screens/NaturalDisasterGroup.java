/*
 * Registers one screen link, "NaturalDisasterScreen" with a ClipTemplate and no linked screen, in
 * a one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ClipTemplate;

public class NaturalDisasterGroup implements NavigationConfiguration {

    private NaturalDisasterGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("NaturalDisasterScreen", 0, new ClipTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same mutable list.
        screens.add(screen);
    }

    private final static NaturalDisasterGroup instance = new NaturalDisasterGroup();

    public static NaturalDisasterGroup getInstance() {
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
