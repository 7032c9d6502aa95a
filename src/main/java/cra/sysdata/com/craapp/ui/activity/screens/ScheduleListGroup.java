/*
 * Registers one screen link, "ScheduleListScreen" with a PaymentTemplate and no linked screen, in
 * a one-item list. A singleton with a private constructor serves that list, and history is always
 * off.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import cra.sysdata.com.craapp.ui.activity.screens.templates.PaymentTemplate;

public class ScheduleListGroup implements NavigationConfiguration {

    private ScheduleListGroup() {
    }

    public final static ScreenLink screen = new ScreenLink("ScheduleListScreen", 0, new PaymentTemplate(), null);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static
    {
        // The field above is declared first, so it is set before this block adds it.
        // getScreenLinks returns this same mutable list.
        screens.add(screen);
    }

    private final static ScheduleListGroup instance = new ScheduleListGroup();

    public static ScheduleListGroup getInstance() {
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
