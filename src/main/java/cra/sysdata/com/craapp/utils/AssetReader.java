/*
 * Loads files from the app's assets as text and turns them into objects with Gson, either directly
 * or through an RxJava Observable, and supplies randomized delays through nextDelay. The static
 * timing fields are shared by all callers, and nextDelay updates lastCallTime under the class
 * lock.
 */
package cra.sysdata.com.craapp.utils;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.MainApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class AssetReader {

    private static final String tag = AssetReader.class.getSimpleName();

    private static long lastRequestTime;
    private static long lastCallTime;

    private AssetReader() {
    }

    public static String readAsset(String fileName) {

        try (InputStream stream = MainApplication.getInstance().getAssets().open(fileName))
        {
            // The buffer is sized from available() and filled by one read; an empty asset gives a
            // zero-length buffer, read returns 0 rather than -1, and the result is an empty
            // string, while an asset that can't be opened gives null.
            byte[] buffer = new byte[stream.available()];

            if (stream.read(buffer) != -1) {
                return new String(buffer, "UTF-8");
            }
        } catch (IOException e) {
            Log.e(tag, e.getMessage());
        }
        return null;
    }

    public static <T> io.reactivex.Observable<T> fromAsset(final String fileName, final Class<T> returnType) {

        long now = new Date().getTime();
        if (lastRequestTime == 0){
            lastRequestTime = now;
        }
        lastRequestTime = now;

        // Nothing is read until subscription, and each subscriber reads and parses the asset
        // again.
        return io.reactivex.Observable.create(emitter -> {
            String assetString = readAsset(fileName);
            Gson gson = GsonFactory.createGson(true);
            T assetObject = gson.fromJson(assetString, returnType);
            emitter.onNext(assetObject);
            emitter.onComplete();
        });
    }


    public static long nextDelay() {
        synchronized (AssetReader.class) {

            long now = new Date().getTime();

            long dd = 500;
            // From Lollipop on the delay is a random value from 500 to 1999 ms; older versions get
            // 500.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                dd = ThreadLocalRandom.current().nextInt(500, 2000);

            long diff = now - lastCallTime;
            if (diff > 0 && diff < 1000) {
                long seconds = diff / 1000L;
                dd += (seconds * 500);
            }
            lastCallTime = now;
            return dd;
        }
    }
}
