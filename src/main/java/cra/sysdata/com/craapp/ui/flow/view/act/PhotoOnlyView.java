/*
 * Shows a photo grid with an HTML hint, an answer button and an optional workflow action button,
 * and keeps their visibility in step with the grid's data. createPhotoView builds the view, sets
 * the hint with the photo count substituted, the maximum number of items and the initial URIs,
 * then sets up the action button from ButtonData or hides it. actionAvailable records whether the
 * action button may be shown at all. While the view is attached it is registered on the EventBus:
 * a UriHolder event adds a photo, and a PhotoView event with code 1 triggers a delayed visibility
 * refresh. Clicking the answer button posts a ButtonClickEvent tagged with PhotoView.class.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyViewPropertyHolder;

import cra.sysdata.com.craapp.model.UriHolder;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoGridRecyclerView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.flow.view.SDFButton;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;

import bus.api.EventBus;
import bus.annotation.Subscribe;

import it.allianz.mycare.R;

import java.util.List;

public class PhotoOnlyView extends LinearLayout implements View.OnClickListener{

    private HtmlTextView hintTextView;
    private WorkflowButton actionButton;
    private PhotoGridRecyclerView photoGrid;
    private SDFButton answerButton;
    private LinearLayout photoContainer;
    private LinearLayout buttonContainer;

    /**
     * updateVisibility shows the action button only while this is true. setPhotoUriList runs
     * before the button block in createPhotoView, so that first refresh sees false; the button
     * block then sets the button's visibility directly.
     */
    private boolean actionAvailable = false;

    public static PhotoOnlyView createPhotoView(Context context, @Nullable ChoosePhotoOnlyViewPropertyHolder chPhotoProps, @Nullable ButtonData buttonData, AnalyticsPropertyHolder analyticsPropertyHolder){
        PhotoOnlyView view = new PhotoOnlyView(context);
        if (chPhotoProps != null){
            // The photo count fills the #numeroFoto# placeholder in the hint and also becomes the
            // grid's maximum on the next line.
            view.setHintText(chPhotoProps.getSingleText(), chPhotoProps.getPhotoCount());
            view.setMaxItems(chPhotoProps.getPhotoCount());
            view.setPhotoUriList(chPhotoProps.getPhotoUriList());
        }


        // gestione del bottone.
        if (buttonData != null) {
            view.actionButton.setParentViewClass(PhotoOnlyView.class);
            view.actionButton.setAnalyticsPropertyHolder(analyticsPropertyHolder);
            // Set before any later updateVisibility call so that refresh can show the button once
            // the grid has data.
            view.actionAvailable = true;
            view.actionButton.setVisibility(VISIBLE);
            String buttonLabel = buttonData.getText();
            boolean buttonAnim = buttonData.isEnabled();
            switch (buttonData.getType()) {
                case 0: {
                    view.setNormalButton(buttonLabel, buttonAnim, buttonData.isGoToHomepage());
                    break;
                }
                case 1: {
                    // Type 1 uses the contrast text colour for both the label and the emergency
                    // number, with a call icon, no number and no background.
                    @ColorInt int colorWhite = ContextCompat.getColor(context, R.color.color_text_common_contrast);
                    Drawable callIcon = ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white);
                    view.setEmergencyButton(buttonLabel, colorWhite, callIcon, null, false, colorWhite, null);
                    break;
                }
                default:
            }
        } else {
            view.actionButton.setVisibility(GONE);
            view.actionAvailable = false;
        }
        return view;
    }

    /**
     * Derives the three visibilities from the grid data. Example: data [Uri.EMPTY] hides the photo
     * container, shows the button container, and shows the action button if actionAvailable. Data
     * [a, Uri.EMPTY] shows the photo container and hides the button container. An empty list also
     * hides the action button.
     */
    private void updateVisibility() {
        // se c'è un elemento nella lista di scatto foto
        boolean hasListClickElement = photoGrid != null && photoGrid.getData() != null && photoGrid.getData().size() == 1 && photoGrid.getData().get(0).equals(Uri.EMPTY);
        photoContainer.setVisibility(hasListClickElement ? View.GONE : View.VISIBLE);
        buttonContainer.setVisibility(hasListClickElement ? View.VISIBLE : View.GONE);
        // The size check counts a Uri.EMPTY entry too, so a grid holding only that entry still
        // allows the action button.
        actionButton.setVisibility(photoGrid != null && photoGrid.getData() != null && photoGrid.getData().size() > 0 && actionAvailable ? View.VISIBLE : View.GONE);
    }

    protected void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The layout is attached to this view. Only the answer button gets this view as its click
        // listener.
        LayoutInflater.from(context).inflate(R.layout.layout_act_choose_photo_only_view, this, true);

        this.hintTextView = findViewById(R.id.act_photo_gallery_text_view);
        this.actionButton = findViewById(R.id.act_photo_gallery_button);
        this.photoGrid = findViewById(R.id.act_photo_gallery_recycler_view);
        this.photoContainer = findViewById(R.id.act_photo_recycler_container);
        this.answerButton = findViewById(R.id.right_answer_button);
        this.buttonContainer = findViewById(R.id.act_photo_button_container);

        this.answerButton.setOnClickListener(this);
    }

    /**
     * Example: "Scatta #numeroFoto# foto" with photoMax 3 becomes "Scatta 3 foto". Null text is
     * passed on as "null", but the view is hidden.
     */
    public void setHintText(String text, int photoMax) {
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("#numeroFoto#", String.valueOf(photoMax));
        }
        hintTextView.setHtmlText(String.valueOf(text));
        hintTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Imposta il bottone di tipo Normal.
     *
     * @param label           label del bottone
     * @param isBlinkingOn    se true abilita il bottone
     * @param goToHomepage    se <tt>true</tt> quando premuto il bottone porta alla homepage.</br>Se <tt>false</tt> non cambia schermata in automatico
     */
    public void setNormalButton(CharSequence label, boolean isBlinkingOn, boolean goToHomepage) {
        // Unlike in ChecklistView, this setter does not change visibility; createPhotoView and
        // updateVisibility decide it.
        actionButton.setButtonType(0);
        actionButton.setText(label);
        actionButton.setEnabled(isBlinkingOn);
        actionButton.setGoToHomepage(goToHomepage);
    }

    /**
     * Imposta il bottone di tipo Emergency.
     *
     * @param label                     label del bottone
     * @param emergencyCallDrawable     Drawable utilizzato come icona di chiamata di emergenza
     * @param emergencyBottomText       testo del numero di emergenza
     * @param isEmergencyBottomTextOn   permette di rendere visibile la view "emergencyBottomText"
     */
    public void setEmergencyButton(CharSequence label,
                                   @ColorInt int textColor,
                                   @Nullable Drawable emergencyCallDrawable,
                                   @Nullable CharSequence emergencyBottomText,
                                   boolean isEmergencyBottomTextOn,
                                   @ColorInt int emergencyBottomTextColor,
                                   Drawable llDrawable) {
        // As with the normal variant, visibility is left to createPhotoView and updateVisibility.
        actionButton.setButtonType(1);
        actionButton.setText(label);
        actionButton.setTextColor(textColor);
        actionButton.setEmergencyCallDrawable(emergencyCallDrawable);
        actionButton.setEmergencyNumber(emergencyBottomText);
        actionButton.setEmergencyNumberVisible(isEmergencyBottomTextOn);
        actionButton.setEmergencyNumberTextColor(emergencyBottomTextColor);
        actionButton.setEmergencyNumberBackground(llDrawable);
    }

    public PhotoOnlyView(Context context) {
        this(context, null);
    }

    public PhotoOnlyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixed identifier for this kind of node.
     */
    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO_ONLY";
    }

    /**
     * Every constructor path ends here, so initViews always runs before any setter.
     */
    public PhotoOnlyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Only forwards the limit; any enforcement happens inside the grid.
     */
    public void setMaxItems(int maxItems){
        photoGrid.setMaxItems(maxItems);
    }

    public void setPhotoUriList(List<Uri> uris) {
        // The grid data is replaced first, so the visibility refresh sees the new list.
        photoGrid.setDataWithUriList(uris);
        updateVisibility();
    }

    public List<Uri> getPhotoUriList() {
        // List.remove(Object) drops a single Uri.EMPTY occurrence from the list that getData
        // returns, and that list is then returned.
        List<Uri> data = photoGrid != null ? photoGrid.getData() : null;
        data.remove(Uri.EMPTY);
        return data;
    }

    @Override
    protected void onAttachedToWindow() {
        // The @Subscribe methods below receive events only through this registration.
        super.onAttachedToWindow();
        // Matched by EventBus.unregister(this) in onDetachedFromWindow. Keep the two calls paired.
        EventBus.register(this);
    }

    /**
     * Aggiunge alla griglia l'uri ricevuto.
     * @param holder oggetto che contiene l'uri della foto.
     */
    @Subscribe
    public void onConsumeDataChoosePhotoEvent(final UriHolder holder) {
        // Adds the received photo, then recomputes visibility, so the view leaves the
        // Uri.EMPTY-only state.
        photoGrid.addPhoto(holder.getUri());
        updateVisibility();
    }

    @Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent event){
        if (event.getCode() == 1) {
            // The refresh runs 300 ms later on a Handler tied to the calling thread's Looper.
            new Handler().postDelayed(this::updateVisibility, 300);
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
        if (!buttonClickEvent.isTypeOf(PhotoView.class)) {
            buttonClickEvent.isTypeOf(PhotoOnlyView.class);
        }
    }

    // -------------   listeners  ------------------


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onAttachedToWindow.
        EventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null unless the clicked id matches one of the cases, and then nothing is posted.
        app.model.parcel.TypedParcelable as = null;

        switch (v.getId()) {
            case R.id.left_answer_button:
                as = new PopupDialogFragment.ButtonClickEvent(3);
                break;
            case R.id.right_answer_button:
                as = new PopupDialogFragment.ButtonClickEvent(2);
                break;

        }

        if (as != null){
            // The event is tagged with PhotoView.class, not this class, before it is posted on the
            // bus.
            as.setTypeFromClass(PhotoView.class);
            EventBus.post(as);
        }

    }
}
