package cra.sysdata.com.craapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.usecase2.PolicyDetailsLoader;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that boot the app behind its start-up gate, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindGateApplication.class,
        shadows = {BehindGateApplication.CleanRootBeer.class, BehindGateApplication.UntamperedChecker.class,
                BehindGateApplication.OfflineCrashlytics.class},
        instrumentedPackages = {"com.scottyab.rootbeer", "cra.sysdata.com.craapp.utils", "com.google.firebase.crashlytics"})
public abstract class AppTest {

    /** The server stand-in's user, and the contract chosen after log-in. */
    protected static final String USER = "mario.rossi@example.it", PASSWORD = "Password1", CONTRACT = "2020000101";

    /**
     * Logs in and chooses the contract through the app's own use cases, as the login and disambiguation screens
     * do, leaving the session logged in with its contract and policy modules.
     */
    protected static void logInWithContract() {
        Resource<?> login = new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(LoginUseCase.createArguments(USER, PASSWORD, false)).blockingLast();
        if (login.status != Resource.ResourceStatus.SUCCESS) {
            throw new AssertionError("log-in failed: " + login.message);
        }
        Bundle selected = new Bundle();
        selected.putString("RetrievePolicyDetailUC.Bundle.SelectedId", CONTRACT);
        Resource<?> policy = new PolicyDetailsLoader(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(selected).blockingLast();
        if (policy.status != Resource.ResourceStatus.SUCCESS) {
            throw new AssertionError("contract choice failed: " + policy.message);
        }
    }

    /** Runs the main looper while the app's background calls finish, until the activity starts another. */
    protected static Intent nextStarted(Activity activity) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return null;
    }

    /** Runs the main looper while the app's background calls finish, until the condition holds (about 10 s at most). */
    protected static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }

    /** The first shown view under root whose text is text, or null. */
    protected static android.view.View findText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text of the activity as a user would: the nearest clickable view holding it. */
    protected static void tapText(Activity activity, String text) {
        android.view.View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }
}
