/*
 * Four-screen singleton flow. The create link passes scheduleCategoryScreen as its fourth
 * argument, while the other three pass null. All four go into a static list returned by
 * getScreenLinks, and isHistoryEnabled is false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.ArchiveTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.GalleryTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.LoginTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class ScheduleFlow implements NavigationConfiguration {

    public static final ScreenLink scheduleCategoryScreen = new ScreenLink("ScheduleCategoryScreen", 0, new GalleryTemplate(), null);
    /**
     * scheduleCategoryScreen is declared just above, so it is already assigned when passed here.
     */
    public static final ScreenLink scheduleCreateScreen = new ScreenLink("ScheduleCreateScreen", 1, new ArchiveTemplate(), scheduleCategoryScreen);
    public static final ScreenLink scheduleUpdateScreen = new ScreenLink("ScheduleUpdateScreen", 2, new ArchiveTemplate(), null);
    public static final ScreenLink scheduleSuccessScreen = new ScreenLink("ScheduleSuccessScreen", 3, new LoginTemplate(), null);

    private final static ScheduleFlow instance = new ScheduleFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        // The list order is category, create, success, update. Success therefore sits at index 2
        // and update at index 3, although their numbers are 3 and 2.
        screens.add(scheduleCategoryScreen);
        screens.add(scheduleCreateScreen);
        screens.add(scheduleSuccessScreen);
        screens.add(scheduleUpdateScreen);

    }

    private ScheduleFlow() {

    }

    public static ScheduleFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
