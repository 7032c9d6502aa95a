/*
 * Copies an app asset into the cache directory and exposes the copy as a file Uri, using a
 * stream-copy helper that closes both streams. It also extracts the last segment of a path.
 * Failures surface as IOException or FileNotFoundException.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.LoggerFactory;

public class FileUtils {
  static {
    LoggerFactory.getLogger(FileUtils.class);
  }

  private FileUtils() {
  }

  /**
   * Copies in 1024-byte chunks until read returns -1, overwriting destFile. The finally block
   * closes both streams even when the copy throws, so callers must not reuse sourceStream.
   */
  public static void copyStream(InputStream sourceStream, File destFile)
          throws IOException {
    OutputStream destinationStream = null;
    try {
      destinationStream = new FileOutputStream(destFile);

      byte[] buffer = new byte[1024];
      int length;
      while ((length = sourceStream.read(buffer)) != -1) {
        destinationStream.write(buffer, 0, length);
      }

    } finally {
      if(sourceStream != null){
        try {
          sourceStream.close();
        } finally {
          if(destinationStream != null){
            destinationStream.close();
          }
        }
      }
      if(destinationStream != null){
        destinationStream.close();
      }
    }

  }

  private static File copyAssetToCache(Context context, String assetName)
          throws IOException {
    File cacheDir = context.getCacheDir();
    // The name adds "-pdfview.pdf" to the asset name, so asset "guide" becomes guide-pdfview.pdf
    // in the cache directory. Each call rewrites the copy.
    File outFile = new File(cacheDir, assetName + "-pdfview.pdf");
    AssetManager assetManager = context.getAssets();
    InputStream assetStream = assetManager.open(assetName);

    copyStream(assetStream, outFile);

    return outFile;
  }

  /**
   * Any IOException, including a missing asset, is reported as FileNotFoundException naming the
   * asset, without the original cause attached.
   */
  public static Uri getAssetPdfUri(Context context, String assetName) throws FileNotFoundException {
    try {
      File copy = copyAssetToCache(context, assetName);
      return getFileUri(copy);
    } catch (IOException e) {
      throw new FileNotFoundException(assetName + " does not exist.");
    }
  }

  public static Uri getFileUri(File file) throws FileNotFoundException {
    if (file.exists()) {
      return Uri.fromFile(file);
    }
    throw new FileNotFoundException(file.getAbsolutePath() + " does not exist.");
  }

  /**
   * Takes everything after the last separator: "a/b/c.pdf" gives "c.pdf", and "name" gives "name"
   * because -1 + 1 is 0. A trailing separator, as in "a/b/", leaves an empty name and returns
   * null.
   */
  public static String getFileName(String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }

    String fileName = path.substring(path.lastIndexOf(File.separator) + 1);
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }

    return fileName;
  }
}
