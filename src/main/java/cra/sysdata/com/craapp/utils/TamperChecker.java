/*
 * Checks whether the running app has been altered. isApkTampered compares a Base64 SHA digest of
 * each signing certificate with the apk_signature string resource, isDexTampered compares the CRC
 * recorded for classes.dex in the installed APK with the dex_crc resource, and isDebuggable reads
 * the debuggable flag. isTampered combines whichever checks are requested with the debuggable
 * flag, and any positive result makes it true.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import it.allianz.mycare.R;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TamperChecker {

    private static final String TAG = TamperChecker.class.getSimpleName();
    private Context context;

    public TamperChecker(Context context) {
        this.context = context;
    }

    public boolean isTampered(boolean checkApk, boolean checkDex) {
        // Evaluated first and unconditionally, so a debuggable build counts as tampered whatever
        // the flags.
        boolean debuggable = isDebuggable();

        if (checkApk && checkDex) {
            // The || short-circuits: when the APK check already reports tampering, the dex check
            // is not run.
            return isApkTampered() || isDexTampered() || debuggable;
        } else if (checkApk) {
            boolean apkTampered = isApkTampered();

            return apkTampered || debuggable;
        } else if (checkDex) {
            boolean dexTampered = isDexTampered();

            return dexTampered || debuggable;
        }

        return debuggable;
    }

    public boolean isDebuggable() {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public boolean isApkTampered() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 
                    PackageManager.GET_SIGNATURES);
            // Returns false as soon as any one signature's digest matches; no match, a failed
            // package lookup or any other exception ends in true.
            for (Signature signature : info.signatures) {
                byte[] signatureBytes = signature.toByteArray();

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signatureBytes);
                // NO_WRAP keeps the encoded digest on one line so it can equal the single-line
                // resource string exactly.
                String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                Log.d(TAG, "APK SIGNATURE: " + currentSignature);

                if (context.getString(R.string.apk_signature).equals(currentSignature)) {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isApkTampered: ", e);
        }

        return true;
    }

    /**
     * Compares the CRC stored in the zip entry for classes.dex with the resource value. An
     * IOException opening the APK, or an APK without classes.dex, leaves the result true.
     */
    public boolean isDexTampered() {
        // Parsed before the try, so a resource that isn't a decimal long throws
        // NumberFormatException out of this method rather than returning true.
        long expectedCrc =
            Long.parseLong(context.getString(R.string.dex_crc));

        boolean tampered = true;
        try (ZipFile zipFile = new ZipFile(context.getPackageCodePath())) {
            ZipEntry classesDex = zipFile.getEntry("classes.dex");
            if (classesDex == null) {
                throw new IOException("no classes.dex in " + context.getPackageCodePath());
            }
            Log.d(TAG, "DEX CRC: " + classesDex.getCrc());
            // getCrc returns the CRC recorded in the zip entry's metadata, not one recomputed from
            // the entry's bytes.
            long actualCrc = classesDex.getCrc();
            tampered = actualCrc != expectedCrc;
        } catch (IOException e) {
            Log.e(TAG, "classes.dex not found: probably is tampered", e);
        }

        return tampered;
    }
}
