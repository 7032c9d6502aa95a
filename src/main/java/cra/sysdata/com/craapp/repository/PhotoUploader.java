/*
 * Compresses an image file to JPEG and uploads it as a multipart request through the profile API.
 * uploadFile ties the photo to a serial through uploadPhoto, and uploadImage sends it as a profile
 * update. Both wrap the call in a NetworkBoundResource that always fetches and never persists. The
 * response is mapped to a success that carries the original photo path, not server data. The file
 * is decoded and compressed when the fromNetwork supplier builds the request, through the shared
 * static compressImage.
 */
package cra.sysdata.com.craapp.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

public class PhotoUploader extends BaseRepository {

    /**
     * Singleton instance of the class
     */
    private static PhotoUploader instance;

    private static final Logger logger = LoggerFactory.getLogger(PhotoUploader.class);

    /**
     * Constructor method
     */
    private PhotoUploader() {
    }

    /**
     * Create an instance of the class and return it
     *
     * @return the instance of the repository
     */
    public static PhotoUploader getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (PhotoUploader.instance == null) {
            PhotoUploader.instance = new PhotoUploader();
        }
        return PhotoUploader.instance;
    }

    /**
     * Holds the most recently decoded bitmap and is shared by all callers, which is why
     * compressImage is synchronized.
     */
    private static Bitmap bitmap;

    public static synchronized byte[] compressImage(File file, int quality) {
        // A null file, or one BitmapFactory can't decode, yields this zero-length array, and the
        // upload then sends an empty image body.
        byte[] result = new byte[0];
        if (file != null) {
            PhotoUploader.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (PhotoUploader.bitmap != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Bitmap.compress takes a quality from 0 to 100. createImageBody passes 30, which
                // trades detail for a smaller upload.
                PhotoUploader.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                result = bytes.toByteArray();
                try {
                    bytes.close();
                } catch (IOException e) {
                    // A failed close is only logged, since the bytes were already copied into
                    // result.
                    PhotoUploader.logger.error("Error compressing capture", e);
                }
                if (PhotoUploader.bitmap != null) {
                    // Recycling frees the pixel memory once the JPEG bytes are copied, so the
                    // shared field must not be drawn from afterwards.
                    PhotoUploader.bitmap.recycle();
                }
            }
        }
        return result;
    }

    private MultipartBody.Part buildFilePart(File file) {
        // The part is sent under the form field "file" and keeps the file's own name.
        return MultipartBody.Part.createFormData("file", file.getName(), this.createImageBody(file));
    }

    private RequestBody createImageBody(File file) {
        byte[] fileBody = PhotoUploader.compressImage(file, 30);
        return RequestBody.create(MediaType.parse("image/*"), fileBody);
    }

    /**
     * Upload the photo to the service
     *
     * @return photo uploaded
     */
    private Observable<Resource<String>> uploadNamedPhoto(String serial, RequestBody image, File file, String photoImei) {
        AppData session = SessionHolder.getInstance().getSession();
        // The session is read when the request is built. Whatever the server returns is discarded,
        // and photoImei, the original path, becomes the success value.
        return this.api.profileApi().uploadPhoto(session.getUserId(), "android",
                "1.9.4", RetrofitApiProvider.locale, session.getSerialNumber(), serial, image,
                this.buildFilePart(file)).map(uploadResultDetails -> Resource.success(photoImei));
    }

    /**
     * Upload the photo to the service
     *
     * @return photo uploaded
     */
    private Observable<Resource<String>> uploadPhoto(RequestBody image, File file, String photoImei) {
        AppData session = SessionHolder.getInstance().getSession();
        return this.api.profileApi().updateProfile(session.getUserId(), "android",
                "1.9.4", RetrofitApiProvider.locale, session.getSerialNumber(), image,
                this.buildFilePart(file)).map(uploadResultDetails -> Resource.success(photoImei));
    }

    /**
     * Upload the selected photo to the server according to the specified serial number
     *
     * @param serial number to associate
     * @param photo  to upload
     * @return a resource with the photo uploaded
     */
    public Observable<Resource<String>> uploadFile(String photo, String serial) {
        File fileImageProfile = new File(photo);
        // A plain form part holding the text "image", sent next to the compressed file part.
        RequestBody image = RequestBody.create(MultipartBody.FORM, "image");

        // Always fetches and never persists, so each subscription uploads again and nothing is
        // cached locally.
        return new NetworkBoundResource.Builder<String>()
                .fetchWhen(uploadResultDetails -> true)
                .persistWhen((NetworkBoundResource.Builder.Predicate<String>) uploadResultDetails -> false)
                .fromNetwork(() -> this.uploadNamedPhoto(serial, image, fileImageProfile, photo))
                .build();
    }

    /**
     * Upload the selected photo to the server
     *
     * @param photo to upload
     * @return a resource with the photo uploaded
     */
    public Observable<Resource<String>> uploadImage(String photo) {
        File fileImageProfile = new File(photo);
        RequestBody image = RequestBody.create(MultipartBody.FORM, "image");

        return new NetworkBoundResource.Builder<String>()
                .fetchWhen(uploadResultDetails -> true)
                .persistWhen((NetworkBoundResource.Builder.Predicate<String>) uploadResultDetails -> false)
                .fromNetwork(() -> this.uploadPhoto(image, fileImageProfile, photo))
                .build();
    }

}
