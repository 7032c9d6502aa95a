/*
 * A photo slot with two modes chosen by photoViewType: type 0 shows an add container, and type 1
 * shows a selected photo with a close button, loaded through Picasso. Taps post a PhotoEvent whose
 * code is 0 for add, 1 for close and 2 for the photo, together with the current uri and this view.
 * initView reads the type from attributes, looks up the children, then calls updateVisibility,
 * which setPhotoViewType runs again. readOnly is read only inside updateVisibility, so setReadOnly
 * must come before setPhotoViewType to take effect. setPhoto(String) needs setAuthToken first.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.model.parcel.TypedParcelable;

import bus.api.BusEvent;
import bus.api.EventBus;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cra.sysdata.com.craapp.StyleableAttrs;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.utils.ImageUtils;

import it.allianz.mycare.R;

public class PhotoView extends RelativeLayout {

    private FrameLayout selectedPhotoContainer;
    private ImageView closeButton;
    private ImageView choosenPhoto;
    private LinearLayout addContainer;
    private ProgressBar progressBar;
    /**
     * These hold the last values passed to setPhoto. They go into every PhotoEvent and are
     * reloaded by updateVisibility in type 1.
     */
    private Uri photoUri;
    private String photoPath;
    /**
     * Only 0 and 1 have branches. Any other value shows the selected container, hides the add
     * container and sets no listeners.
     */
    private int photoViewType;
    private boolean readOnly;
    private String authToken;


    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void onAddClick(final View v) {
        EventBus.post(new PhotoEvent(0, photoUri, photoPath, this));
    }

    private void onCloseClick(final View v) {
        EventBus.post(new PhotoEvent(1, photoUri, photoPath, this));
    }

    private void onPhotoClick(final View v) {
        EventBus.post(new PhotoEvent(2, photoUri, photoPath, this));
    }

    private void updateVisibility() {
        // In read-only mode the add container gets no listener and is hidden. The last line of
        // this method hides it again.
        if (photoViewType == 0) { //evaluate visibility for type 0 view
            if (!readOnly){
                addContainer.setOnClickListener(this::onAddClick);
            } else{
                addContainer.setVisibility(GONE);
            }

        } else if(photoViewType == 1) {
            // In read-only mode the photo stays visible but gets no listener, and only the close
            // button is hidden.
            if (!readOnly){
                closeButton.setOnClickListener(this::onCloseClick);
                choosenPhoto.setOnClickListener(this::onPhotoClick);
            } else {
                closeButton.setVisibility(GONE);
            }

            // When both are set, the Uri wins over the path.
            if (photoUri != null) {
                setPhoto(photoUri);
            } else if (photoPath != null) {
                setPhoto(photoPath);
            }
        }
        // For example, type 0 that is not read-only shows add and hides the selected container.
        // Type 1 shows the selected container and hides add.
        selectedPhotoContainer.setVisibility(photoViewType == 0 ? GONE : VISIBLE);
        addContainer.setVisibility(photoViewType == 0 && !readOnly ? VISIBLE : GONE);
    }

    protected void initView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_photo_view, this, true);

        // Index 0 holds the type, with 0 as the default when the attribute is absent.
        final TypedArray a = getContext().obtainStyledAttributes(
            attrs, StyleableAttrs.PhotoView, defStyleAttr, 0);
        photoViewType = a.getInt(0, 0);
        a.recycle();
        // The children must be found before updateVisibility, which dereferences them.
        closeButton = (ImageView) findViewById(R.id.photo_view_close_button);
        selectedPhotoContainer = (FrameLayout) findViewById(R.id.selected_photo_container);
        ImageView addPhotoButton = (ImageView) findViewById(R.id.photo_view_add_photo_button);
        choosenPhoto = (ImageView) findViewById(R.id.choosen_photo);
        progressBar = (ProgressBar) findViewById(R.id.selected_photo_progress);
        addContainer = (LinearLayout) findViewById(R.id.add_container);


        // At construction photoUri and photoPath are null, so no image loads here.
        updateVisibility();
    }

    /**
     * Only stored; the token is used the next time setPhoto(String) runs.
     */
    public void setAuthToken(String authToken){
        this.authToken = authToken;
    }

    /**
     * The uri is stored even in type 0, so a later setPhotoViewType(1) loads it through
     * updateVisibility.
     */
    public void setPhoto(final Uri photoUri) {
        this.photoUri = photoUri;
        if (photoViewType == 1) {
            // The same pixel size is used for width and height, so the decoded image is square and
            // centerCrop fills it.
            final int photoSize = getContext().getResources().getDimensionPixelOffset(R.dimen.photo_view_size);
            choosenPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The EXIF rotation is applied so the photo shows upright whatever orientation the
            // file stores.
            final int imageRotation = ImageUtils.getExifRotation(getContext(), photoUri);
            Picasso picasso = Picasso.get();
            RequestCreator picassoRequestCreator = picasso.load(photoUri);
            picassoRequestCreator.rotate(imageRotation);
            picassoRequestCreator.resize(photoSize, photoSize);
            picassoRequestCreator.centerCrop();
            picassoRequestCreator.into(choosenPhoto);
        }

    }

    public void setPhotoViewType(int photoViewType) {
        this.photoViewType = photoViewType;
        updateVisibility();
    }

    public void setPhoto(final String path) {
        this.photoPath = path;
        if (photoViewType == 1) {
            if (null != progressBar) {
                // A white ThreeBounce sprite is shown as an indeterminate spinner while the remote
                // load runs.
                Sprite progressBarDrawable = new ThreeBounce();
                progressBarDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
                progressBar.setIndeterminateDrawable(progressBarDrawable);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(VISIBLE);
            }

            final int photoSize = getContext().getResources().getDimensionPixelOffset(R.dimen.photo_view_size);
            choosenPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // TextUtils.isEmpty also covers null, so a null or empty token skips to the else
            // branch.
            if (null != authToken && !TextUtils.isEmpty(authToken)) {

                // The Picasso instance comes from ImageLoaderFactory with the token, rather than
                // from Picasso.get().
                Picasso picasso = ImageLoaderFactory.getPicasso(getContext(), authToken, (false));
                RequestCreator picassoRequestCreator = picasso.load(path);
                picassoRequestCreator.resize(photoSize, photoSize);
                picassoRequestCreator.centerCrop();
                // Both outcomes hide the spinner, so it does not stay visible after the load ends.
                picassoRequestCreator.into(choosenPhoto, new Callback() {
                    @Override
                    public void onError(final Exception exception) {
                        if (progressBar != null) {
                            progressBar.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(GONE);
                        }
                    }
                });
            } else if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * This does not refresh the view; it only takes effect at the next updateVisibility.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * code is 0 for add, 1 for close and 2 for the photo. view is the PhotoView that posted the
     * event, so a receiver can tell several slots apart.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class PhotoEvent extends TypedParcelable {

        private final int type;
        private final Uri uri;
        private final View view;

        public PhotoEvent(final int type, final Uri uri, final String path, final View v) {
            this.type = type;
            this.uri = uri;

            this.view = v;
            setTypeFromClass(PhotoView.class);
        }

        public Uri getUri() {
            return uri;
        }

        public int getCode() {
            return type;
        }

        public View getView() {
            return view;
        }
    }
}
