/*
 * Assistance step view that stores the user's event name, coordinates, address, phone number and
 * the success and failure texts given to create, and sets up an optional button. On attach it
 * registers on the EventBus and posts a PlaceholderUiModel typed with its class. A BlankUiModel
 * with the same type makes it post ToggleState(true) and a PlaceData built from the stored fields.
 * An EmptyScreen result posts ToggleState(false), shows the success or failure text in the title
 * and fades in the title and, if visible, the button. It unregisters on detach, so its handlers
 * are only registered while it is attached.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AssistanceViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;

import cra.sysdata.com.craapp.model.BlankUiModel;
import cra.sysdata.com.craapp.model.EmptyScreen;
import cra.sysdata.com.craapp.model.PlaceData;
import cra.sysdata.com.craapp.model.PlaceholderUiModel;
import cra.sysdata.com.craapp.model.ToggleState;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment.ButtonClickEvent;
import cra.sysdata.com.craapp.utils.AnimationDurations;
import cra.sysdata.com.craapp.utils.HtmlTextUtils;

import bus.api.EventBus;
import bus.annotation.Produce;

import it.allianz.mycare.R;

public class AssistanceEmailView extends LinearLayout {
    HtmlTextView titleView;
    WorkflowButton button;
    private String textSuccess;
    private String textFailure;
    private String eventoAga;
    /**
     * Both coordinates stay at 0.0 when create gets no property holder, and they are copied
     * unchanged into the PlaceData.
     */
    private double userLatitude;
    private double userLongitude;
    /**
     * If this is null or empty when the BlankUiModel handler runs, it is replaced by the
     * no-address string resource, and the replacement stays in the field.
     */
    private String userAddress;
    private String userPhoneNumber;

    public AssistanceEmailView(Context context) {
        this(context, null);
    }

    public AssistanceEmailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistanceEmailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Builds a configured instance in code. A null propertyHolder leaves every string null and
     * both coordinates at 0.0, and null buttonData hides the button. Type 0 builds a plain button
     * from the data's enabled and go-to-homepage flags. Type 1 builds an emergency button with the
     * contrast text color and the white call icon, with no number text and no background. Any
     * other type leaves the button visible but styled by neither setter.
     */
    public static AssistanceEmailView create(Context context, AssistanceViewPropertyHolder propertyHolder, ButtonData buttonData, AnalyticsPropertyHolder holder) {
        AssistanceEmailView assistanceView = new AssistanceEmailView(context);
        if (propertyHolder != null) {
            assistanceView.setEventoAga(propertyHolder.getEventName());
            assistanceView.setUserLocationLatitude(propertyHolder.getLatitude());
            assistanceView.setUserLocationLongitude(propertyHolder.getLongitude());
            assistanceView.setUserLocationAddress(propertyHolder.getAddress());
            assistanceView.setUserPhoneNumber(propertyHolder.getPhoneNumber());
            assistanceView.setTextSuccess(propertyHolder.getTextOk());
            assistanceView.setTextFailure(propertyHolder.getTextKo());
        }
        if (buttonData != null) {
            // The parent class and analytics holder are set before the type switch, so the button
            // gets them whichever branch runs; holder is stored even if null.
            assistanceView.button.setParentViewClass(AssistanceEmailView.class);
            assistanceView.button.setAnalyticsPropertyHolder(holder);
            assistanceView.button.setVisibility(VISIBLE);
            String text = buttonData.getText();
            boolean enabled = buttonData.isEnabled();
            int type = buttonData.getType();
            switch (type) {
                case 0:
                    assistanceView.setPlainButton(text, enabled, buttonData.isGoToHomepage());
                    break;
                case 1:
                    int textColor = ContextCompat.getColor(context, R.color.color_text_common_contrast);
                    assistanceView.setEmergencyButton(text, textColor, ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white), null, false, textColor, null);
                    break;
            }
        } else {
            assistanceView.button.setVisibility(GONE);
        }
        return assistanceView;
    }

    private void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    private void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }

    private void setTextSuccess(String textSuccess) {
        this.textSuccess = textSuccess;
    }

    private void setUserLocationAddress(String address) {
        this.userAddress = address;
    }

    private void setUserLocationLatitude(double latitude) {
        this.userLatitude = latitude;
    }

    private void setUserLocationLongitude(double longitude) {
        this.userLongitude = longitude;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which the two findViewById lookups below depend on, so they must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_act_assistence_view, this, true);
        titleView = findViewById(R.id.act_assistence_text_view);
        button = findViewById(R.id.act_assistence_button);
    }

    public String getNodeId() {
        return "ACT_ASSISTENCE_EMAIL";
    }

    /**
     * The second argument feeds setEnabled, so false gives a visible but disabled button; create
     * passes the button data's enabled flag here.
     */
    public void setPlainButton(CharSequence text, boolean isPlain, boolean goToHome) {
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(isPlain);
        button.setGoToHomepage(goToHome);
    }

    public void setEmergencyButton(CharSequence text, int textColor, Drawable emergencyIcon,
            CharSequence emergencyText, boolean isEmergencyTextVisible, int emergencyTextColor, Drawable emergencyBackground) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyIcon);
        button.setEmergencyNumber(emergencyText);
        button.setEmergencyNumberVisible(isEmergencyTextVisible);
        button.setEmergencyNumberTextColor(emergencyTextColor);
        button.setEmergencyNumberBackground(emergencyBackground);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration comes before the post, so the view is already subscribed when it announces
        // itself; the placeholder's type is the same class the BlankUiModel handler checks for.
        super.onAttachedToWindow();
        EventBus.register(this);
        PlaceholderUiModel placeholderUiModel = new PlaceholderUiModel();
        placeholderUiModel.setTypeFromClass(AssistanceEmailView.class);
        EventBus.post(placeholderUiModel);
    }

    @Produce
    public void onConsumeNetworkAssistenceSendMailResponseEvent(EmptyScreen response) {
        EventBus.post(new ToggleState(false));
        String msg;
        // On success the success template is formatted with the stored phone number; on failure
        // the failure text is used as stored. Either result replaces the title text.
        if (response.isOk()) {
            msg = String.valueOf(HtmlTextUtils.formatText(textSuccess, userPhoneNumber));
        } else {
            msg = textFailure;
        }
        setText(msg);

        // The title fades to alpha 1 over the short duration. A visible button starts after half
        // of it, e.g. 301 ms gives a 150 ms delay by integer division, and uses the animator's
        // default duration.
        int shortAnimTime = AnimationDurations.getShortAnimTime();
        titleView.animate()
                .alpha(1)
                .setDuration(shortAnimTime)
                .setInterpolator(new AccelerateInterpolator());
        if (button.getVisibility() == VISIBLE) {
            button.animate()
                    .setStartDelay(shortAnimTime / 2)
                    .alpha(1)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    @Produce
    public void onConsumeUIActAssistenceResponseEvent(BlankUiModel blankUiModel) {
        // Only a model typed with this class is acted on, so models meant for other step views on
        // the same bus are ignored.
        if (blankUiModel.isTypeOf(AssistanceEmailView.class)) {
            // This ToggleState(true) is paired with the ToggleState(false) posted when the
            // EmptyScreen result arrives.
            EventBus.post(new ToggleState(true));
            PlaceData placeData = new PlaceData();
            placeData.setName(eventoAga);
            placeData.setLatitude(userLatitude);
            placeData.setLongitude(userLongitude);
            if (TextUtils.isEmpty(userAddress)) {
                userAddress = getContext().getString(R.string.usecase_aga_service_no_address);
            }
            placeData.setAddress(userAddress);
            // The phone number goes into the PlaceData's description field, next to the name,
            // coordinates and address.
            placeData.setDescription(userPhoneNumber);
            EventBus.post(placeData);
        }
    }

    @Produce
    public void onConsumeSDDialogFragmentEvent(ButtonClickEvent btnEvent) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register call in onAttachedToWindow, so a detached view gets no more bus
        // events.
        EventBus.unregister(this);
    }

    public void setText(CharSequence text) {
        titleView.setHtmlText(String.valueOf(text));
    }

    public void setUserPhoneNumber(String number) {
        this.userPhoneNumber = number;
    }
}
