/*
 * Downloads PDF documents into the app's private files directory. One shared instance comes from
 * getInstance. downloadPdf builds the document URL from the id and calls the static downloadFile
 * inside an Rx map. It turns the returned path, or its absence, into a Resource success or error.
 */
package cra.sysdata.com.craapp.repository;

import android.text.TextUtils;
import android.util.Log;

import cra.sysdata.com.craapp.MainApplication;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.data.resource.Resource;

public class PdfRepository extends BaseRepository {
    private static PdfRepository instance;

    private PdfRepository() {
    }

    public static PdfRepository getInstance() {
        if (instance == null)
            instance = new PdfRepository();
        return instance;
    }

    // Saves the file at the given URL into the app's files directory; returns its path, or null on failure.
    public static String downloadFile(String url, String nome) {
        try {
            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            conn.connect();
            conn.getContentLength();
            // The file name is appended directly to the files directory path, and FileOutputStream
            // replaces any existing file with that name.
            String dest = MainApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + nome;
            InputStream raw = u.openStream();
            // Try-with-resources closes both streams even on error; closing the
            // BufferedInputStream also closes the raw stream it wraps.
            try (InputStream in = new BufferedInputStream(raw,
                    8192);
                 OutputStream out = new FileOutputStream(dest)) {
                byte data[] = new byte[1024];
                int count;
                // The stream is copied in chunks of up to 1024 bytes until read returns -1 at end
                // of stream.
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.flush();
            }

            return dest;
        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e.getMessage()));
        }

        return null;
    }

    public Observable<Resource<String>> downloadPdf(String pdfId) {
        // The URL is built at call time by appending "document/" and the id to the value from
        // getSessionId. The blocking download runs in map, on whichever thread subscribes.
        return Observable.just(MainApplication.getComponent().getSessionId() + "document/" + pdfId)
                .map(c -> {
                    String path = downloadFile(c, pdfId + ".pdf");
                    // downloadFile returns either null or a non-empty path, so this check
                    // separates failure from success.
                    if (!TextUtils.isEmpty(path))
                        return Resource.success(path);
                    return Resource.error("could not download pdf", null);
                });
    }
}
