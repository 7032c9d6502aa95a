package cra.sysdata.com.craapp;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the tests that boot the app behind its start-up gate, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindGateApplication.class,
        shadows = {BehindGateApplication.CleanRootBeer.class, BehindGateApplication.UntamperedChecker.class},
        instrumentedPackages = {"com.scottyab.rootbeer", "cra.sysdata.com.craapp.utils"})
public abstract class AppTest {
}
