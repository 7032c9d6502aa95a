/*
 * Lets a subclass activity get a picture from the camera or the gallery, rotate it upright and
 * hand a re-encoded file to a registered callback. showImagePicker opens a two-button dialog
 * tagged with the caller's name. The bus delivers the click to onConsumeSDDialogFragmentEvent,
 * which checks permissions and starts the camera (request 100) or the gallery chooser (request
 * 101). onActivityResult sends a successful result to saveCapturedImage or saveGalleryImage. Each
 * reads the EXIF orientation, decodes a sampled bitmap, rotates it, writes a JPEG into a new
 * timestamped file and calls the callback, so setCallback must run before a pick completes.
 * imageFile is the state shared between launch and result, and it is kept across activity
 * recreation.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.ImageUtils;
import cra.sysdata.com.craapp.utils.TextViewUtils;

import it.allianz.mycare.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public abstract class ImagePickerActivity extends BaseCraActivity {
    String imageName;
    /**
     * Millisecond time plus imageName, e.g. a time of 1234 gives 1234_tempImageName.jpeg, so
     * successive pictures get distinct files in the images directory.
     */
    String uniqueFileName;
    /**
     * Where the camera is told to write, then replaced by the re-encoded output file; set to null
     * when a pick is cancelled.
     */
    File imageFile;
    /**
     * Simple class name of the activity passed to showImagePicker, used as the dialog type so that
     * only clicks from that dialog are acted on.
     */
    private String callerName;
    private FileCallback callback;

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            imageFile = new File(path);
        }
    }

    public void showImagePicker(View v, FragmentActivity fragment) {
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "take_picture");
        callerName = fragment.getClass().getSimpleName();

        // callerName is passed as the dialog's type; onConsumeSDDialogFragmentEvent compares
        // against it to filter button events.
        SDDialogActivity.showDialog(fragment, R.drawable.ic_camera_white, getString(R.string.image_picker_title), null, v, getString(R.string.image_picker_from_gallery), getString(R.string.image_picker_take_picture), R.drawable.ic_camera_white, R.drawable.ic_gallery_white, callerName, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Codes match launchCamera (100) and launchGallery (101); a cancelled or failed result
        // clears imageFile, and any other request code is ignored here.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    saveCapturedImage();
                } else {
                    imageFile = null;
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    saveGalleryImage(intent);
                } else {
                    imageFile = null;
                }
                break;
        }
    }

    @bus.annotation.Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent event) {
        if (event.getCode() == 100) {
            if (!hasCameraPermissions()) {
                return;
            }
            launchCamera();
        } else if (event.getCode() == 101) {
            if (!canReadStorage()) {
                return;
            }
            launchGallery();
        }
    }

    @bus.annotation.Subscribe
    @Override
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent event) {
        // Button 3 starts the camera path and button 2 the gallery path; other buttons and events
        // tagged for another caller are ignored.
        if (event.isType(callerName)) {
            if (event.getButtonId() == 3) {
                handleImageSource(true);
            } else if (event.getButtonId() == 2) {
                handleImageSource(false);
            }
        }
    }

    @bus.annotation.Subscribe
    @Override
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    protected boolean canReadStorage() {
        // Below Marshmallow reading storage is always allowed. From Marshmallow on, permission 5
        // is required.
        return !DeviceUtils.isAtLeastMarshmallow() || checkPermission(REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY);
    }

    public boolean hasCameraPermissions() {
        // The camera path needs both the camera and the external storage permission from
        // Marshmallow on; below it the check always passes.
        return !DeviceUtils.isAtLeastMarshmallow() || (checkPermission(REQUEST_CODE_PERMISSION_CAMERA) && checkPermission(REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE));
    }

    /**
     * Creates a new timestamped target file first, so a capture never lands in a file from an
     * earlier pick.
     */
    public void launchCamera() {
        imageName = "tempImageName.jpeg";
        uniqueFileName = String.format("%s_%s", new Date().getTime(), imageName);
        imageFile = new File(TextViewUtils.getImagesDir(this), uniqueFileName);

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);

        // Passing a content uri as EXTRA_OUTPUT makes the camera app write the full picture into
        // imageFile; the authority must match a FileProvider in the manifest whose paths cover the
        // images directory, or getUriForFile throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "it.allianz.mycare.fileprovider", imageFile));

        startActivityForResult(intent, 100);
    }

    public void launchGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.dialog_select)), 101);
    }

    private void handleImageSource(boolean camera) {
        if (camera) {
            if (!hasCameraPermissions()) {
                return;
            }
            launchCamera();
        } else {
            if (!canReadStorage()) {
                return;
            }
            launchGallery();
        }
    }

    /**
     * Works on the file the camera wrote: reads the orientation, decodes through ImageUtils with
     * 1500 as the size argument, rotates, compresses at JPEG quality 60 and writes the bytes to a
     * newly named file, which becomes imageFile before the callback receives it.
     */
    private void saveCapturedImage() {
        if (imageFile == null) {
            return;
        }

        String filePath = imageFile.getAbsolutePath();

        try {
            // Orientation is read from the file before decoding because a decoded Bitmap carries
            // no EXIF data and would otherwise appear sideways.
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap sourceBitmap = ImageUtils.decodeSampledBitmap(getBaseContext(), Uri.fromFile(imageFile), 1500);
            if (sourceBitmap == null) {
                return;
            }

            if (sourceBitmap != null) {
                Bitmap rotatedBitmap = ImageUtils.rotateBitmap(sourceBitmap, orientation);
                imageName = "tempImageName.jpeg";
                uniqueFileName = String.format("%s_%s", new Date().getTime(), imageName);
                // The output goes to a freshly timestamped file rather than back over the capture,
                // which stays in the images directory.
                imageFile = new File(TextViewUtils.getImagesDir(this), uniqueFileName);

                if (rotatedBitmap != null) {
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    // Safe to free here because the compressed bytes are already in outputStream.
                    rotatedBitmap.recycle();
                }
            }
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                fos.write(outputStream.toByteArray());
            }
            callback.onFileReady(imageFile);
        } catch (IOException e) {
            // If the write fails, imageFile may already name the new, unwritten file.
            e.printStackTrace();
        }
    }

    /**
     * Same pipeline as saveCapturedImage, but starting from the content uri returned by the picker
     * and using JPEG quality 80, so the callback gets a local copy in the images directory rather
     * than the uri; a null intent or null data does nothing.
     */
    private void saveGalleryImage(Intent imageReturnedIntent) {
        if (null != imageReturnedIntent) {
            Uri uri = imageReturnedIntent.getData();
            if (null != uri) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // This stream is used only to read the orientation. The image is read again
                    // from the uri.
                    int orientation = new androidx.exifinterface.media.ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(getBaseContext(), uri, 1500);
                    if (bitmap == null) {
                        return;
                    }
                    bitmap = ImageUtils.rotateBitmap(bitmap, orientation);

                    imageName = "tempImageName.jpeg";
                    uniqueFileName = String.format("%s_%s", new Date().getTime(), imageName);
                    // A new file is created only after the bitmap decoded successfully; a failed
                    // decode leaves imageFile unchanged.
                    imageFile = new File(TextViewUtils.getImagesDir(this), uniqueFileName);

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    }
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        fos.write(outputStream.toByteArray());
                    }
                    // As in the camera path, the callback is skipped when any step throws.
                    callback.onFileReady(imageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Implemented by callers of setCallback; onFileReady runs on the main thread from
     * onActivityResult.
     */
    public interface FileCallback {
        void onFileReady(File file);
    }
}
