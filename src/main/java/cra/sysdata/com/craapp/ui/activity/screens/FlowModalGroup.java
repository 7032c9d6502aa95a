/*
 * Registers one screen link, "FlowScreenModal" with an AlertTemplate and no linked screen, in a
 * one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.AlertTemplate;

public class FlowModalGroup implements NavigationConfiguration {

    private FlowModalGroup() {
    }

    /**
     * Its second argument is 6, where the other single-screen groups here pass 0.
     */
    public final static ScreenLink screen = new ScreenLink("FlowScreenModal", 6, new AlertTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        screens.add(screen);
    }

    private final static FlowModalGroup instance = new FlowModalGroup();

    public static FlowModalGroup getInstance() {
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
