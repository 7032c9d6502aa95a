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
import cra.sysdata.com.craapp.notification.usecase.SaveGcmDataUseCase;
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

    /** The server stand-in's live data. */
    protected static com.google.gson.JsonObject serverData() {
        return org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getStaticField(server.MockServer.class, "routes"), "db");
    }

    /** Firebase has handed the app its push token (the host's part), as the registration service run at start saves it. */
    protected static void pushTokenGiven() {
        Bundle token = new Bundle();
        token.putString(SaveGcmDataUseCase.Keys.BUNDLE_GCM_TOKEN, "fcm-token-of-this-device");
        token.putBoolean(SaveGcmDataUseCase.Keys.BUNDLE_GCM_REGISTRATION_ERROR, false);
        new SaveGcmDataUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(token).blockingLast();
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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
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

    /** Types into the text field of a form widget (or the field itself), as the keyboard would. */
    protected static void type(android.view.View widget, String text) {
        android.widget.EditText field = editText(widget);
        if (field == null) {
            throw new AssertionError("no text field in " + widget);
        }
        field.requestFocus();
        field.setText(text);
    }

    protected static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the server stand-in again on its port with the seed data (for tests that change users or passwords). */
    protected static void resetServer() {
        try {
            server.MockServer.start(TestServer.port());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's log-in use case, then lets the contract choice screen run for real (contract list,
     * policy details and module configurations, as after a log-in), returning the screen it opens next.
     */
    protected static Intent logInThroughContractChoice() {
        Resource<?> login = new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline())
                .observe(LoginUseCase.createArguments(USER, PASSWORD, false)).blockingLast();
        if (login.status != Resource.ResourceStatus.SUCCESS) {
            throw new AssertionError("log-in failed: " + login.message);
        }
        Activity choice = org.robolectric.Robolectric.buildActivity(
                cra.sysdata.com.craapp.ui.activity.DisambiguationActivity.class).setup().get();
        Intent next = nextStarted(choice);
        if (next == null) {
            throw new AssertionError("the contract choice opened nothing");
        }
        return next;
    }

    /** Starts the server stand-in again on its port with the seed data as edited (resetServer() goes back to the seed). */
    protected static void resetServer(java.util.function.Consumer<com.google.gson.JsonObject> edit) {
        try {
            com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/server/data.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(data);
            java.io.File file = java.io.File.createTempFile("data", ".json");
            file.deleteOnExit();
            java.nio.file.Files.write(file.toPath(), data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            System.setProperty("mockserver.data", file.getPath());
            server.MockServer.start(TestServer.port());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        } finally {
            System.clearProperty("mockserver.data");
        }
    }
}
