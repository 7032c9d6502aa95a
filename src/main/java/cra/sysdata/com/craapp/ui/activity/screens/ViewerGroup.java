/*
 * Registers one screen link, "ViewerScreen" with a ReaderTemplate and no linked screen, in a
 * one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.ReaderTemplate;

public class ViewerGroup implements NavigationConfiguration {

    private ViewerGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("ViewerScreen", 0, new ReaderTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same list.
        screens.add(screen);
    }

    private final static ViewerGroup instance = new ViewerGroup();

    public static ViewerGroup getInstance() {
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
