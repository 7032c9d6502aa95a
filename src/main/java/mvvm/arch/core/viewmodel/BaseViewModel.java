/*
 * Runs a view model's actions by reflection. dispatch first runs the registration hooks, once. It
 * then builds the Bundle and walks the fields from the concrete class up to BaseViewModel, running
 * each registered registry that answers the action. The registered list, the disposables and the
 * flag are shared by every dispatch, and each execution is kept until onCleared clears it.
 */
package mvvm.arch.core.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import mvvm.arch.core.action.ActionRegistry;

/**
 * View model whose actions are ActionRegistry fields marked with {@link ActionTrigger}. A
 * subclass registers them in one of the hooks (registerActions, subscribeActions, ...), which run
 * once before the first action; an action runs its registered registries with the Bundle built by
 * the {@link ActionParams} method of the same name (no Bundle when there is none). The use cases
 * still running are stopped in onCleared.
 */
public abstract class BaseViewModel extends ViewModel {

    protected static final String TAG = "BaseViewModel";
    protected static final String LOG_TAG = TAG;

    /**
     * Only registries added here can run. A field marked with ActionTrigger but never passed to
     * register is skipped, and the action falls through to the warning.
     */
    private final List<ActionRegistry> registered = new ArrayList<>();
    /**
     * Holds the Disposable of each execution started by dispatch, so onCleared can stop those
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set before the hooks run, so a dispatch made from inside a hook skips the hooks and goes
     * straight to the lookup.
     */
    private boolean actionsRegistered;

    // Hooks where a subclass registers its ActionRegistry fields.
    protected void registerActions() {}
    protected void subscribeActions() {}
    protected void initActions() {}
    protected void onRegisterCommands() {}
    protected void bindCommands() {}
    protected void onBindCommands() {}
    protected void onAttach() {}
    protected void setupActions() {}
    protected void registerTriggers() {}

    protected void register(ActionRegistry... actions) {
        registered.addAll(Arrays.asList(actions));
    }

    /**
     * This overload shares its name with the no-argument hook. Java picks the non-varargs method
     * first, so a call to registerActions() with no arguments runs the hook and registers nothing.
     * bindCommands behaves the same way.
     */
    protected void registerActions(ActionRegistry... actions) { register(actions); }
    protected void registerCommands(ActionRegistry... actions) { register(actions); }
    protected void bindCommands(ActionRegistry... actions) { register(actions); }
    protected void addCommands(ActionRegistry... actions) { register(actions); }
    protected void addActions(ActionRegistry... actions) { register(actions); }
    protected void bindActions(ActionRegistry... actions) { register(actions); }
    protected void attach(ActionRegistry... actions) { register(actions); }

