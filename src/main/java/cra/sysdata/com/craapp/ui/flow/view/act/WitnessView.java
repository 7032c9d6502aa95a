/*
 * Witness step view that collects a free-text description and returns it as a TestimonyInput.
 * Construction inflates the layout and binds a FormState to the multi-line input widget. create
 * then seeds that form from an existing TestimonyInput and sets up the optional button.
 * getNodeTestimoneInput reads the widget's text back into a new TestimonyInput with at most one
 * event. The view registers on the EventBus while attached and unregisters on detach.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;

import app.uikit.action.model.TestimonyAction;
import app.incident.model.TestimonyInput;

import bus.api.EventBus;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class WitnessView extends RelativeLayout {

    private HtmlTextView titleView;
    private SDEditTextErrorWidget inputWidget;
    /**
     * Built in prepareInput during construction and bound to the input widget.
     * setNodeTestimoneInput writes into it, which works only because the constructor has already
     * run prepareInput.
     */
    private FormState inputHandler;
    private WorkflowButton button;

    public WitnessView(Context context) {
        this(context, null);
    }

    public WitnessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WitnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * The input is seeded only when both the holder and its input are non-null. A null buttonData
     * hides the button. Type 0 builds a plain button, and type 1 an emergency button with the
     * contrast color and white call icon. Any other type leaves the button visible but unstyled.
     */
    public static WitnessView create(Context context, TestimonyAction propertyHolder, ButtonData buttonData, AnalyticsPropertyHolder holder) {
        WitnessView testimoneView = new WitnessView(context);
        if (propertyHolder != null) {
            TestimonyInput input = propertyHolder.getInput();
            if (input != null) {
                testimoneView.setNodeTestimoneInput(input);
            }
        }
        if (buttonData != null) {
            testimoneView.button.setParentViewClass(WitnessView.class);
            testimoneView.button.setAnalyticsPropertyHolder(holder);
            testimoneView.button.setVisibility(VISIBLE);
            String text = buttonData.getText();
            boolean enabled = buttonData.isEnabled();
            int type = buttonData.getType();
            switch (type) {
                case 0:
                    testimoneView.setPlainButton(text, enabled, buttonData.isGoToHomepage());
                    break;
                case 1:
                    int textColor = ContextCompat.getColor(context, R.color.color_text_common_contrast);
                    testimoneView.setEmergencyButton(text, textColor, ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white), null, false, textColor, null);
                    break;
            }
        } else {
            testimoneView.button.setVisibility(GONE);
        }
        return testimoneView;
    }

    /**
     * The null check builds the FormState only on the first call; later calls reuse it, rebind it
     * to the widget and reset the title. The input is multi-line and capped at 300 characters,
     * with an empty hint and the describe-event string as its error text.
     */
    private void prepareInput() {
        if(inputHandler==null) {
            FormState.FormStateBuilder builder = new FormState.FormStateBuilder();
            builder.setHint("");
            builder.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            builder.setLabel("Descrizione non inserita");
            builder.setError(inputWidget.getContext().getString(R.string.usecase_testimone_describe_event));
            builder.setMaxLength(300);
            inputHandler = builder.build();
        }

        inputWidget.setUiModel(inputHandler);

        // The title comes from a string resource; setTitle hides the title view if that text is
        // empty.
        setTitle(getContext().getString(R.string.testimone_title));
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_testimone_view, this, true);
        titleView = findViewById(R.id.act_title_view);
        inputWidget = findViewById(R.id.input_edittext);
        button = findViewById(R.id.act_testimone_button);

        // Must run after the lookups, because it uses inputWidget for its context and for binding
        // the form state.
        prepareInput();

    }

    public String getNodeId() {
        return "ACT_TESTIMONE";
    }
    
    /**
     * Unlike the assistance views this setter does not set VISIBLE; create makes the button
     * visible before calling it.
     */
    public void setPlainButton(CharSequence text, boolean isPlain, boolean goToHome) {
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(isPlain);
        button.setGoToHomepage(goToHome);
    }

    public void setEmergencyButton(CharSequence text, int textColor, Drawable emergencyIcon,
            CharSequence emergencyText, boolean isEmergencyTextVisible, int emergencyTextColor, Drawable emergencyBackground) {
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyIcon);
        button.setEmergencyNumber(emergencyText);
        button.setEmergencyNumberVisible(isEmergencyTextVisible);
        button.setEmergencyNumberTextColor(emergencyTextColor);
        button.setEmergencyNumberBackground(emergencyBackground);
    }

    /**
     * Returns a new object on every call. Non-empty text becomes one event, with the text as notes
     * and order 0, appended to the input's event list; e.g. "red car" gives one event. Empty text
     * returns the input with no events added.
     */
    public TestimonyInput getNodeTestimoneInput() {
        TestimonyInput input = new TestimonyInput();
        String filled = inputWidget.getText();
        if(!TextUtils.isEmpty(filled)) {
            List<TestimonyInput.Event> events = new ArrayList<>();
            TestimonyInput.Event event = new TestimonyInput.Event();
            event.setNotes(filled);
            event.setOrder(0);
            events.add(event);

            List<TestimonyInput.Event> list = input.getEvents();
            for(TestimonyInput.Event evt : events) list.add(evt);
        }

        return input;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    void setNodeTestimoneInput(TestimonyInput input) {
        if(input!=null) {
            // Only the first event is read, and a null or empty list leaves the form unchanged.
            // The event's notes are passed to the form state's setError.
            List<TestimonyInput.Event> events = input.getEvents();
            if(events!=null && events.size()>0) {
                TestimonyInput.Event testimone = events.get(0);
                inputHandler.setError(testimone.getNotes());
            }
        }
    }

    public void setTitle(String title) {
        // Returns without doing anything if the title view has not been found.
        if (titleView == null)
            return;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }
}
