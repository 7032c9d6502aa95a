/*
 * Receives the tap on a push notification and sends the user on to the dashboard or the splash
 * screen. initOneShot creates the view model and observes its app data. init, which also runs for
 * every new intent, requests app data only when AppState reports it is ready. A successful load is
 * wrapped in a SelectionState tagged with this class and passed to onConsumeAppDataResponseEvent.
 * That method stores the intent's Notification extra as the session, starts the next activity and
 * finishes without animation.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import app.model.parcel.TypedParcelableImpl;
import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.model.SelectionState;
import cra.sysdata.com.craapp.viewmodel.PushNotificationProxyViewModel;

import lib.app.state.AppState;
import bus.api.BusEvent;
import bus.annotation.Produce;

import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

public class PushNotificationProxyActivity extends BaseCraActivity {

    private static final AppLogger LOG = AppLoggerFactory.getLogger(PushNotificationProxyActivity.class);

    /**
     * Bus event type with no fields. writeToParcel writes nothing and the Parcel constructor reads
     * nothing, so a parcel round trip carries only the type itself.
     */
    @BusEvent(type = BusEvent.EventType.CONTEXT)
    public static final class NotificationParcel extends TypedParcelableImpl {
        protected NotificationParcel(Parcel in) {
        }

        public static final Parcelable.Creator<NotificationParcel> CREATOR = new Parcelable.Creator<NotificationParcel>() {
            @Override
            public NotificationParcel createFromParcel(Parcel in) {
                return new NotificationParcel(in);
            }

            @Override
            public NotificationParcel[] newArray(int size) {
                return new NotificationParcel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    private PushNotificationProxyViewModel viewModel;

    @Override
    <T extends ViewDataBinding> T getBinding() {
        // This activity does not use data binding.
        return null;
    }

    @Override()
    public void initOneShot() {

        // The observer is tied to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(PushNotificationProxyViewModel.class);
        viewModel.getAppData().observe(this, resource -> onAppDataLoaded(resource));
    }

    @Override()
    public void init() {

        super.init();

        // When the app is not ready, nothing is dispatched and the activity stays open without
        // redirecting.
        if (AppState.isReady()) {
            retrieveAppData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getNotificationData read the new notification, not the one that first
        // started the activity.
        setIntent(intent);
        init();
    }

    private void retrieveAppData() {

        viewModel.dispatch("RETRIEVE_APP_DATA");
    }

    private void onAppDataLoaded(Resource res) {

        // Loading states, errors and empty data are ignored, so the redirect happens only after a
        // successful load.
        if (res != null && res.status == Resource.ResourceStatus.SUCCESS && res.data != null) {

            SelectionState ds = new SelectionState();
            ds.setSelection((AppData) res.data);
            // Tagging the selection with this class lets onConsumeAppDataResponseEvent accept only
            // selections built here and ignore any other SelectionState that reaches it.
            ds.setTypeFromClass(PushNotificationProxyActivity.class);

            onConsumeAppDataResponseEvent(ds);
        }
    }

    private Notification getNotificationData() {

        // Returns null when there is no intent, and also when the "Notification" extra is missing.
        return getIntent() != null ? (Notification) getIntent().getParcelableExtra("Notification") : null;
    }

    @Produce
    public void onConsumeAppDataResponseEvent(SelectionState ds) {

        LOG.debug("PushNotificationProxyActivity received DataAppDataResponseEvent");

        // only handle events whose source is this activity
        if (ds.isTypeOf(this.getClass())) {

            MainApplication app = MainApplication.getInstance();
            // The session is set before the next activity starts, so it is already in place when
            // that activity is created.
            app.setSession(getNotificationData());

            // Scelta dell'activity in base al enable
            Class<?> intentClass = app.isEnabled() ? DashboardActivity.class : SplashActivity.class;
            Intent intent = new Intent(this, intentClass);

            // NEW_TASK together with CLEAR_TOP removes any activities above an existing instance
            // of the target. The FROM extra carries this class's simple name.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FROM", PushNotificationProxyActivity.class.getSimpleName());
            startActivity(intent);
            finish();
            // Called right after finish with zero resources, so no transition animation plays.
            overridePendingTransition(0, 0);
        }
    }

    @Override()
    @Produce()
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount fc) {
        super.onConsumeUIPermissionGrantedResponseEvent(fc);
    }
}
