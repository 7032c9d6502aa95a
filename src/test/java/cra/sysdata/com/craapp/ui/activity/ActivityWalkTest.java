/*
 * Smoke-checks the whole app after a contract log-in. One test reads the activities the package
 * manifest declares, brings each up through the full setup lifecycle with the extras it needs, and
 * gathers every failure into one list so that a broken screen cannot hide the others. The other
 * test parses each bundled solution JSON into Product, then checks the module helper lookups and
 * the schedule-category use case against the bundled assets.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.schedule.ScheduleCategoriesUseCase;
import cra.sysdata.com.craapp.usecase3.ShowPetOnBoardingUseCase;
import cra.sysdata.com.craapp.utils.AssetReader;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import io.reactivex.schedulers.Schedulers;

/** Every activity of the manifest starts and resumes to its first screen; every bundled asset parses for its reader. */
public class ActivityWalkTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    @Test
    public void everyManifestActivityStartsAndResumes() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Without the GET_ACTIVITIES flag the returned package info leaves its activities field
        // unfilled.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Keeps the walk from passing with nothing to walk: at least 41 activities must be found.
        assertTrue(activities.length > 40);
        // The activities only ever started with extras get their starters' extras; the others start bare.
        List<String> failures = new ArrayList<>();
        // Any Throwable from one activity is recorded in the catch and the loop moves on to the
        // next activity.
        for (ActivityInfo info : activities) {
            try {
                Intent intent = new Intent().setClassName(app, info.name);
                if (info.name.endsWith(".BaseCraDialogActivity")) {
                    intent = BaseCraDialogActivity.createIntent(app, "Titolo", "Messaggio", null, null, 101, null);
                } else if (info.name.endsWith(".AddEditScheduleActivity")) {
                    intent.putExtra(AddEditScheduleActivity.BUNDLE_EXTRA_IS_NEW_SCHEDULE, true);
                } else if (info.name.endsWith(".PetOnBoardingActivity")) {
                    // the dashboard prepares the pets' onboarding state before it opens the screen
                    new ShowPetOnBoardingUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(null).blockingLast();
                }
                // setup() runs create, start, postCreate, resume and visible, so a crash anywhere
                // up to the first shown screen lands in the catch. A manifest entry that is not an
                // Activity fails at asSubclass and is caught the same way.
                ActivityController<? extends Activity> controller = Robolectric
                        .buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                Activity activity = controller.get();
                // An activity that already finished itself during setup is not asked for a content
                // frame.
                if (!activity.isFinishing() && activity.getWindow().getDecorView().findViewById(android.R.id.content) == null) {
                    failures.add(info.name + ": no content");
                }
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                // The entry carries the full cause chain but only the top 12 frames of the outer
                // throwable, which keeps the joined message readable.
                StringBuilder trace = new StringBuilder(info.name + ": " + t);
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
                    trace.append("\n  caused by ").append(c);
                }
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < Math.min(12, st.length); i++) {
                    trace.append("\n    at ").append(st[i]);
                }
                failures.add(trace.toString());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void bundledAssetsParseIntoTheirReadersClasses() throws Exception {
        android.content.res.AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String dir : assets.list("module")) {
            String[] files = assets.list("module/" + dir);
            for (String file : files) {
                if (file.contains("_solution_")) {
                    // A file whose JSON does not fit Product either throws here or leaves the code
                    // or the title null; the file name is the assert message.
                    Product product = new Gson().fromJson(AssetReader.readAsset("module/" + dir + "/" + file), Product.class);
                    assertNotNull(file, product.getCode());
                    assertNotNull(file, product.getCardInfo().getTitle());
                }
            }
        }
        assertFalse(ModuleHelper.getModuleImageName("0060", null).isEmpty());
        // Only the exact text null is rejected, so an empty string would still pass; both values
        // of the flag are tried for each module.
        for (String module : new String[]{"0057", "0060", "0061", "0058", "0511", "0059", "0031", "0510"}) {
            assertFalse(module, "null".equals(ModuleHelper.getAdsJson(module, false)));
            assertFalse(module, "null".equals(ModuleHelper.getAdsJson(module, true)));
        }
        for (String module : new String[]{"0060", "0061", "0511"}) {
            assertFalse(module, "null".equals(ModuleHelper.getSolutionJson(module)));
        }
        // Trampoline schedulers run the use case on the calling thread, so blockingLast returns
        // its last Resource with no looper to drive.
        Resource<? extends Map<String, ?>> categories = new ScheduleCategoriesUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(new Bundle()).blockingLast();
        assertFalse(categories.data.isEmpty());
    }
}
