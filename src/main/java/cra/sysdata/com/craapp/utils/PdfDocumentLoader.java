/*
 * Opens a PDF file with MuPDF and returns null instead of throwing when opening fails, including
 * when memory runs out.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;

import com.artifex.mupdfdemo.MuPDFCore;

import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

public class PdfDocumentLoader {
    private static final AppLogger LOGGER = AppLoggerFactory.getLogger(PdfDocumentLoader.class);
    private PdfDocumentLoader(){}

    public static MuPDFCore openDocument(Context context, String path) {
        LOGGER.debug("Trying to open " + path);
        try {
            return new MuPDFCore(path);
        } catch (Exception e) {
            LOGGER.error("Error during opening " + path, e);
            return null;
        } catch (OutOfMemoryError e) {
            LOGGER.error("OutOfMemoryError during opening" + path, e);
            return null;
        }
    }
}