    /**
     * Runs the action with the given arguments.
     */
    public void dispatch(String action, Object... args) {
        // The hooks always run in this fixed order, once per view model, on the first action
        // whatever its name.
        if (!actionsRegistered) {
            actionsRegistered = true;
            registerActions();
            subscribeActions();
            initActions();
            onRegisterCommands();
            bindCommands();
            onBindCommands();
            onAttach();
            setupActions();
            registerTriggers();
        }
        // The Bundle is built before any registry is looked up. The ActionParams method therefore
        // runs even when no registry answers the action, and if it fails, dispatch throws before
        // anything executes.
        Bundle params = buildParams(action, args);
        boolean found = false;
        // Subclass fields are scanned before those of its superclasses. The walk stops at
        // BaseViewModel, so its own fields are never read.
        for (Class<?> c = getClass(); c != BaseViewModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ActionTrigger trigger = field.getAnnotation(ActionTrigger.class);
                // One field may list several action names, and several fields may answer the same
                // action. Each of them executes with the same Bundle.
                if (trigger == null || !Arrays.asList(trigger.actions()).contains(action)) continue;
                try {
                    field.setAccessible(true);
                    Object registry = field.get(this);
                    // contains compares by equals, which ActionRegistry does not override. So the
                    // object in the field must be the very instance that was registered, and a
                    // null field is skipped.
                    if (registry != null && registered.contains(registry)) {
                        found = true;
                        // An IllegalStateException from execute, thrown when the use case cannot
                        // be built, leaves dispatch at once. Any matching fields not yet reached
                        // do not run.
                        disposables.add(((ActionRegistry) registry).execute(params));
                    }
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot read " + field.getName(), e);
                }
            }
        }
        // A missing action is only logged; the caller gets no error.
        if (!found) Log.w(TAG, "no registered action " + action + " in " + getClass().getSimpleName());
    }

    /**
     * The first annotated method whose actionName matches wins, searched from the concrete class
     * upwards. getDeclaredMethods returns methods in no fixed order, so which of two matches in
     * the same class is used is not defined.
     */
    private Bundle buildParams(String action, Object[] args) {
        for (Class<?> c = getClass(); c != BaseViewModel.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ActionParams params = method.getAnnotation(ActionParams.class);
                if (params == null || !params.actionName().equals(action)) continue;
                try {
                    method.setAccessible(true);
                    // Callers may leave trailing arguments out: those parameters get null.
                    Object[] given = args.length < method.getParameterCount() ? Arrays.copyOf(args, method.getParameterCount()) : args;
                    // If more arguments are given than the method declares, or null reaches a
                    // primitive parameter, invoke throws IllegalArgumentException. An exception
                    // thrown inside the method arrives as InvocationTargetException, and both are
                    // rethrown below.
                    return (Bundle) method.invoke(this, given);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    throw new IllegalStateException("cannot build the params of " + action, e);
                }
            }
        }
        // Without a matching ActionParams method, every registry of the action runs with a null
        // Bundle.
        return null;
    }

    // Names under which callers run an action; all do what dispatch does.
    public void dispatchWithArgs(String action, Object... args) { dispatch(action, args); }
    public void dispatchWith(String action, Object... args) { dispatch(action, args); }
    public void dispatchWithData(String action, Object... args) { dispatch(action, args); }
    public void dispatchAction(String action, Object... args) { dispatch(action, args); }
    public void dispatchActionWithArgs(String action, Object... args) { dispatch(action, args); }
    public void dispatchEvent(String action, Object... args) { dispatch(action, args); }
    public void dispatchEventWithParams(String action, Object... args) { dispatch(action, args); }
    public void sendEvent(String action, Object... args) { dispatch(action, args); }
    public void sendEventWithArgs(String action, Object... args) { dispatch(action, args); }
    public void sendEventWithData(String action, Object... args) { dispatch(action, args); }
    public void sendAction(String action, Object... args) { dispatch(action, args); }
    public void sendActionWithArgs(String action, Object... args) { dispatch(action, args); }
    public void sendActionWithParams(String action, Object... args) { dispatch(action, args); }
    public void perform(String action, Object... args) { dispatch(action, args); }
    public void performWithArgs(String action, Object... args) { dispatch(action, args); }
    public void performAction(String action, Object... args) { dispatch(action, args); }
    public void performActionWith(String action, Object... args) { dispatch(action, args); }
    public void performActionWithArgs(String action, Object... args) { dispatch(action, args); }
    public void performActionWithParams(String action, Object... args) { dispatch(action, args); }
    public void execute(String action, Object... args) { dispatch(action, args); }
    public void executeWith(String action, Object... args) { dispatch(action, args); }
    public void executeWithArgs(String action, Object... args) { dispatch(action, args); }
    public void onEvent(String action, Object... args) { dispatch(action, args); }
    public void onEventWithParams(String action, Object... args) { dispatch(action, args); }
    public void trackEvent(String action, Object... args) { dispatch(action, args); }
    public void request(String action, Object... args) { dispatch(action, args); }
    /**
     * This shares its name with attach(ActionRegistry...). Overload resolution picks by argument
     * type: registries register, a String dispatches.
     */
    public void attach(String action, Object... args) { dispatch(action, args); }
    public void runOperation(String action, Object... args) { dispatch(action, args); }
    public void runReportOperation(String action, Object... args) { dispatch(action, args); }
    public void runTokenOperation(String action, Object... args) { dispatch(action, args); }
    public void signUp(String action, Object... args) { dispatch(action, args); }
    public void forgetPassword(String action, Object... args) { dispatch(action, args); }
    public void deleteSchedule(String action, Object... args) { dispatch(action, args); }
    public void retrieveLocationUsingGeocoder(String action, Object... args) { dispatch(action, args); }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every execution still held, including finished ones, and leaves the
        // container able to accept more.
        disposables.clear();
    }
}
