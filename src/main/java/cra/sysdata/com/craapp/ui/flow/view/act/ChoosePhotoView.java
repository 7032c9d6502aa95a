/*
 * Builds a vertical panel that asks for a number of photos: an HTML prompt with the count filled
 * in, a photo grid capped at that count, an answer button and a configurable workflow button.
 * Photo data comes in through create, setPhotoUriList and UriHolder events from the event bus.
 * Each of these routes ends in refreshVisibility, which switches between the grid and the
 * answer-button container based on the grid's contents. The view is on the bus only while
 * attached, and a tap on the answer button posts a PhotoEvent tagged as PhotoView.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoAltViewPropertyHolder;

import cra.sysdata.com.craapp.model.UriHolder;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoGridRecyclerView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView.PhotoEvent;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment.ButtonClickEvent;
import cra.sysdata.com.craapp.ui.flow.view.SDFButton;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;

import bus.api.EventBus;
import bus.annotation.Produce;

import app.model.parcel.TypedParcelable;

import it.allianz.mycare.R;

import java.util.List;

public class ChoosePhotoView extends LinearLayout implements View.OnClickListener {

    private HtmlTextView textView;
    private PhotoGridRecyclerView photoGrid;
    private WorkflowButton galleryButton;
    /**
     * True only when create received button data. Without it, refreshVisibility always hides the
     * gallery button.
     */
    private boolean hasResume = false;
    private LinearLayout recyclerContainer;
    private LinearLayout buttonContainer;
    private SDFButton answerButton;

    public ChoosePhotoView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ChoosePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The node's photo count both fills the prompt and caps the grid before the list is loaded.
     * Loading runs refreshVisibility while hasResume is still false, which hides the gallery
     * button until the button-data branch below sets it visible again.
     */
    public static ChoosePhotoView create(Context context, ChoosePhotoAltViewPropertyHolder node, ButtonData buttonHolder, AnalyticsPropertyHolder analyticsHolder) {
        ChoosePhotoView photoView = new ChoosePhotoView(context);

        if (node != null) {

            photoView.setTextWithNumber(node.getSingleText(), node.getPhotoCount());
            photoView.setMaxItems(node.getPhotoCount());
            photoView.setPhotoUriList(node.getPhotoUriList());
        }

        if (buttonHolder != null) {
            photoView.galleryButton.setParentViewClass(ChoosePhotoView.class);
            photoView.galleryButton.setAnalyticsPropertyHolder(analyticsHolder);

            photoView.hasResume = true;
            photoView.galleryButton.setVisibility(View.VISIBLE);
            String buttonText = buttonHolder.getText();
            boolean goToHomepage = buttonHolder.isGoToHomepage();
            // Type 0 configures a normal button and type 1 an emergency button. Any other value
            // leaves the button visible with its layout defaults.
            int buttonType = buttonHolder.getType();
            // Normal
            if (buttonType == 0) {
                photoView.showNormalButton(buttonText, true, goToHomepage);
                // Emergency
            } else if (buttonType == 1) {
                int emergencyNumberTextColor = ContextCompat.getColor(context, R.color.common_white);
                Drawable emergencyCallDrawable = ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white);
                // No phone number is passed and its visibility flag is false, so only the label
                // and the call icon are set up. The same color is used for the label and the
                // number text.
                photoView.showEmergencyButton(buttonText, emergencyNumberTextColor, emergencyCallDrawable, null, false, emergencyNumberTextColor, null);
            }
        } else {
            photoView.galleryButton.setVisibility(View.GONE);
            photoView.hasResume = false;
        }

        return photoView;
    }

    // Funzione per controllare come devono comportarsi le view photoGallery e i bottoni
    private void refreshVisibility() {
        // Exactly one Uri.EMPTY entry means nothing has been picked. With [Uri.EMPTY] the grid
        // container is hidden and the answer-button container is shown; any other content does the
        // reverse. The gallery button shows only with hasResume and a non-empty list, and
        // [Uri.EMPTY] counts as non-empty here.
        boolean isEmptyRecyclerViewOnly = photoGrid != null
                && photoGrid.getData() != null
                && photoGrid.getData().size() == 1
                && photoGrid.getData().get(0).equals(Uri.EMPTY);

        recyclerContainer.setVisibility(isEmptyRecyclerViewOnly? View.GONE: View.VISIBLE);
        buttonContainer.setVisibility(isEmptyRecyclerViewOnly? View.VISIBLE: View.GONE);

        // Controllare che ci sia almeno una foto per la risposta
        galleryButton.setVisibility(photoGrid == null  || photoGrid.getData() == null || photoGrid.getData().isEmpty() || !hasResume ? View.GONE : View.VISIBLE);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view and caches the children. Later methods use these fields without
        // null checks, so the layout must contain every id looked up here.
        LayoutInflater.from(context).inflate(R.layout.layout_act_choose_photo_view, this, true);
        textView = findViewById(R.id.act_photo_gallery_text_view);
        galleryButton = findViewById(R.id.act_photo_gallery_button);
        photoGrid = findViewById(R.id.act_photo_gallery_recycler_view);
        recyclerContainer = findViewById(R.id.act_photo_recycler_container);
        answerButton = findViewById(R.id.left_answer_button);
        buttonContainer = findViewById(R.id.act_photo_button_container);

        answerButton.setOnClickListener(this);
    }

    public void setTextWithNumber(String text, int number) {
        if (!TextUtils.isEmpty(text)) {
            // Replaces every #numeroFoto# token with the count, so "Take #numeroFoto# photos" with
            // 3 becomes "Take 3 photos". Null or empty text skips the replacement.
            text = text.replace("#numeroFoto#", String.valueOf(number));
        }

        textView.setHtmlText(String.valueOf(text));
        // A null text was turned into the string "null" above, but it is hidden here, so nothing
        // is shown.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void showNormalButton(CharSequence text, boolean enabled, boolean goToHomepage) {
        galleryButton.setButtonType(0);
        galleryButton.setText(text);
        galleryButton.setEnabled(enabled);
        galleryButton.setGoToHomepage(goToHomepage);
    }

    public void showEmergencyButton(CharSequence text, int textColor, Drawable iconDrawable, CharSequence phone, boolean isRealPhone, int phoneTextColor, Drawable phoneBackground) {
        galleryButton.setButtonType(1);
        galleryButton.setText(text);
        galleryButton.setTextColor(textColor);
        galleryButton.setEmergencyCallDrawable(iconDrawable);
        galleryButton.setEmergencyNumber(phone);
        galleryButton.setEmergencyNumberVisible(isRealPhone);
        galleryButton.setEmergencyNumberTextColor(phoneTextColor);
        galleryButton.setEmergencyNumberBackground(phoneBackground);
    }

    public List<Uri> getPhotoUriList() {
        // Removes the first Uri.EMPTY entry from the list obtained from the grid before returning
        // it, so a grid holding only the placeholder yields an empty list. Returns null when the
        // grid or its data is null.
        List<Uri> uriList = photoGrid != null ? photoGrid.getData() : null;
        if (uriList != null) {
            uriList.remove(Uri.EMPTY);
        }
        return uriList;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so the bus handlers below run only while the view
        // is attached.
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        TypedParcelable event  = null;

        // Only the answer button has this view as its click listener. Its tap is posted as a
        // PhotoEvent tagged with PhotoView as its type.
        if (viewId == R.id.left_answer_button)
            event = new PhotoEvent(0, null, "", this);

        if (event != null) {
            event.setTypeFromClass(PhotoView.class);
            EventBus.post(event);
        }
    }

    @Produce
    public void onConsumeSDDialogFragmentEvent(ButtonClickEvent event) {
    }

    @Produce
    public void onConsumeDataChoosePhotoEvent(UriHolder uriHolder) {
        // Appends the received URI, then reruns the placeholder check and the gallery button rule
        // against the new contents.
        photoGrid.addPhoto(uriHolder.getUri());

        refreshVisibility();
    }

    @Produce
    public void onConsumePhotoViewEvent(PhotoEvent event) {
        // Only code 1 triggers work. The refresh then runs 300 ms later through a Handler bound to
        // the looper of the thread that delivered the event.
        if (event.getCode() == 1) {
            Handler handler = new Handler();
            handler.postDelayed(this::refreshVisibility, 300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setMaxItems(int maxItems) {
        // Passes the limit straight to the grid; create sets it from the node's photo count before
        // loading any URIs.
        photoGrid.setMaxItems(maxItems);
    }

    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO";
    }

    public void setPhotoUriList(List<Uri> uriList) {
        // Loads the list and refreshes visibility from the result. For example, a list holding
        // only Uri.EMPTY hides the grid and shows the answer-button container.
        photoGrid.setDataWithUriList(uriList);

        refreshVisibility();
    }
}
