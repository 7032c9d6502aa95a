/*
 * Singleton flow with one screen, PersonScreen using a MenuTemplate as number 0, placed in a
 * static list returned by getScreenLinks; isHistoryEnabled returns false.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import cra.sysdata.com.craapp.ui.activity.screens.templates.MenuTemplate;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class PersonFlow implements NavigationConfiguration {

    public static final ScreenLink personScreen = new ScreenLink("PersonScreen", 0, new MenuTemplate(), null);

    private final static PersonFlow instance = new PersonFlow();
    private final static List<ScreenLink> screens = new ArrayList<>();

    static {

        screens.add(personScreen);

    }

    private PersonFlow() {

    }

    public static PersonFlow getInstance() {return instance;}

    @Override
    public List<ScreenLink> getScreenLinks() {
        // No copy is made: all callers share the same list object, and edits by one are seen by
        // the rest.
        return screens;
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

}
