/*
 * Serves files from the app's files directory as content URIs, each good for a single read.
 * registerUri inserts the URI string into a static map. openFile serves only a URI found there,
 * removes it before opening, and resolves the path so it stays strictly inside the files
 * directory. Queries, types and updates are not supported.
 */
package cra.sysdata.com.craapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainApplicationProvider extends ContentProvider {

    /**
     * Static and concurrent, so registrations made through the resolver and reads arriving on
     * binder threads share one set. The key is the exact URI string.
     */
    private static Map<String, Boolean> pendingFiles = new ConcurrentHashMap<>();

    /**
     * setFlags replaces any other flags. The read grant lets the PDF viewer open this provider's
     * URI.
     */
    public static Intent createPdfViewIntent(Uri pdfUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Uri getFileUri(File file) {
        return Uri.parse("content://it.allianz.mycare.provider" + File.separator + file.getName());
    }

    /**
     * Goes through the ContentResolver so that the entry is stored by this provider's insert.
     */
    public static void registerUri(Context context, Uri uri) {
        context.getContentResolver().insert(uri, null);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Registers the URI for one later openFile. The values are ignored.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String key = uri.toString();
        pendingFiles.put(key, true);
        return null;
    }

    /**
     * Called by openFile to use up a registration. It always reports 0 rows.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String key = uri.toString();
        pendingFiles.remove(key);
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String key = uri.toString();
        if (pendingFiles != null && pendingFiles.containsKey(key) && pendingFiles.get(key)) {
            delete(uri, null, null);
            return ParcelFileDescriptor.open(resolveInFilesDir(getContext().getFilesDir(), uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        return null;
    }

    /**
     * Canonicalizing both paths resolves ".." and symbolic links. Because a separator is appended
     * to the base before the prefix check, the base directory itself and sibling names such as
     * "files2" are rejected. An IOException during resolution is reported as
     * FileNotFoundException.
     */
    private static File resolveInFilesDir(File baseDir, String path) throws FileNotFoundException {
        File canonicalBase;
        File file;
        try {
            canonicalBase = baseDir.getCanonicalFile();
            file = new File(canonicalBase, path).getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException(path);
        }
        if (!file.getPath().startsWith(canonicalBase.getPath() + File.separator)) {
            throw new FileNotFoundException(path);
        }
        return file;
    }
}
