/*
 * Two-screen singleton flow: OnBoarding with a NoteTemplate as number 0, and OnBoardingSuccess
 * with a TaskTemplate as number 1. Both are added in that order to a static list that
 * getScreenLinks returns, and isHistoryEnabled is fixed at false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.NoteTemplate;
import cra.sysdata.com.craapp.ui.activity.screens.templates.TaskTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class OnBoardingFlow implements NavigationConfiguration {

    public static final ScreenLink onBoardingScreen = new ScreenLink("OnBoarding", 0, new NoteTemplate(), null);
    public static final ScreenLink onBoardingSuccessScreen = new ScreenLink("OnBoardingSuccess", 1, new TaskTemplate(), null);

    /**
     * instance is created before screens exists; the constructor is empty, so this order causes no
     * null access.
     */
    private final static OnBoardingFlow instance = new OnBoardingFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(onBoardingScreen);
        screens.add(onBoardingSuccessScreen);

    }

    private OnBoardingFlow() {

    }

    public static OnBoardingFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
