package cra.sysdata.com.craapp.utils.bugreport;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import it.allianz.mycare.R;

/**
 * Segnalazione di un problema dopo lo scuotimento del telefono: apre l'app di posta con i log, il
 * database e i dati del dispositivo, preparati da {@link BugReportMailer}.
 */
public class BugReporter {

    private static final String TAG = "BugReporter";
    private static BugReporter instance;

    private final Context context;

    private BugReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BugReporter getInstance(Context context) {
        if (instance == null) {
            instance = new BugReporter(context);
        }
        return instance;
    }

    /**
     * Nessuna app di posta installata: la segnalazione viene solo scritta nel log.
     */
    public void start() {
        String[] recipients = {context.getString(R.string.bug_report_email_address)};
        String text = "Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " " + Build.MODEL;
        Intent intent = new BugReportMailer(context).createEmailIntent(recipients, context.getString(R.string.bug_report_email_subject), text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No mail app for the bug report", e);
        }
    }
}
