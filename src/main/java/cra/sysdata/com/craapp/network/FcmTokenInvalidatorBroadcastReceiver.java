/*
 * On package replacement or boot completion, copies the incoming intent, retargets it at
 * MyCareFcmRegistrationService and enqueues it as JobIntentService work with job id 3. A null
 * intent or any other action is ignored.
 */
package cra.sysdata.com.craapp.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import cra.sysdata.com.craapp.network.fcm.MyCareFcmRegistrationService;

public class FcmTokenInvalidatorBroadcastReceiver extends BroadcastReceiver {
    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FcmTokenInvalidatorBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()) || "android.intent.action.BOOT_COMPLETED".equals(intent.getAction()))) {
            // Copying keeps the original action and extras, so the service can still tell which
            // broadcast triggered it.
            Intent broadcastIntent = new Intent(intent);
            broadcastIntent.setClass(context, MyCareFcmRegistrationService.class);
            // JobIntentService requires every enqueue for the same service class to use the same
            // job id, so 3 must match other callers.
            JobIntentService.enqueueWork(context, new ComponentName(context, MyCareFcmRegistrationService.class), 3, broadcastIntent);
        }
    }
}
