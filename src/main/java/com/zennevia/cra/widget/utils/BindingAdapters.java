/*
 * Static helpers that apply values from observable state objects to Android views. They cover
 * image and text resources, colors, input types, strike-through, expand or collapse, and images
 * loaded by Picasso from files, resources or URLs. Most helpers treat a sentinel value (0, -1 or
 * null, depending on the helper) as "leave the view alone" and return early. That way a bound
 * field left at its default does not wipe what the layout already set. Several of the Picasso
 * helpers clip the image to a circle with CircleTransform.
 */
package com.zennevia.cra.widget.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.CollarBattery;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDEmptyStateWidget;
import com.zennevia.cra.widget.view.SDStepPagerIndicator;

import java.io.File;

public class BindingAdapters {
    /**
     * A resource id of 0 is skipped, so the view keeps whatever image it already has.
     */
    public static void setImageRes(ImageView v, int imgId) {
        if (imgId == 0) return;
        v.setImageResource(imgId);
    }

    public static void setImageButtonRes(ImageButton v, int imgId) {
        if (imgId == 0) return;
        v.setImageResource(imgId);
    }

    /**
     * Here the skip value is -1, not 0. Passing 0 does reach the call, which clears the start
     * drawable.
     */
    public static void setDrawableStart(TextView v, int imgId) {
        if (imgId == -1) return;
        v.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
    }

    public static void setEndIconRes(TextInputLayout textInputLayout, int res) {
        if (res == 0) return;
        textInputLayout.setEndIconDrawable(res);
    }

