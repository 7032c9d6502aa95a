/*
 * Logs the wall-clock time between paired startTimer and stopTimer calls at debug level under the
 * caller's tag.
 */
package cra.sysdata.com.craapp.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MethodTimer {

    /**
     * Keyed only by the method string, not the tag: a second start with the same key overwrites
     * the first, and a stop without a start logs nothing.
     */
    private static Map<String, Long> timers = new HashMap<>();

    public static void startTimer(String tag, String method) {
        Log.d(tag, "TIMER => starting timer for method " + method);
        timers.put(method, System.currentTimeMillis());
    }

    public static void stopTimer(final String tag, final String method) {
        Long startMillis = timers.remove(method);
        if (startMillis != null) {
            long totalMillis = System.currentTimeMillis() - startMillis;
            Log.d(tag, "TIMER => time needed for method " + method + ": " + AddressUtils.formatDuration(totalMillis));
        }
    }
}
