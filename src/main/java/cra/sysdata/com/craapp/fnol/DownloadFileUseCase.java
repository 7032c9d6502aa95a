/*
 * Downloads a document as a PDF into the app's files directory and reports where it landed.
 * createBundle packs the document type, key and a jump flag. buildUseCaseObservable validates
 * them, takes and clears the session's auth info id to name the local file, deletes any earlier
 * copy and requests the document from FnolRepository. The map streams the body to disk and wraps
 * the path, a cancelled flag and the jump flag in a SessionInfo that is always emitted as success.
 * A failed download shows up as a null location rather than as a stream error.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;

import app.data.resource.Resource;
import app.arch.core.usecase.ObservableUseCase;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.SessionInfo;

import app.session.store.FormContext;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadFileUseCase extends ObservableUseCase<Resource<SessionInfo>> {

    private final static Logger LOG = LoggerFactory.getLogger(DownloadFileUseCase.class);

    public static Bundle createBundle(String type, String ciai, boolean action) {
        Bundle extras = new Bundle(3);
        extras.putString("DownloadFileUC.Bundle.DocumentType", type);
        extras.putString("DownloadFileUC.Bundle.DocumentKey", ciai);
        extras.putBoolean("DownloadFileUC.Bundle.Jump", action);
        return extras;
    }

    public DownloadFileUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    /**
     * All three keys must be present; the jump flag only needs to exist, since false is a valid
     * value for it.
     */
    private boolean hasRequiredArgs(Bundle arguments) {
        if (arguments == null) {
            return false;
        }

        String d = arguments.getString("DownloadFileUC.Bundle.DocumentType", null);
        if (d == null) {
            return false;
        }
        d = arguments.getString("DownloadFileUC.Bundle.DocumentKey", null);
        if (d == null) {
            return false;
        }
        if (!arguments.containsKey("DownloadFileUC.Bundle.Jump")) {
            return false;
        }
        return true;
    }

    @Override
    protected Observable<Resource<SessionInfo>> buildUseCaseObservable(Bundle arguments) {

        // Missing arguments end the stream with an error here, whereas the other use cases in this
        // package emit an error resource.
        if (!hasRequiredArgs(arguments)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final AppData session = SessionHolder.getInstance().getSession();
        final String owner = session.getUserId();
        // The auth info id is read and then cleared from the session. A second call without new
        // auth info therefore names the file from a null id; String.valueOf turns that into the
        // text null, giving null.pdf.
        Long authorization = session.getAuthInfo() != null ? session.getAuthInfo().getId() : null;
        if (session.getAuthInfo() != null) {
            session.setAuthInfo(null);
        }
        final String type = arguments.getString("DownloadFileUC.Bundle.DocumentType");
        final String ciai = arguments.getString("DownloadFileUC.Bundle.DocumentKey");
        final String remoteFile = String.valueOf(authorization);
        final String path = MainApplication.getInstance().getFilesDir() + File.separator + remoteFile + ".pdf";
        final boolean jump = arguments.getBoolean("DownloadFileUC.Bundle.Jump");

        // Removing the previous file first means the existence check after the copy only sees
        // bytes from this download.
        final File last = new File(path);
        if (last.exists()) {
            try {
                last.delete();
            } catch (Exception ex) {
                LOG.error("can't delete last downloaded file " + ex);
            }
        }
        FormContext workflowContext = session.getLocationData();
        // Without a workflow context, or without entry 11 in it, the id passed to the repository
        // is 0.
        long itiId = workflowContext != null ? workflowContext.getValueOr(11, Long.class, 0L) : 0;
        return FnolRepository.getInstance().downloadDocument(owner, type, ciai, itiId, "")
                .map(responseBody -> {
                            String location = null;
                            boolean cancelled = false;
                            try {
                                final File storage = new File(path);
                                // Parent directories and the empty file are created up front so
                                // the path exists before FileOutputStream opens it. A failure here
                                // jumps to the outer catch and leaves location null.
                                if (!storage.exists()) {
                                    storage.getParentFile().mkdirs();
                                    storage.createNewFile();
                                }
                                InputStream is = null;
                                OutputStream os = null;
                                long total;
                                long current;
                                try {
                                    final byte[] buffer = new byte[4096];
                                    total = responseBody.contentLength();
                                    current = 0;
                                    is = responseBody.byteStream();
                                    os = new FileOutputStream(storage);
                                    int read = 0;
                                    // Copies the body in 4096-byte chunks, logging the running
                                    // byte count against the reported content length after each
                                    // chunk.
                                    while ((read = is.read(buffer)) != -1) {
                                        os.write(buffer, 0, read);
                                        current += read;

                                        LOG.debug(String.format("file download: %d of %d", current, total));
                                    }
                                    os.flush();
                                } catch (Exception e) {
                                    LOG.error("error during download ", e);
                                    last.delete();
                                    if (e instanceof InterruptedIOException) {
                                        cancelled = true;
                                    }
                                } finally {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (os != null) {
                                        os.close();
                                    }
                                }
                                if (storage.exists()) {
                                    location = storage.getAbsolutePath();
                                }
                            } catch (IOException e) {
                                // failing to create the file or to close the streams leaves no location
                            }
                            // The status key is always the ok key, and the session id carries the
                            // file's base name, for example null when no auth id was present.
                            final SessionInfo output = new SessionInfo(location, cancelled, jump);
                            output.setStatusKey("base.status.ok");
                            output.setSessionId(remoteFile);
                            return Resource.success(output);
                        }
                );
    }
}
