package cra.sysdata.com.craapp;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;

import androidx.multidex.MultiDexApplication;

import com.scottyab.rootbeer.RootBeer;
import com.zennevia.extmodule_network_aznow.api.message.Alarm;

import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.network.AlarmListenerService;
import cra.sysdata.com.craapp.network.fcm.NotificationHelper;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.TamperChecker;

import it.allianz.mycare.R;

/**
 * Classe che espone il contesto dell'applicazione come componente <b>Singleton</b> e mantiene
 * l'allarme e la sessione correnti. Il timestamp dell'avviso di dispositivo compromesso viene
 * salvato tramite le {@link AppPreferences}.
 */
public class MainApplication extends MultiDexApplication {
    /**
     * Istanza dell'elemento singleton dell'applicazione
     */
    private static MainApplication instance;

    /**
     * Allarme ricevuto con l'evento di apertura
     */
    private Alarm alarmService;

    /**
     * Sessione corrente per la notifica
     */
    private cra.sysdata.com.craapp.models.Notification session;

    /**
     * Flag booleano che indica se è presente un allarme
     */
    private boolean alarmServiceReady = false;

    /**
     * Flag booleano che indica se è presente una sessione
     */
    private boolean sessionValid = false;

    /**
     * Flag booleano di abilitazione impostato tramite {@link #setEnabled(boolean)}
     */
    private boolean enabled = false;

    /**
     * The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
     * the home screen from here.
     */
    private void goHome() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Restituisce il riferimento all'istanza dell'object di levelo componenetistico.
     *
     * @return Object {@link AppBootstrap}
     * @see AppBootstrap
     */
    public synchronized static AppBootstrap getComponent() {
        return AppBootstrap.getInstance();
    }

    /**
     * Restituisce l'istanza corrente di {@link MainApplication}
     *
     * @return Istanza dell'oggetto {@link MainApplication}
     */
    public synchronized static MainApplication getInstance() {
        return instance;
    }

    /**
     * Metodo di creazione del channel per la notifica push.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            Application application = getInstance();

            CharSequence name = application.getString(R.string.channel_name);
            String description = application.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("MY_CARE_CHANNEL", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = application.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Indica se l'avviso è già stato mostrato negli ultimi 3 secondi; in caso contrario
     * salva il momento attuale.
     *
     * @return Valore di tipo {@link boolean}
     */
    private boolean isLaunchThrottled() {
        // The timestamp is kept in preferences rather than a field because onCreate kills the
        // process right after warning. Example: stored 10000, now 12500, so 12500 < 13000 and the
        // call is throttled with the stored value unchanged. At 13000 it is not throttled and
        // 13000 is stored.
        long throttledTime = System.currentTimeMillis();
        long semaphore = AppPreferences.getNotificationStartSemaphore();

        boolean result = throttledTime < semaphore + 3000L;

        if (!result) {
            // The timestamp is updated only when the warning will be shown, so the 3 s window
            // counts from the last shown warning.
            AppPreferences.setNotificationStartSemaphore(throttledTime);
        }

        return result;
    }

    /**
     * Azzera l'allarme corrente
     */
    public void clearAlarmService() {
        alarmService = null;
        alarmServiceReady = false;
    }

    /**
     * Azzera la sessione corrente
     */
    public void clearSession() {
        session = null;
        sessionValid = false;
    }

    /**
     * Rimuove dalla barra di stato le notifiche dell'app, all'apertura del centro notifiche.
     */
    public void clearNotificationBadge() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Restituisce il flag di abilitazione
     *
     * @return Valore di tipo {@link Boolean}
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Restituisce l'allarme corrente
     * @return Valore di tipo {@link Alarm}
     */
    public Alarm getAlarmService() {
        return alarmService;
    }

    /**
     * Restituisce sotto forma di object, la sessione corrente per la notifica
     * @return Valore di tipo {@link cra.sysdata.com.craapp.models.Notification}
     */
    public synchronized cra.sysdata.com.craapp.models.Notification getSession() {
        return session;
    }

    /**
     * Controlla lo stato di connettività alla rete da parte dello smartphone, se ancora
     * connesso oppure no.
     *
     * @return Valore di tipo {@link Boolean}. Ritorna <b>true</b> se dispositivo connesso, altrimenti <b>false</b>
     */
    public boolean isNetworkConnected() {
        // Recupero l'oggetto ConnectivityManager
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager is treated the same as no connection.
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Imposta la sessione corrente per la notifica
     * @param session Valore di tipo {@link cra.sysdata.com.craapp.models.Notification}
     */
    public synchronized void setSession(cra.sysdata.com.craapp.models.Notification session) {
        this.session = session;
        // sessionValid always mirrors whether session is non-null, so setSession(null) has the
        // same effect as clearSession.
        this.sessionValid = session != null;
    }

    /**
     * Permette di settare il valore indicato
     *
     * @param enabled Valore di tipo {@link boolean}
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Indica se è presente un allarme
     *
     * @return Valore di tipo {@link Boolean}
     */
    public boolean isAlarmServiceReady() {
        return alarmServiceReady;
    }

    /**
     * Indica se è presente una sessione
     *
     * @return Valore di tipo {@link Boolean}
     */
    public boolean isSessionValid() {
        return sessionValid;
    }

    @bus.annotation.Produce
    public void onConsumeContextShouldOpenAlarmEvent(AlarmListenerService.AlarmParcel parcel) {
        this.alarmService = parcel.getAlarm();
        // A parcel carrying no alarm leaves the ready flag false.
        this.alarmServiceReady = this.alarmService != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works in createNotificationChannel and everywhere after.
        instance = this;

        //Setto il canale di notifica
        this.createNotificationChannel();

        boolean isEmulator = DeviceUtils.isEmulator();
        // Controlli di root (RootBeer)
        RootBeer rootBeer = new RootBeer(this);
        // Any one of the three checks is enough to treat the device as rooted.
        boolean isRooted = rootBeer.isRooted() || rootBeer.isRootedWithBusyBoxCheck() || rootBeer.checkForSuBinary();

        boolean tampered = new TamperChecker(this).isTampered(false, true);

        // A flagged device warns the user at most once every 3 s, goes to the home screen and ends
        // the process. AppBootstrap is initialised only in the else branch, so nothing on this
        // path may rely on it.
        if (isRooted || tampered || isEmulator) {

            if (!isLaunchThrottled()) {
                String title = getString(R.string.common_dialog_warning_title);
                String message = getString(R.string.device_tampered_or_rooted_error_android);
                NotificationHelper.showSilently(getApplicationContext(), title, message, true);
            }

            goHome();

            Process.killProcess(Process.myPid());
            System.exit(0);
        } else {
            //Inizializzo il componente del bootstrap
            AppBootstrap.getInstance().initialize(this);
        }
    }
}
