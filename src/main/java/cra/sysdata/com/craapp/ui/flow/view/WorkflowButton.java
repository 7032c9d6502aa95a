/*
 * Wraps either an SDButtonWidget (type 0) or an EmergencyView (type 1), chosen by buttonType. Taps
 * on either are routed into performClick, which posts a SavedState event with goToHomepage.
 * initView reads type, text, enabled flag, emergency drawables, number and number visibility from
 * attributes, then calls updateViews. Each setter that affects appearance stores its value and
 * calls updateViews again. setButtonStyle stores a style only while buttonType is 0, so an
 * emergency style must be set before setButtonType(1). SavedState parcels goToHomepage as one byte
 * after the TypedParcelable fields.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.model.parcel.TypedParcelable;

import bus.api.BusEvent;
import bus.api.EventBus;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;

import cra.sysdata.com.craapp.StyleableAttrs;

import it.allianz.mycare.R;

public class WorkflowButton extends RelativeLayout {

    /**
     * 0 is the default button and 1 is the emergency view. Any other value makes updateViews do
     * nothing.
     */
    private int buttonType;
    private int buttonStyle = 0;
    /**
     * getString can set this to null. The button label maps null or empty to "", but the emergency
     * view receives the value as it is.
     */
    private CharSequence text = "";
    private Drawable emergencyCallDrawable;
    private Drawable emergencyNumberBackground;

    private CharSequence emergencyNumber;
    private boolean emergencyNumberVisible;
    /**
     * Defaults to true only when read from attributes. Without attrs it stays false until
     * setEnabled is called.
     */
    private boolean enabled;
    private SDButtonWidget button;
    private EmergencyView emergencyView;
    private Class parentViewClass;

    /**
     * Read only when a click posts SavedState, so its setter does not refresh the views.
     */
    private boolean goToHomepage;
    private AnalyticsPropertyHolder analyticsPropertyHolder;

    public WorkflowButton(Context context) {
        this(context, null);
    }

    public WorkflowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkflowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        // Both children come from the layout whatever the type, so updateViews can switch between
        // them.
        LayoutInflater.from(context).inflate(R.layout.workflow_button_layout, this, true);
        button = (SDButtonWidget) findViewById(R.id.animate_button);
        emergencyView = (EmergencyView) findViewById(R.id.emergency_view);

        // With null attrs nothing is read and updateViews is not called, so the children stay
        // unconfigured until a setter runs.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.WorkflowButton, defStyleAttr, 0);
            // Index 3 is the type, 9 goToHomepage, 2 the text, 0 enabled, 4 and 6 the drawables, 5
            // the number and 8 the number visibility.
            buttonType = a.getInteger(3, 0);
            goToHomepage = a.getBoolean(9, false);

            text = a.getString(2);
            a.getColor(1, Color.WHITE);

            enabled = a.getBoolean(0, true);
            emergencyCallDrawable = a.getDrawable(4);
            emergencyNumber = a.getString(5);
            emergencyNumberVisible = a.getBoolean(8, true);
            a.getColor(7, Color.WHITE);
            emergencyNumberBackground = a.getDrawable(6);
            // In the layout editor the method returns before updateViews, so the preview shows the
            // layout as inflated.
            if (isInEditMode()) {
                return;
            }
            updateViews();
            a.recycle();
        }
    }

    /**
     * Both children route taps here, so every tap reaches performClick and the bus.
     */
    private void onButtonClick(ItemState2 itemState) {
        performClick();
    }

    private void onEmergencyClick(final View v) {
        performClick();
    }

    private void updateViews() {

        switch (buttonType) {
            case 0: // default button
                ItemState2.Builder builder = new ItemState2.Builder();
                builder.withLabel(TextUtils.isEmpty(text) ? "" : text.toString());
                ItemState2 data = builder.build();
                button.setData(data);
                button.setEnabled(enabled);
                button.setListener(this::onButtonClick);

                // Styles 0 to 2 show the button. Any other style leaves its visibility unchanged.
                switch (buttonStyle) {

                    case 0:
                    case 1:
                    case 2:
                        button.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 1: // emergency button
                emergencyView.setText(text);
                emergencyView.setEmergencyNumber(emergencyNumber);
                emergencyView.setEmergencyNumberVisibility(emergencyNumberVisible ? View.VISIBLE : View.GONE);

                switch (buttonStyle) {
                    case 0:
                        // no buttonStyle has been set
                        if (emergencyCallDrawable != null) {
                            emergencyView.setEmergencyCallDrawable(emergencyCallDrawable);
                        }
                        if (emergencyNumberBackground != null) {
                            emergencyView.setEmergencyNumberBackground(emergencyNumberBackground);
                        }
                        // Styles 0 and 1 apply the drawables and show the emergency view.
                        emergencyView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (emergencyCallDrawable != null) {
                            emergencyView.setEmergencyCallDrawable(emergencyCallDrawable);
                        }
                        emergencyView.setVisibility(View.VISIBLE);
                        if (emergencyNumberBackground != null) {
                            emergencyView.setEmergencyNumberBackground(emergencyNumberBackground);
                        }
                        emergencyView.setVisibility(View.VISIBLE);

                        break;
                    // Style 2 shows the plain button with a start-aligned label. The emergency
                    // view's visibility is not set in this case.
                    case 2:
                        ItemState2.Builder b = new ItemState2.Builder();
                        b.withLabel(TextUtils.isEmpty(text) ? "" : text.toString());
                        ItemState2 d = b.build();
                        button.setData(d);
                        button.getButton().setGravity(Gravity.CENTER_VERTICAL);
                        button.getButton().setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
                        button.setVisibility(View.VISIBLE);
                        break;
                }
                // Set for every style, so a tap on the emergency view always reaches performClick.
                emergencyView.setOnClickListener(this::onEmergencyClick);
                break;
        }
    }

    /**
     * Does not call super, so an OnClickListener set on this view is not invoked. The SavedState
     * bus event is the click signal, and the method returns true in every case.
     */
    @Override
    public boolean performClick() {
        if (analyticsPropertyHolder != null && !TextUtils.isEmpty(analyticsPropertyHolder.getName())) {
            analyticsPropertyHolder.getCategory();
            analyticsPropertyHolder.getName();
            String.valueOf(analyticsPropertyHolder.getValue());
        }
        EventBus.post(new SavedState(goToHomepage, parentViewClass));
        return true;
    }

    public void setAnalyticsPropertyHolder(AnalyticsPropertyHolder analyticsPropertyHolder) {
        this.analyticsPropertyHolder = analyticsPropertyHolder;
    }

    /**
     * Ignored unless buttonType is 0 at the time of the call.
     */
    public void setButtonStyle(int buttonStyle) {
        if (buttonType == 0) {
            this.buttonStyle = buttonStyle;
            updateViews();
        }
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        updateViews();
    }

    public void setEmergencyCallDrawable(Drawable emergencyCallDrawable) {
        this.emergencyCallDrawable = emergencyCallDrawable;
        updateViews();
    }

    public void setEmergencyNumber(CharSequence emergencyNumber) {
        this.emergencyNumber = emergencyNumber;
        updateViews();
    }

    public void setEmergencyNumberBackground(Drawable emergencyNumberBackground) {
        this.emergencyNumberBackground = emergencyNumberBackground;
        updateViews();
    }

    public void setEmergencyNumberTextColor(int emergencyNumberTextColor) {
        updateViews();
    }

    public void setEmergencyNumberVisible(boolean emergencyNumberVisible) {
        this.emergencyNumberVisible = emergencyNumberVisible;
        updateViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateViews();
    }

    public void setGoToHomepage(boolean goToHomepage) {
        this.goToHomepage = goToHomepage;
    }

    /**
     * Only the type 0 button has a loading state. activate and deactivate are skipped for the
     * emergency view.
     */
    public void setLoadingIndicatorVisible(boolean visible) {
        if (buttonType == 0) {
            if (visible) {
                button.activate();
            } else {
                button.deactivate();
            }
        }
    }

    public void setParentViewClass(Class parentViewClass) {
        this.parentViewClass = parentViewClass;
    }

    public void setText(CharSequence text) {
        this.text = text;
        updateViews();
    }

    public void setTextColor(int textColor) {
        updateViews();
    }

    /**
     * The only payload is goToHomepage. CREATOR rebuilds the object through the Parcel
     * constructor, which reads the fields in the same order writeToParcel wrote them.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class SavedState extends TypedParcelable {
        public static final Parcelable.Creator<WorkflowButton.SavedState> CREATOR = new Parcelable.Creator<WorkflowButton.SavedState>() {
            @Override
            public WorkflowButton.SavedState createFromParcel(Parcel source) {
                return new WorkflowButton.SavedState(source);
            }

            @Override
            public WorkflowButton.SavedState[] newArray(int size) {
                return new WorkflowButton.SavedState[size];
            }
        };
        private final boolean goToHomepage;


        public SavedState(final boolean doGoToHomepage, final Class parentClass) {


            goToHomepage = doGoToHomepage;


            setTypeFromClass(WorkflowButton.class);
        }

        public boolean isGoToHomepage() {
            return goToHomepage;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);

            // Written as 1 or 0 and read back as nonzero, after the superclass fields, matching
            // super(in).
            dest.writeByte(goToHomepage ? (byte) 0x1 : (byte) 0x0);
        }

        protected SavedState(final Parcel in) {
            super(in);

            goToHomepage = in.readByte() != 0x0;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }
    }
}
