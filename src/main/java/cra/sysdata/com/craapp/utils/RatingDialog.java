package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cra.sysdata.com.craapp.prefs.AppPreferences;

import it.allianz.mycare.R;

/**
 * Invito a votare l'app sullo store. Chi ha già votato (preferenza voted_on_store) non lo vede
 * più; scegliendo "Vota" si apre la pagina dell'app sullo store e la scelta viene salvata.
 */
public class RatingDialog {

    private RatingDialog() {
    }

    /**
     * cancelable indica se il dialogo si può chiudere col tasto indietro o toccando fuori.
     */
    public static void show(Activity activity, Context context, boolean cancelable) {
        if (activity == null || context == null || AppPreferences.hasVotedOnStore()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_dialog_title)
                .setMessage(R.string.rating_dialog_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rating_dialog_rate, (dialog, which) -> {
                    AppPreferences.setVotedOnStore(true);
                    openStore(activity);
                })
                .setNegativeButton(R.string.rating_dialog_later, null)
                .show();
    }

    public static void showIfNeeded(Activity activity, Context context, Boolean cancelable) {
        show(activity, context, cancelable != null && cancelable);
    }

    private static void openStore(Activity activity) {
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, market));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.version_check_default_store_link_android))));
        }
    }
}
