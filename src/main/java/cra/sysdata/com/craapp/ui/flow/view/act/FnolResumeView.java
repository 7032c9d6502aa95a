/*
 * Builds a delivery summary for a first notice of loss: one node view per resume item, stacked
 * with thin dividers, plus a send button and a response button. create() fills the view from
 * FnolResume and ResumeButton data. The constructor chain runs initViews, which binds every child
 * before create uses them. A click on send or retry posts a SavedState on EventBus. The view is
 * registered with EventBus only between attach and detach. While registered,
 * onNetworkFNOLSendResponseEvent turns an EmptyUiRecord into the response panel, using the success
 * or failure text stored at creation.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.rest.model.NodeInfo;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeButton;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeNode;

import cra.sysdata.com.craapp.model.EmptyUiRecord;
import cra.sysdata.com.craapp.model.ToggleState;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.SDFButton;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;
import cra.sysdata.com.craapp.ui.flow.view.node.NodeViewFactory;
import cra.sysdata.com.craapp.utils.AnimationDurations;

import bus.api.BusEvent;
import bus.api.EventBus;
import bus.annotation.Produce;
import lib.workflow.resume.model.FnolResume;
import app.session.store.UserInput;
import app.model.parcel.TypedParcelableImpl;

import it.allianz.mycare.R;

import java.util.List;

public class FnolResumeView extends RelativeLayout implements View.OnClickListener {

    /**
     * Marked as a UI bus event. navigateToFnol posts it with only its type set. It declares no
     * fields of its own, so it carries just the state kept by TypedParcelableImpl.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class SavedState extends TypedParcelableImpl {

        /**
         * The Parcelable framework needs this to rebuild instances. It delegates to the protected
         * parcel constructor, which reads back exactly what the superclass wrote.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        public SavedState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest,
                final int flags) {
            // Nothing extra is written, so the read side in the parcel constructor must stay
            // limited to the superclass as well.
            super.writeToParcel(dest, flags);
        }

        protected SavedState(final Parcel in) {
            super(in);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // STATIC METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Crea una nuova {@link FnolResumeView} impostando i dati passati come attributi dell'oggetto.
     * 
     * @param resumeData
     *            il {@link FnolResume} che modella il riepilogo per le sezioni ACT_FNOL
     * @param buttonData
     *            il {@link ResumeButton} che modella il bottone di risposta
     * @return
     *         un {@link FnolResumeView} nel quale sono stati inseriti i dati di riepilogo
     */
    public static FnolResumeView create(final Context context,
            final FnolResume resumeData,
            final ResumeButton buttonData,
            final AnalyticsPropertyHolder analyticsData) {

        // The one-argument constructor already inflated the layout, so resumeViewsContainer,
        // emptyTextView and responseButton are non-null from here on.
        final FnolResumeView view = new FnolResumeView(context);

        // RESUME
        if (resumeData != null) {
            Resources resources = context.getResources();
            int color = ContextCompat.getColor(context, R.color.color_separator);
            // Converts 1 dp into whole pixels for the divider height. For example, at density 3.0
            // applyDimension gives 3.0f, which becomes 3 px; at 1.5 it gives 1.5f, truncated to 1
            // px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
            // Counts only the node views actually added. A divider goes in only when count is
            // already positive, so dividers appear between items and never before the first one.
            int count = 0;
            final List<Pair<ResumeNode, UserInput>> resumeItems = resumeData.getItems();
            if (resumeItems != null && !resumeItems.isEmpty()) {

                for (Pair<ResumeNode, UserInput> resumeItem : resumeItems) {
                    ResumeNode item = resumeItem.first;
                    // Each pair's first element must be non-null, since getNodeInfo is called on
                    // it directly.
                    NodeInfo nodeData = item.getNodeInfo();
                    // se non c'e' un tipo di nodo inserito non posso trovare una vista idonea e passo al prossimo
                    if (nodeData == null) {
                        continue;
                    }
                    // The factory picks a view from the node kind. It may return null, in which
                    // case nothing is added.
                    View nodeResumeView = NodeViewFactory.createResumeNodeView(context, nodeData.getKind(), item);
                    // Null or GONE views are skipped and do not advance count. For example, items
                    // A visible, B gone, C visible produce A, divider, C.
                    if (nodeResumeView != null && nodeResumeView.getVisibility() != View.GONE) {
                        if (count > 0) {
                            View divider = new View(context);
                            divider.setBackgroundColor(color);
                            // LinearLayout.LayoutParams matches the LinearLayout parent: full
                            // width, with the 1 dp pixel height computed above.
                            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            divider.setLayoutParams(lp);
                            view.resumeViewsContainer.addView(divider);
                        }
                        view.resumeViewsContainer.addView(nodeResumeView);
                        count++;
                    }
                }
            }
            // The empty message shows when no view was added, including a null or empty item list.
            // If resumeData itself is null, this line is never reached and the layout default
            // stays.
            view.emptyTextView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            // The texts are only stored here. They are read later when the send result arrives.
            // With null resumeData both stay null.
            view.setTextSuccess(resumeData.getTextSuccess());
            view.setTextFailure(resumeData.getTextFailure());
        }
        // BUTTON
        if (buttonData != null) {
            view.responseButton.setParentViewClass(FnolResumeView.class);
            view.responseButton.setAnalyticsPropertyHolder(analyticsData);
            final CharSequence text = buttonData.getText();
            final boolean goToHomepage = buttonData.isGoToHomepage();
            final int type = buttonData.getType();
            // Type 0 gives an enabled regular button. Type 1 gives an emergency button with
            // contrast text and a phone icon. Any other value leaves the button as the layout
            // defines it, which also decides whether the response animation shows it.
            switch (type) {
            case 0: // bottone standard
                view.setRegularButton(text, true, goToHomepage);
                break;
            case 1: // bottone di emergenza
                final int textColor = ContextCompat.getColor(context, R.color.color_text_common_contrast);
                final Drawable emergencyPhoneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white);
                final Drawable numberBackground = null;
                // No emergency number is passed and it is hidden. The number text colour reuses
                // the label colour, and the background is null.
                view.setEmergencyButton(text, textColor, emergencyPhoneDrawable, null, false, textColor, numberBackground);
                break;
            }
        }
        return view;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // FIELDS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private ViewGroup resumeContainer;

    private LinearLayout resumeViewsContainer;

    private SDFButton sendFnolButton;

    private ViewGroup responseContainer;

    private HtmlTextView responseTopTextView;

    private SDFButton responseRetryButton;

    private WorkflowButton responseButton;

    private HtmlTextView resumeTopTextView;

    private HtmlTextView emptyTextView;

    private ImageView drawableView;

    private String textSuccess;

    private String textFailure;

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void navigateToFnol() {
        // A new event is built per click. Only its type is set from this class; no data from this
        // view is attached.
        FnolResumeView.SavedState ss = new FnolResumeView.SavedState();
        ss.setTypeFromClass(FnolResumeView.class);
        EventBus.post(ss);
    }

    protected void initViews(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        // attachToRoot is true, so root is this view. Each cast throws if the layout id maps to a
        // different widget type.
        final View root = LayoutInflater.from(context).inflate(R.layout.layout_act_fnol_view, this, true);
        resumeContainer = (ViewGroup) root.findViewById(R.id.act_fnol_resume_container);
        resumeViewsContainer = (LinearLayout) root.findViewById(R.id.act_fnol_resume_views_container);
        sendFnolButton = (SDFButton) root.findViewById(R.id.act_fnol_send_fnol_button);
        // Send and retry share this listener; onClick tells them apart by id.
        sendFnolButton.setOnClickListener(this);
        responseContainer = (ViewGroup) root.findViewById(R.id.act_fnol_response_container);
        responseTopTextView = (HtmlTextView) root.findViewById(R.id.act_fnol_response_top_text_view);
        responseRetryButton = (SDFButton) root.findViewById(R.id.act_fnol_response_retry_button);
        responseRetryButton.setOnClickListener(this);
        responseButton = (WorkflowButton) root.findViewById(R.id.act_fnol_response_button);
        resumeTopTextView = (HtmlTextView) root.findViewById(R.id.act_fnol_resume_top_text_view);
        emptyTextView = (HtmlTextView) root.findViewById(R.id.act_fnol_empty_text_view);
        drawableView = (ImageView) root.findViewById(R.id.act_fnol_drawable);
    }

    public void setRegularButton(final CharSequence text,
            final boolean enabled,
            final boolean goToHomepage) {
        // Making the button visible here is also what lets the response handler fade it in.
        responseButton.setVisibility(View.VISIBLE);
        // Type 0 matches case 0 in create; setEmergencyButton uses type 1.
        responseButton.setButtonType(0);
        responseButton.setText(text);
        responseButton.setEnabled(enabled);
        responseButton.setGoToHomepage(goToHomepage);
        responseButton.setParentViewClass(FnolResumeView.class);
    }

    public void setEmergencyButton(final CharSequence text,
            final int textColor,
            final Drawable emergencyPhoneDrawable,
            final CharSequence emergencyNumber,
            final boolean emergencyNumberVisible,
            final int emergencyNumberTextColor,
            final Drawable numberBackground) {
        responseButton.setVisibility(View.VISIBLE);
        responseButton.setButtonType(1);
        responseButton.setText(text);
        responseButton.setTextColor(textColor);
        responseButton.setEmergencyCallDrawable(emergencyPhoneDrawable);
        responseButton.setEmergencyNumber(emergencyNumber);
        responseButton.setEmergencyNumberVisible(emergencyNumberVisible);
        responseButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        responseButton.setEmergencyNumberBackground(numberBackground);
        responseButton.setParentViewClass(FnolResumeView.class);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so bus events reach
        // this view only while it is attached.
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same navigation event, so retry resends the same way as the first
        // send. Clicks from other ids are ignored.
        switch (v.getId()) {
            case R.id.act_fnol_response_retry_button:
            case R.id.act_fnol_send_fnol_button:
                navigateToFnol();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Viene catturato l'evento {@link EmptyUiRecord} ricevuto al seguito dell'invio dei dati del
     * FNOL UI.<br/>
     */
    @Produce
    public void onNetworkFNOLSendResponseEvent(final EmptyUiRecord record) {

        // spengo l'hourglass
        EventBus.post(new ToggleState(false));

        // cambio i testi
        final String text = record.isOk() ? textSuccess : textFailure;
        // Either text can be null when create received no resume data.
        setResponseText(text);
        // Shows ic_ok for a successful result and ic_fail otherwise.
        setDrawableSuccess(record.isOk());

        // mostro o nascondo il bottone RIPROVA
        responseRetryButton.setVisibility(record.isOk() ? View.GONE : View.VISIBLE);

        // Trasformo la UI al termine dell'invio
        try {
            // The summary and response panels are swapped inside the try. An exception thrown here
            // is swallowed as well, which could leave the panels half switched.
            resumeContainer.setVisibility(View.GONE);
            responseContainer.setVisibility(View.VISIBLE);

            // The response text fades to full opacity over this duration. The button starts after
            // half of it; for example, 200 ms gives a 100 ms delay.
            int mShortAnimationDuration = AnimationDurations.getShortAnimTime();

            responseTopTextView.animate()
                    .alpha(1)
                    .setDuration(mShortAnimationDuration)
                    .setInterpolator(new AccelerateInterpolator());

            // Only a button that create made visible, as type 0 or 1, is faded in.
            if (responseButton.getVisibility() == View.VISIBLE) {
                // No duration is set, so this animation uses the animator's default length rather
                // than the short duration.
                responseButton.animate()
                        .setStartDelay(mShortAnimationDuration / 2)
                        .alpha(1)
                        .setInterpolator(new AccelerateInterpolator());
            }
        } catch (Exception e) {
            // errori di animazione ignorati
        }

    }

    /**
     * Picks the icon from the result flag: ic_ok when true, ic_fail when false.
     */
    public void setDrawableSuccess(boolean success) {
        if(drawableView != null)
            drawableView.setImageResource(success ? R.drawable.ic_ok : R.drawable.ic_fail);
    }

    public void setResponseText(final String string) {
        if (responseTopTextView != null) {
            responseTopTextView.setText(string);
        }
    }

    /**
     * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setSendButtonVisibility(final int visibility) {
        if (sendFnolButton != null) {
            sendFnolButton.setVisibility(visibility);
        }
    }

    public void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }

    public void setTextSuccess(String textSuccess) {
        this.textSuccess = textSuccess;
    }

    public void setTopTextViewVisibility(final int visibility) {
        if (resumeTopTextView != null) {
            resumeTopTextView.setVisibility(visibility);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public FnolResumeView(Context context) {
        this(context, null);
    }

    public FnolResumeView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FnolResumeView(Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // GETTERS & SETTERS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public String getNodeId() {
        // A fixed section identifier for this summary type.
        return "ACT_FNOL";
    }

}
