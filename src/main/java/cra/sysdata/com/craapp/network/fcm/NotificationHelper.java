/*
 * Builds and posts system tray notifications on one channel, with an optional tap action that
 * opens PushNotificationProxyActivity carrying the caller's bundle. Each public show method passes
 * -1 as the id, so every post takes the next value of a shared counter and does not replace an
 * earlier notification.
 */
package cra.sysdata.com.craapp.network.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cra.sysdata.com.craapp.ui.activity.PushNotificationProxyActivity;

import it.allianz.mycare.R;

public class NotificationHelper {

	/**
	 * Starts at 1 and is advanced on every post, including posts made with an explicit id.
	 */
	private static int notificationId = 1;

    public static void show(Context context, String title, String message, Bundle data) {
        buildAndNotify(context, title, message, -1, data, false);
    }

    public static void showWithFlags(Context context, String title, String message, Bundle data,
                              boolean silent) {
		buildAndNotify(context, title, message, -1, data, silent);
	}

    /**
     * Posts with no tap action and no bundle; playAudio decides whether the default sound is used.
     */
    public static void showSilently(Context context, String title, String message, boolean playAudio) {
        buildAndNotify(context, title, message, -1, null, true, playAudio);
    }

    public static void buildAndNotify(Context context, String title, String message, int id, Bundle data, boolean silent) {
        buildAndNotify(context, title, message, id, data, silent, true);
    }

    private static void buildAndNotify(Context context, String title, String message, int id, Bundle data, boolean silent,
                                       boolean playAudio) {
		// A negative id means the counter is used. For example, the first call with -1 posts id 1
		// and leaves the counter at 2.
		if (id < 0) {
			id = notificationId;
		}
		notificationId++;

        String requestTitle = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "MY_CARE_CHANNEL");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_launcher);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.notification_color));
        notificationBuilder.setContentTitle(requestTitle);
        notificationBuilder.setContentText(message);

        // "silent" only drops the tap action. Sound (when audio is on), vibration and light defaults are still set
        // below.
        if (!silent) {
			// Using the current time as the request code keeps each PendingIntent distinct, so
			// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's
			// intent.
			int requestId = (int) (System.currentTimeMillis());
			Intent notificationIntent = new Intent(context, PushNotificationProxyActivity.class);
			// Give the Notification information to the Activity
			if (data != null) {
				notificationIntent.putExtras(data);
			}
			PendingIntent intent = PendingIntent.getActivity(context, requestId,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(intent);
		}

		boolean cancelable = true;
		notificationBuilder.setAutoCancel(cancelable);

        // Messages longer than 38 characters get BigTextStyle so that the full text can be
        // expanded.
        if (message.length() > 38) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            notificationBuilder.setStyle(style);
		}

        // A false playAudio removes only the sound default; vibration and lights stay on.
        int notificationDefaults = playAudio ? Notification.DEFAULT_SOUND : 0;
        notificationBuilder.setDefaults(notificationDefaults | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(id, notificationBuilder.build());
    }
}