    /**
     * true installs the password show/hide toggle. false removes any end icon mode.
     */
    public static void setEndIconPassword(TextInputLayout textInputLayout, boolean flag) {
        textInputLayout.setEndIconMode(flag ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    public static void setStrikeThrough(TextView textView, boolean isStrikeThrough) {
        if (textView == null) return;
        if (isStrikeThrough) {
            // Only the strike-through bit is set or cleared, so other paint flags such as
            // anti-aliasing are kept.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public static void setTextRes(TextView textView, int res) {
        if (res == 0) return;
        textView.setText(textView.getContext().getString(res));
    }

    public static void setBackgroundColor(View v, int hex) {
        v.setBackgroundColor(hex);
    }

    public static void setBackgroundRes(View v, int res){
        if (res == 0) return;
        v.setBackgroundResource(res);
    }

    public static void setInputTypeRes(EditText editText, int viewType) {
        if (viewType == -1) return;
        editText.setInputType(viewType);
        // Only an exact match with TYPE_TEXT_FLAG_MULTI_LINE gets the multi-line setup. A type
        // that combines the flag with a class, such as TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_MULTI_LINE, is still applied but skips this block.
        if (viewType == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            // setLines fixes both the minimum and maximum at 20. setMinLines then lowers the
            // minimum to 1, leaving a range of 1 to 20 lines. Turning off horizontal scrolling
            // lets the text wrap.
            editText.setLines(20);
            editText.setMinLines(1);
            editText.setHorizontallyScrolling(false);
        }
    }

    public static void setCardColorRes(CardView cardView, int res) {
        if (res == 0) return;
        // A missing color resource is logged here instead of propagating. setTextColorRes and
        // setTintColor have no such catch.
        try {
            cardView.setCardBackgroundColor(ResourcesCompat.getColor(cardView.getResources(), res, null));
        } catch (Resources.NotFoundException notFoundException) {
            Log.e("CustomBindings", "sdCardColorResId: ", notFoundException);
        }
    }

    public static void setTextColorRes(TextView textView, int res) {
        if (res == 0) return;
        textView.setTextColor(ResourcesCompat.getColor(textView.getResources(), res, null));
    }

    public static void setTintColor(ImageView imageView, int res) {
        if (res == 0) return;
        imageView.setColorFilter(ResourcesCompat.getColor(imageView.getResources(), res, null));
    }

    /**
     * Expanded shows the whole text; collapsed keeps it to one line ending in an ellipsis.
     */
    public static void bindExpanded(TextView textView, boolean expanded) {
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : 1);
        textView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

    public static void bindVisibility(ImageView v, CollarBattery model) {
        if (model == null) return;
        // Hides the image only when the status equals this exact string. Any other value,
        // including null, shows it.
        v.setVisibility("Acceso".equals(model.status.get()) ? View.GONE : View.VISIBLE);
    }


    public static void setStepsCount(SDStepPagerIndicator v, int model) {
        if (v == null) return;
        v.setStepsNumber(model);
    }

    public static void setStepIndex(SDStepPagerIndicator v, int index) {
        if (v == null) return;
        v.setCurrentStep(index, true);
    }

    /**
     * Loads a local file scaled to the view's size, center-cropped and clipped to a circle, with a
     * placeholder until the load completes. fit() makes Picasso wait until the view has been
     * measured.
     */
    public static void loadUserFileImage(ImageView imageView, String path) {
        if (path == null) return;
        RequestCreator requestCreator = Picasso.get().load(new File(path));
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.ic_user_white);
        requestCreator.transform(new CircleTransform());
        requestCreator.into(imageView);
    }

    public static void loadCircleFileImage(ImageView imageView, String path) {
        if (path == null) return;
        RequestCreator requestCreator = Picasso.get().load(new File(path));
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.transform(new CircleTransform());
        requestCreator.into(imageView);
    }

    public static void loadThumbnailFile(ImageView imageView, String path) {
        if (path == null) return;
        RequestCreator requestCreator = Picasso.get().load(new File(path));
        // Uses a fixed 250x250 target instead of fit(), so the load does not wait for the view to
        // be measured.
        requestCreator.resize(250, 250);
        requestCreator.centerCrop();
        requestCreator.transform(new CircleTransform());
        requestCreator.into(imageView);
    }

    public static void loadImageRes(ImageView imageView, int resId) {
        // Both zero and negative ids are skipped here, unlike the 0-only checks above.
        if (resId <= 0) return;
        Log.d("pager", "sdImageResId: " + resId);
        RequestCreator requestCreator = Picasso.get().load(resId);
        requestCreator.fit();
        requestCreator.into(imageView);
    }

    public static void loadCompatImageRes(AppCompatImageView imageView, int resId) {
        if (resId <= 0) return;
        Log.d("pager", "sdImageResId: " + resId);
        RequestCreator requestCreator = Picasso.get().load(resId);
        requestCreator.fit();
        requestCreator.into(imageView);
    }

    /**
     * Same circular treatment as loadUserFileImage, but loads from a URL string and uses a
     * different placeholder.
     */
    public static void loadUserImage(ImageView imageView, String url) {
        if (url == null) return;
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.ic_user_black);
        requestCreator.transform(new CircleTransform());
        requestCreator.into(imageView);
    }

    public static void bindEmptyState(SDEmptyStateWidget emptyStateWidget,
                                      StatusViewModel model) {
        if (emptyStateWidget == null) return;
        emptyStateWidget.setUiModel(model);
    }

    public static void bindButtonState(SDButtonBorderlessWidget buttonBorderless, ToggleState uiModel) {
        // A null model is ignored, so the widget keeps its previous data.
        if (uiModel == null) return;
        buttonBorderless.setData(uiModel);
    }

    public static void setSensorIcon(ImageView imageView, ButtonState state) {
        if (state == null) return;
        // checked takes priority over expanded. When neither is set, res stays 0 and the image is
        // cleared rather than kept.
        int res = 0;
        if (state.checked.get()) {
            res = R.drawable.ic_sensor_settings;
        } else if (state.expanded.get()) {
            res = R.drawable.ic_tab_info;
        }
        imageView.setImageResource(res);
    }

    /**
     * Unlike setImageRes, this passes 0 through, so a 0 clears the image.
     */
    public static void setImageResNoCheck(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }
}
