/*
 * Checks the app's file provider from outside, through the content resolver that another app would
 * use. A file written to the files folder gets a URI, is registered and can be read exactly once.
 * A registered URI whose path climbs out of the files folder is refused.
 */
package cra.sysdata.com.craapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's provider hands a file of its files folder to another app, once. */
public class MainApplicationProviderTest extends AppTest {

    @Test
    public void providerHandsRegisteredFileOnceAndNothingOutsideFilesFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The bytes are ASCII, so reading them back as ASCII gives the exact same string to
        // compare.
        File pdf = new File(app.getFilesDir(), "polizza.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 polizza".getBytes(StandardCharsets.US_ASCII));
        Uri uri = MainApplicationProvider.getFileUri(pdf);
        MainApplicationProvider.registerUri(app, uri);

        // the viewer app reads the file it was handed
        ContentResolver viewer = app.getContentResolver();
        try (InputStream in = viewer.openInputStream(uri)) {
            assertEquals("%PDF-1.4 polizza", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // The input stream above already consumed the handout, so a second open of the same URI
        // must give null rather than the file.
        assertNull(viewer.openFileDescriptor(uri, "r"));

        // The encoded slashes make the path climb one level above the files folder to a
        // preferences file. Registering it must still not make it openable.
        Uri outside = Uri.parse("content://it.allianz.mycare.provider/..%2Fshared_prefs%2Fx.xml");
        MainApplicationProvider.registerUri(app, outside);
        // The refusal must come as FileNotFoundException. If the call returns null instead, the
        // test reaches fail; any other exception ends the test as an error.
        try {
            viewer.openFileDescriptor(outside, "r");
            fail("a file outside the files folder was handed out");
        } catch (FileNotFoundException expected) {
        }
    }
}
