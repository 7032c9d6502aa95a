/*
 * Dialog-style activity that previews a profile image file and returns one of three custom result
 * codes. onCreate reads the image path from the launching intent and finishes when that path is
 * empty. It then loads the file into a circular bordered image and wires the save, change-image
 * and close buttons. Only save sends the path back, in an extra under the same key used for the
 * input.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.utils.CircleTransformation;

import it.allianz.mycare.R;

import java.io.File;

public final class ProfileChangePhotoDialog extends Activity {
    /**
     * Base offset for the result codes: 8 + 121 = 129 for save, 130 for close and 131 for change
     * image.
     */
    public static int RESULT_BASE = 8;
    public static int RESULT_SAVE = RESULT_BASE + 121;
    public static int RESULT_CLOSE = RESULT_BASE + 122;
    public static int RESULT_CHANGE_IMAGE = RESULT_BASE + 123;
    /**
     * Key used both for the incoming path and for the path returned on save.
     */
    public static String EXTRA_IMAGE_PATH = "imagePath";

    /**
     * Stays empty when the intent carries no extras.
     */
    private String imagePath = "";

    /**
     * Loads the local file, shows a placeholder while loading, and crops the image to a circle
     * with a border in the accent color and a width taken from a dimension resource.
     */
    private final void loadProfileImage() {
        RequestCreator creator = Picasso.get().load(new File(this.imagePath));
        creator.placeholder(R.drawable.oval_profile_photo_place_holder);
        creator.transform(new CircleTransformation(this.getResources().getColor(R.color.accent_color), this.getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        creator.into((ImageView) this.findViewById(R.id.image));
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.profile_change_photo_dialog);
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String extraPath = extras.getString(EXTRA_IMAGE_PATH);
            String path = extraPath;
            // A missing extra becomes an empty string, which closes the screen just below.
            if (extraPath == null) {
                path = "";
            }

            this.imagePath = path;
            if (this.imagePath.length() == 0) {
                // finish() does not end onCreate, so the rest of the setup below still runs.
                this.finish();
            }
        }

        this.loadProfileImage();
        SDButtonWidget saveButton = this.findViewById(R.id.save);
        ItemState2.Builder saveBuilder = new ItemState2.Builder();
        saveBuilder.withLabel(saveButton.getResources().getString(R.string.common_save));
        saveBuilder.withEnabled(true);
        saveButton.setData(saveBuilder.build());

        // Same view as saveButton; the click listener goes on the widget's inner button rather
        // than on the widget itself.
        View saveView = this.findViewById(R.id.save);
        ((SDButtonWidget) saveView).getButton().setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity resultActivity = ProfileChangePhotoDialog.this;
                int resultCode = ProfileChangePhotoDialog.RESULT_SAVE;
                Intent resultIntent = new Intent();
                resultIntent.putExtra(ProfileChangePhotoDialog.EXTRA_IMAGE_PATH,
                        ProfileChangePhotoDialog.this.getImagePath());
                resultActivity.setResult(resultCode, resultIntent);
                ProfileChangePhotoDialog.this.finish();
            }
        }));

        ((ImageButton) this.findViewById(R.id.changeImage)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // No data intent is sent, so the caller tells this outcome apart by the result
                // code alone.
                ProfileChangePhotoDialog.this.setResult(ProfileChangePhotoDialog.RESULT_CHANGE_IMAGE);
                ProfileChangePhotoDialog.this.finish();
            }
        }));

        ((ImageView) this.findViewById(R.id.closeView)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Like change image, this returns only a result code and no data.
                ProfileChangePhotoDialog.this.setResult(ProfileChangePhotoDialog.RESULT_CLOSE);
                ProfileChangePhotoDialog.this.finish();
            }
        }));
    }
}
