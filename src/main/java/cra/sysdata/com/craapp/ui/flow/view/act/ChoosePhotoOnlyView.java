/*
 * Builds a vertical panel with an HTML prompt, a read-only photo grid, a hidden answer-button
 * container and a configurable workflow button, set up by the static create factory from a
 * property holder and optional button data. Photo data comes in through create, through
 * setPhotoUriList and through UriHolder events from the event bus. Each of these paths ends in
 * refreshVisibility, which decides what to show from the grid's current list. The view is on the
 * bus only between attach and detach. A tap on the answer button posts a click event back onto the
 * bus.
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
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyUrisViewPropertyHolder;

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

public class ChoosePhotoOnlyView extends LinearLayout implements View.OnClickListener {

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
    private HtmlTextView emptyTextView;

    public ChoosePhotoOnlyView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ChoosePhotoOnlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoOnlyView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Loading the list runs refreshVisibility while hasResume is still false, so the gallery
     * button is hidden at that point. The button-data branch below then sets it visible directly,
     * and that choice holds until the next refresh.
     */
    public static ChoosePhotoOnlyView create(Context context, ChoosePhotoOnlyUrisViewPropertyHolder node, ButtonData buttonHolder, AnalyticsPropertyHolder analyticsHolder) {
        ChoosePhotoOnlyView photoView = new ChoosePhotoOnlyView(context);

        if (node != null) {
            photoView.setText(node.getSingleText());
            List<Uri> uriList = node.getPhotoUriList();
            photoView.setPhotoUriList(uriList);
            // The cap equals the initial list size: three URIs give a maximum of 3, and a null
            // list gives 0.
            photoView.setMaxItems(uriList != null ? uriList.size() : 0);
        }

        if (buttonHolder != null) {
            photoView.galleryButton.setParentViewClass(ChoosePhotoOnlyView.class);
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
                int emergencyNumberTextColor = ContextCompat.getColor(context, R.color.color_text_common_contrast);
                Drawable emergencyCallDrawable = ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white);
                // No phone number is passed and its visibility flag is false, so only the label
                // and the call icon are set up. One color serves both the label and the number
                // text.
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
        // A grid holding exactly one entry equal to Uri.EMPTY counts as empty. With [Uri.EMPTY]
        // the grid container is hidden and the empty text is shown; with [] the grid container
        // stays visible and the empty text is hidden. The button container is hidden in every
        // case. The gallery button needs hasResume and at least one entry, so [Uri.EMPTY] with
        // hasResume true still shows it.
        boolean isEmptyRecyclerViewOnly = photoGrid != null
                && photoGrid.getData() != null
                && photoGrid.getData().size() == 1
                && photoGrid.getData().get(0).equals(Uri.EMPTY);

        recyclerContainer.setVisibility(isEmptyRecyclerViewOnly? View.GONE: View.VISIBLE);
        buttonContainer.setVisibility(View.GONE);
        emptyTextView.setVisibility(isEmptyRecyclerViewOnly? View.VISIBLE: View.GONE);

        // Controllare che ci sia almeno una foto per la risposta
        galleryButton.setVisibility(photoGrid == null  || photoGrid.getData() == null || photoGrid.getData().size() <= 0 || !hasResume ? View.GONE : View.VISIBLE);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view and caches the children. Later methods use these fields without
        // null checks, so the layout must contain every id looked up here.
        LayoutInflater.from(context).inflate(R.layout.layout_act_choose_photo_only_view, this, true);
        textView = findViewById(R.id.act_photo_gallery_text_view);
        emptyTextView = findViewById(R.id.act_photo_empty_text_view);
        galleryButton = findViewById(R.id.act_photo_gallery_button);
        photoGrid = findViewById(R.id.act_photo_gallery_recycler_view);
        recyclerContainer = findViewById(R.id.act_photo_recycler_container);
        answerButton = findViewById(R.id.right_answer_button);
        buttonContainer = findViewById(R.id.act_photo_button_container);

        answerButton.setOnClickListener(this);

        photoGrid.setReadOnly(true);
    }

    public void setText(String text) {
        // A null text becomes the string "null" here, but the next line hides the view in that
        // case, so nothing is shown.
        textView.setHtmlText(String.valueOf(text));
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
        // is attached to a window.
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        TypedParcelable event  = null;

        // Only the answer button has this view as its click listener. Its tap becomes a
        // ButtonClickEvent with code 3, tagged with PhotoView as its type before it is posted.
        if (viewId == R.id.right_answer_button)
            event = new ButtonClickEvent(3);

        if (event != null) {
            event.setTypeFromClass(PhotoView.class);
            EventBus.post(event);
        }
    }

    @Produce
    public void onConsumeSDDialogFragmentEvent(ButtonClickEvent event) {
        if(!event.isTypeOf(PhotoView.class) && event.isTypeOf(ChoosePhotoOnlyView.class) ) {
        }
    }

    @Produce
    public void onConsumeDataChoosePhotoEvent(UriHolder uriHolder) {
        // Appends the received URI, then reruns the placeholder check and the gallery button rule
        // against the grid's new contents.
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
        // Passes the limit straight to the grid; create derives it from the initial list size.
        photoGrid.setMaxItems(maxItems);
    }

    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO_RESUME";
    }

    public void setPhotoUriList(List<Uri> uriList) {
        // Loads the list and refreshes visibility from the result. For example, a list holding
        // only Uri.EMPTY switches the panel to the empty-text state.
        photoGrid.setDataWithUriList(uriList);

        refreshVisibility();
    }
}
