/*
 * Builds a mail-compose intent that can carry a zip of the app's diagnostics. Both package-level
 * entry points go through createLogArchiveUri, which gathers the log folder, a fixed-path
 * screenshot and the database, zips them into the external files dir and returns a FileProvider
 * uri. buildEmailIntent then fills in recipients, subject and text. It adds the stream and read
 * grant only when that uri is non-null, so a failed or empty archive still yields a plain mail
 * intent.
 */
package cra.sysdata.com.craapp.utils.bugreport;

import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.utils.ZipUtils;
import cra.sysdata.com.craapp.utils.DateUtils;

import ch.qos.logback.core.FileAppender;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Extending ContextWrapper makes getApplicationContext and the FileProvider call use the context
 * passed to the constructor.
 */
public final class BugReportMailer extends ContextWrapper {
    public BugReportMailer(final Context baseContext) {
        super(baseContext);
    }

    /**
     * With a null uri no screenshot is looked for, so the archive can hold only the log folder and
     * the database.
     */
    Intent createEmailIntent(final String[] recipients, final String subject, final String text) {
        return this.buildEmailIntent(recipients, subject, text, this.createLogArchiveUri(null));
    }

    /**
     * The uri's contents are never read; it only acts as a switch that turns on inclusion of the
     * fixed latest-screenshot.jpg path.
     */
    Intent createEmailIntentWithAttachment(final String[] recipients, final String subject, final String text,
                                           final Uri uri) {
        return this.buildEmailIntent(recipients, subject, text, this.createLogArchiveUri(uri));
    }

    private Intent buildEmailIntent(final String[] recipients, final String subject, final String text, final Uri uri) {
        // SENDTO with a bare mailto uri limits the resolving apps to mail clients; recipients
        // travel as a String array in the extra.
        final Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        // A new, cleared task, so the intent can be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (uri != null) {
            // Grants the receiving mail app read access to the archive uri; the ClipData
            // carries that grant to the stream extra.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("bug-report", uri));
            intent.putExtra("android.intent.extra.STREAM", uri);
        }
        return intent;
    }

    // Zips the log folder, the latest screenshot (when a screenshot uri is given) and the database
    // into the external files dir and returns a shareable uri for the archive.
    private Uri createLogArchiveUri(final Uri uri) {
        final File reportFile = this.findReportFile();
        final File databaseFile = this.getDatabaseFile();
        File screenshotFile = null;
        if (uri != null) {
            // This is an identity check, so only the shared Uri.EMPTY constant skips the
            // screenshot.
            if (uri != Uri.EMPTY) {
                screenshotFile = new File(MainApplication.getInstance().getApplicationContext().getFilesDir() + File.separator + "bugshaker-internal" + File.separator + "latest-screenshot.jpg");
            }
        }

        final List<String> list = new ArrayList<String>();

        if (reportFile != null && reportFile.exists()) {
            // The directory holding the log file is added rather than the file itself.
            list.add(reportFile.getParent());
        }
        if (screenshotFile != null && screenshotFile.exists()) {
            list.add(screenshotFile.getAbsolutePath());
        }
        if (databaseFile != null && databaseFile.exists()) {
            list.add(databaseFile.getAbsolutePath());
        }
        // When none of the three files exists, nothing is zipped and null is returned.
        if (!list.isEmpty()) {
            final String[] array = new String[list.size()];
            list.toArray(array);

            // The pattern avoids colons and slashes so it is usable in a file name; two reports in
            // the same second get the same name.
            final DateFormat format = DateUtils.createFormat("dd-MM-yyyy_HH_mm_ss");
            final File externalFilesDir = this.getApplicationContext().getExternalFilesDir(null);
            String archivePath = null;
            // getExternalFilesDir returns null when shared storage is unavailable; archivePath
            // then stays null and the method returns null.
            if (externalFilesDir != null) {
                archivePath = externalFilesDir.getAbsolutePath() + File.separator + "log_" + format.format(new Date()) + ".zip";
            }

            if (!TextUtils.isEmpty(archivePath) && ZipUtils.zipFiles(array, archivePath)) {
                // The authority must match a FileProvider declared for this app, otherwise
                // getUriForFile throws IllegalArgumentException.
                return FileProvider.getUriForFile(this, "it.allianz.mycare.fileprovider", new File(archivePath));
            }
        }
        return null;
    }

    private File getDatabaseFile() {
        // ".db" is appended to the path resolved for "cra_database", so the file checked is
        // cra_database.db in the app's databases directory.
        return new File(MainApplication.getInstance().getApplicationContext().getDatabasePath("cra_database").getAbsolutePath() + ".db");
    }

    // Returns the file of the last file-based log appender found on any logger, or null.
    private File findReportFile() {
        FileAppender appender = null;
        // The cast requires SLF4J to be bound to logback; with another binding it throws
        // ClassCastException.
        for (final ch.qos.logback.classic.Logger logger : ((ch.qos.logback.classic.LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory()).getLoggerList()) {
            final Iterator<ch.qos.logback.core.Appender<ch.qos.logback.classic.spi.ILoggingEvent>> iterator = logger.iteratorForAppenders();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (next instanceof FileAppender) {
                    appender = (FileAppender) next;
                }
            }
        }
        if (appender != null) {
            return new File(appender.getFile());
        }
        return null;
    }
}
