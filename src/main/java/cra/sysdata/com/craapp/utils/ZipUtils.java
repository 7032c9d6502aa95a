/*
 * Writes a list of files and folders into one zip archive. zipFiles walks the given paths, storing
 * plain files under their bare name and handing folders to zipDirectory, which recurses and names
 * entries relative to the folder's parent. The result is false after any caught exception.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static boolean zipFiles(String[] files, String zipFile){
        File f = new File(zipFile);
        boolean result = true;
        // Parent directories are created only when the zip doesn't exist yet; an existing zip is
        // overwritten by the stream below.
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        }
        BufferedInputStream origin = null;

        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile))))
        {

            byte data[] = new byte[2048];

            for (String file : files) {
                // Null or empty paths are skipped.
                if (!TextUtils.isEmpty(file)) {
                    File fileObj = new File(file);
                    if (fileObj.isDirectory()) {
                        // The parent's path length keeps the folder's own name in entries: for
                        // /data/a/dir holding x.txt, rootLen is 7 and the entry is /dir/x.txt. An
                        // IOException here ends the whole loop through the outer catch.
                        zipDirectory(out, fileObj, fileObj.getParent().length());
                    } else {
                        try (FileInputStream fi = new FileInputStream(file))
                        {
                            origin = new BufferedInputStream(fi, 2048);
                            try {
                                // Only the part after the last slash is kept, so two inputs with
                                // the same file name collide; putNextEntry then throws, which
                                // marks the result false and moves on to the next path.
                                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                                out.putNextEntry(entry);
                                int count;
                                while ((count = origin.read(data, 0, 2048)) != -1) {
                                    out.write(data, 0, count);
                                }
                            } catch (Exception e) {
                                result = false;
                                Log.e("ZipUtils", "zipFiles: ", e);
                            }
                        } catch (Exception e) {
                            result = false;
                            Log.e("ZipUtils", "zipFiles: ", e);
                        }
                    }
                }
            }

        } catch (Exception e) {
            result = false;
            Log.e("ZipUtils", "zipFiles: ", e);
        }
        return result;
    }

    private static void zipDirectory(ZipOutputStream zos, File folder, int rootLen)
            throws IOException {
        File[] files = folder.listFiles();
        // Only files become entries, so empty folders are left out of the archive.
        for (File f : files) {
            if (f.isDirectory()) {
                zipDirectory(zos, f, rootLen);
                continue;
            }
            byte data[] = new byte[2048];
            String filePath = f.getPath();
            String entryName = filePath.substring(rootLen);
            try (FileInputStream fi = new FileInputStream(filePath)) {
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                ZipEntry entry = new ZipEntry(entryName);
                zos.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    zos.write(data, 0, count);
                }
            }
        }
    }
}
