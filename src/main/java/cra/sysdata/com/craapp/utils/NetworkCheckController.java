/*
 * Runs a backend system-status check for visible screens and, if the result carries a message,
 * opens SDDialogActivity as a warning dialog. checkSystem builds a request tagged with this class,
 * onNetworkSystemCheckRequestEvent runs SystemCheckUseCase on background schedulers, and both its
 * success and error callbacks post the resulting FlagParcel to the main looper into
 * onNetworkSystemCheckResponseEvent. That handler schedules the dialog through startActivityIfDue,
 * which allows at most one dialog per 15 minutes using lastDialogTime. getInstance must run before
 * requireInstance or addExcludedActivities, since it creates the excluded-activity set and
 * registers with the event bus.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model.FlagParcel;
import cra.sysdata.com.craapp.model.NetworkEmpty;
import cra.sysdata.com.craapp.usecase.SystemCheckUseCase;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;

import it.allianz.mycare.R;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkCheckController {

    private static final Logger LOG = LoggerFactory.getLogger(NetworkCheckController.class);
    /**
     * Fully qualified class names of activities that never trigger a check; created in init, so it
     * is null until getInstance has run once.
     */
    private static Set<String> excludedActivities;
    private static NetworkCheckController instance;
    private static final Object lock = new Object();
    /**
     * Epoch milliseconds of the last dialog start; the initial 0 lets the first dialog through.
     */
    long lastDialogTime = 0;

    private void init() {
        excludedActivities = new HashSet<>();
        bus.api.EventBus.register(instance);
    }

    /**
     * Creates the singleton lazily under lock, with a second null test so threads racing past the
     * first test still create and register only one instance.
     */
    public static NetworkCheckController getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkCheckController();
                    instance.init();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the existing instance without creating it; throws IllegalStateException if
     * getInstance has not been called yet.
     */
    public static NetworkCheckController requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must Initialize WarningDialogController before using singleton()");
        }
        return instance;
    }


    /**
     * Null or empty arguments are ignored; names go into a set, so adding the same activity twice
     * has no effect.
     */
    public void addExcludedActivities(Class<? extends Activity>... activities) {
        if (activities != null && activities.length != 0) {
            for (Class<? extends Activity> activity : activities) {
                excludedActivities.add(activity.getName());
            }
        }
    }

    private AtomicBoolean atomic = new AtomicBoolean(false);

    private boolean isExcluded(Activity activity) {
        // A null activity counts as excluded, so checkSystem(null) does nothing.
        return (activity == null) || excludedActivities.contains(activity.getClass().getName());
    }

    public void checkSystem(Activity activity) {
        if (!isExcluded(activity)) {
            // The check is skipped while ScreenTracker reports the app idle or a finish pending.
            if (!ScreenTracker.isIdle() && !ScreenTracker.isFinishPending()) {
                NetworkEmpty networkEmpty = new NetworkEmpty();
                // Tags the request with this class; the response handler acts only on parcels
                // whose type matches this class.
                networkEmpty.setTypeFromClass(NetworkCheckController.class);
                onNetworkSystemCheckRequestEvent(networkEmpty);
            }
        }
    }

    @bus.annotation.Produce
    public void onNetworkSystemCheckRequestEvent(NetworkEmpty request) {
        LOG.debug("received NetworkSystemCheckRequestEvent");
        new SystemCheckUseCase(io.reactivex.schedulers.Schedulers.newThread(), io.reactivex.schedulers.Schedulers.io()).execute(new app.arch.core.usecase.BaseObserver<FlagParcel>() {
            @Override
            public void onNext(FlagParcel flagParcel) {
                // Hands request and result to OperationStatus.copyInto, then posts to the main
                // looper so the response handler runs on the UI thread.
                app.model.parcel.OperationStatus.copyInto(request, flagParcel);
                new Handler(Looper.getMainLooper()).post(() -> dispatchNext(flagParcel));
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // ErrorHandler turns the failure into a FlagParcel; for a socket timeout it is
                // overwritten with the system-not-available message, marked checked and not
                // active, so the dialog gets the update button and does not block. Exceptions
                // while doing so are ignored and the parcel from ErrorHandler is used as is.
                FlagParcel entity = ErrorHandler.handleError(throwable, FlagParcel.class);
                if (throwable instanceof SocketTimeoutException) {
                    try {
                        entity.setText(MainApplication.getInstance().getResources().getString(R.string.system_not_available_message));
                        entity.setChecked(true);
                        entity.setActive(false);
                    } catch (Exception ignored) {
                        // nothing to do here
                    }
                }
                app.model.parcel.OperationStatus.copyInto(request, entity);
                new Handler(Looper.getMainLooper()).post(() -> dispatchError(entity));
            }

            private void dispatchNext(FlagParcel entity) {
                onNetworkSystemCheckResponseEvent(entity);
            }

            private void dispatchError(FlagParcel entity) {
                onNetworkSystemCheckResponseEvent(entity);
            }
        });
    }

    @bus.annotation.Produce
    public void onNetworkSystemCheckResponseEvent(FlagParcel response) {
        // Only this controller's responses with non-empty text open a dialog; empty text means
        // there is nothing to warn about.
        if (response.isTypeOf(NetworkCheckController.class) && !TextUtils.isEmpty(response.getText())) {
            Context context = MainApplication.getInstance().getApplicationContext();

            if (context != null) {
                Bundle bundles = new Bundle();
                bundles.putInt("BIRK", -1);
                bundles.putString("BMK", response.getText());
                // A checked response gets an upper button and is owned by the current screen
                // ('<screen>_GenericErrorOwner'); otherwise there is no button and the owner is
                // the response type.
                bundles.putString("BUNDLE_UPPER_KEY", (response.isChecked() ? context.getString(R.string.alert_cra_system_update_button) : null));
                bundles.putString("BUNDLE_LOWER_KEY", null);
                bundles.putInt("BUNDLE_UPPER_DRAWABLE_KEY", 0);
                bundles.putInt("BUNDLE_LOWER_DRAWABLE_KEY", 0);
                bundles.putString("BUNDLE_EVENT_OWNER_KEY", (response.isChecked() ? ScreenTracker.getCurrentClassName() + "_GenericErrorOwner" : response.getType()));
                bundles.putBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", false);
                // isActive decides whether the dialog blocks the user; the dialog is never
                // cancelable.
                bundles.putBoolean("BUNDLE_IS_BLOCKING_ACTION_KEY", response.isActive());
                bundles.putInt("BUNDLE_ERROR_CODE_KEY", -1);

                Intent intent = new Intent(context, SDDialogActivity.class);
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundles);
                rx.android.schedulers.AndroidSchedulers.mainThread()
                        .createWorker()
                        .schedule(() -> startActivityIfDue(context, intent));
            }
        }
    }

    private void startActivityIfDue(Context context, Intent intent) {
        long time = (new Date()).getTime();
        // Throttle of 15 * 60 * 1000 = 900000 ms: after a dialog at time T, one at T+10 min is
        // dropped and one at T+16 min is shown; lastDialogTime moves only when a dialog actually
        // starts.
        if ((time - this.lastDialogTime) > 15 * 60 * 1000) {
            context.startActivity(intent);
            lastDialogTime = time;
        }
    }

}
