/*
 * Prepares images picked by URI for upload or display. compressFile decodes an image with a sample
 * factor derived from a 1500 px limit through decodeSampledBitmap, turns it upright from its EXIF
 * orientation, and writes it as a JPEG at quality 60 into the app cache directory.
 * normalizeImageForUri instead loads the full bitmap, applies rotateBitmap for all eight EXIF
 * orientation values and writes the result back over the same URI at quality 90. getExifRotation
 * only reports the angle. The rotate helpers recycle the bitmap they are given when they create a
 * new one, so callers must use only the returned bitmap afterwards.
 */
package cra.sysdata.com.craapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();
    /**
     * Lower-case suffixes checked by isImageFile; the first entry, .jpg, is appended to cache file
     * names that end in none of them.
     */
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".png", ".gif", ".jpeg"};

    /**
     * Ignores null and swallows any Throwable from close, so a finally block can't replace the
     * method's result or its original exception.
     */
    private static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Returns the absolute path of the compressed copy, or null on any IOException, including
     * FileNotFoundException from opening the URI in decodeSampledBitmap.
     */
    public static String compressFile(final Context context, final Uri uri) {

        try {
            String path = uri.getPath();
            // The cache file is named after the last path segment of the URI, so two URIs ending
            // in the same segment share one cache file and the later call overwrites the earlier
            // one.
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            File cacheDir = context.getCacheDir();
            if (!isImageFile(fileName)) {
                // Example: a segment 'image:42' becomes 'image:42.jpg', while 'Photo.PNG' passes
                // isImageFile and keeps its .PNG name even though the bytes written below are
                // JPEG.
                fileName = fileName + IMAGE_EXTENSIONS[0];
            }
            String filePath = cacheDir + File.separator + fileName;
            final File file = new File(filePath);
            // The output file is created when this stream opens, before decoding, so it already
            // exists, empty, if decoding then throws.
            try (FileOutputStream outputFile = new FileOutputStream(file);
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {

                Bitmap bitmap;
                // Compress image
                bitmap = decodeSampledBitmap(context, uri, 1500);
                // Rotation runs on the already downsampled bitmap, so the rotated copy is only as
                // large as the reduced image.
                bitmap = rotateBitmapByExif(context, bitmap, uri);
                // A null bitmap skips compression and leaves the buffer empty, so an empty file is
                // written and its path is still returned.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    // Safe to recycle here because the pixels are fully captured in the byte
                    // buffer.
                    bitmap.recycle();
                }

                // Write to file
                outputStream.writeTo(outputFile);
            }
            Log.i(TAG, "after: " + file.length() / 1024 + " kb.");
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "compressFile: ", e);
        }
        return null;
    }

    /**
     * Decodes in two passes over two separate streams: the first reads only the dimensions into
     * options, the second decodes pixels with the sample size computed from them. Returns null
     * when the second stream can't be opened or the data can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(final Context context, final Uri uri, final int maxSize) throws FileNotFoundException {

        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream imageStream = resolver.openInputStream(uri);
        if (imageStream != null) {
            try {
                BitmapFactory.decodeStream(imageStream, null, options);
                imageStream.close();
            } catch (IOException ioe) {
                Log.e(TAG, "Error closing input stream");
            }
        }

        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        // The factor is the longer side divided by maxSize, rounded to nearest: 4000x3000 with
        // maxSize 1500 gives round(2.67) = 3, while 2000x1000 gives round(1.33) = 1, so that image
        // is not reduced at all.
        if (height > maxSize || width > maxSize) {
            if (width > height) {
                sampleSize = Math.round((float) width / (float) maxSize);
            } else {
                sampleSize = Math.round((float) height / (float) maxSize);
            }
        }

        // Must be reset, otherwise the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        InputStream imageStream2 = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = null;
        if (imageStream2 != null) {
            try {
                bitmap = BitmapFactory.decodeStream(imageStream2, null, options);
                imageStream2.close();
            } catch (IOException ioe) {
                Log.e(TAG, "Error closing input stream");
            }
        }

        return bitmap;
    }

    /**
     * get exif orientation
     *
     * @param uri image uri
     * @return 1 -> 0¨, 6 -> 90¨, 3 -> 180¨, 8 -> 270¨.
     */
    public static int getExifRotation(final Context context, final Uri uri) {
        // Only the pure rotations 3, 6 and 8 map to a non-zero angle; mirrored values 2, 4, 5 and
        // 7, a missing tag, a null URI or any exception all give 0.
        int rotate = 0;
        if (uri == null) {
            return rotate;
        }
        // Attempt to detect camera photo orientation
        InputStream inputStream = null;
        try {
            context.getContentResolver().notifyChange(uri, null);
            inputStream = context.getContentResolver().openInputStream(uri);
            ExifInterface exif = null;

            // Above API 23, or for a content uri, EXIF is read from the stream. Otherwise at 23 and
            // below the uri path is used as a file path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                if (inputStream != null) {
                    exif = new ExifInterface(inputStream);
                }
            } else {
                final String path = uri.getPath();
                if (path != null) {
                    exif = new ExifInterface(path);
                }
            }
            // Stays at 1 (normal) when no ExifInterface could be created.
            int orientation = 1;
            if (exif != null) {
                orientation = exif.getAttributeInt("Orientation", 1);
            }

            switch (orientation) {
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
                case 1:
                default:
                    rotate = 0;
            }
            Log.i(TAG, "Exif orientation: " + orientation);
            Log.i(TAG, "Rotate value: " + rotate);
        } catch (Exception e) {
            Log.e(TAG, "Error during execute getCameraPhotoOrientation", e);
        } finally {
            // Runs on both paths so the stream opened above is released even when ExifInterface
            // throws.
            closeQuietly(inputStream);
        }

        return rotate;
    }


    /**
     * Case-insensitive suffix test: 'IMG.JPEG' matches via .jpeg and 'a.webp' does not; a null
     * path throws.
     */
    public static boolean isImageFile(String path) {
        for (String ext : IMAGE_EXTENSIONS) {
            if (path.toLowerCase().endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Normalizes image rotation to ensure image is displayed in portrait.
     *
     * @param context application context.
     * @param uri     image file.
     */
    public static void normalizeImageForUri(final Context context, final Uri uri) {
        InputStream inputStream = null;
        try {
            Log.d(TAG, "URI value = " + uri.getPath());
            inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap;
            if (inputStream != null) {
                ExifInterface exif = new ExifInterface(inputStream);
                Log.d(TAG, "Exif value = " + exif);
                // Default 0 here, unlike 1 elsewhere, but both reach rotateBitmap's
                // unchanged-source branch, so a missing tag leaves the image untouched.
                int orientation = exif.getAttributeInt("Orientation", 0);

                // Loads the full-resolution bitmap through its own stream; the stream above is
                // used only for EXIF.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                Bitmap correctBmp = rotateBitmap(bitmap, orientation);

                // rotateBitmap returns the same object for orientation 1 or unknown values and
                // null on out-of-memory, so the URI is rewritten only when a new, transformed
                // bitmap exists.
                if (correctBmp != null && !bitmap.equals(correctBmp)) {
                    saveBitmapToFile(context, correctBmp, uri);
                }
            } else {
                Log.e(TAG, "inputStream is null");
            }
        } catch (IOException e) {
            Log.e(TAG, "normalizeImageForUri ", e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Rotate image to selectImages EXIF.
     *
     * @param source image bitmap.
     * @param angle  EXIF orientation value.
     * @return rotated image bitmap, the original image for an unknown orientation, null if out of memory.
     */
    public static Bitmap rotateBitmap(final Bitmap source, final int angle) {
        Matrix matrix = new Matrix();
        // Each case builds the transform for one EXIF orientation value: 2 mirrors horizontally, 3
        // turns 180 degrees, 6 and 8 turn by 90 and -90, and 4, 5 and 7 combine a rotation with a
        // horizontal mirror applied after it.
        switch (angle) {
            case 1:
                return source;
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return source;
        }

        try {
            // On success the source is recycled, so callers must switch to the returned bitmap; on
            // OutOfMemoryError the source is left intact and null is returned.
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "rotateBitmap: ", e);
            return null;
        }
    }

    /**
     * Rotate bitmap using degrees.
     *
     * @param source  image bitmap.
     * @param degrees rotation in degrees.
     * @return rotated image bitmap.
     */
    private static Bitmap rotateBitmapDegrees(final Bitmap source, final int degrees) {
        // Always recycles the source and has no out-of-memory handling, so an OutOfMemoryError
        // from createBitmap reaches the caller.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return bmRotated;
    }

    /**
     * Rotate image using EXIF.
     *
     * @param source image bitmap.
     * @param uri    image file.
     * @return rotated image bitmap.
     * @throws IOException exception.
     */
    private static Bitmap rotateBitmapByExif(final Context context, final Bitmap source, final Uri uri) throws IOException {
        // Uses the same stream-or-path choice as getExifRotation but applies the turn directly:
        // orientations 6, 3 and 8 rotate by 90, 180 and 270 degrees; mirrored and unknown values
        // return the source unchanged.
        ExifInterface exif = null;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                if (inputStream != null) {
                    exif = new ExifInterface(inputStream);
                }
            } else {
                final String path = uri.getPath();
                if (path != null) {
                    exif = new ExifInterface(path);
                }
            }
        }

        int orientation = 1;
        if (exif != null) {
            orientation = exif.getAttributeInt("Orientation", 1);
        }
        switch (orientation) {
            case 6:
                return rotateBitmapDegrees(source, 90);
            case 3:
                return rotateBitmapDegrees(source, 180);
            case 8:
                return rotateBitmapDegrees(source, 270);
            default:
                return source;
        }
    }

    /**
     * Save bitmap to file.
     *
     * @param context application context.
     * @param bitmap  image bitmap.
     * @param uri     image file.
     */
    private static void saveBitmapToFile(final Context context, final Bitmap bitmap, final Uri uri) {
        // A null URI does nothing and leaves the bitmap unrecycled; otherwise the bitmap is
        // recycled in finally whether or not writing succeeded, so the caller must not touch it
        // afterwards.
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = context.getContentResolver().openOutputStream(uri);

                if (outputStream != null) {
                    // Written as JPEG at quality 90 over the original content, whatever format it
                    // had before.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException e) {
                Log.e(TAG, "saveBitmapToFile: ", e);
            } finally {
                closeQuietly(outputStream);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }
}
