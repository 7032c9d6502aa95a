/*
 * Shows a label beside an emergency number and an optional call icon. When the device can place
 * calls, a tap anywhere on the row posts an event with the number and the label to the app's event
 * bus. init inflates the row, reads the styled attributes and pushes each value through the public
 * setters, which check the child views for null. After each text change the label's maximum width
 * is recomputed, so the label leaves room for the number and the icon. In the layout editor the
 * telephony check and the click wiring are skipped.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cra.sysdata.com.craapp.StyleableAttrs;

import bus.api.BusEvent;
import bus.api.EventBus;

import it.allianz.mycare.R;

public class EmergencyView extends LinearLayout implements View.OnClickListener {

    /**
     * The number read by onClick. It may be null or empty, and then taps post nothing.
     */
    private CharSequence emergencyNumber;
    private ImageView callIcon;
    private TextView textView;
    private TextView numberView;

    public EmergencyView(@NonNull final Context context) {
        super(context);
        init(context, null);
    }

    public EmergencyView(@NonNull final Context context,
                         @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private boolean hasTelephony() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void init(@NonNull final Context context,
                      @Nullable final AttributeSet attrs) {
        String text = null;
        String emergencyNumber = null;
        Drawable emergencyIcon = null;
        Drawable emergencyBackground = null;
        int textColor = Color.WHITE;
        int emergencyTextColor = Color.WHITE;
        // These defaults apply when no attribute set is given, as when the view is built from
        // code.
        int emergencyVisibility = View.VISIBLE;
        LayoutInflater.from(context).inflate(R.layout.layout_emergency_number, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        if (attrs != null) {
            // Attribute indices: 0 is the label color, 1 the label, 2 the call icon, 3 the number,
            // 4 the number background, 5 the number color and 6 the number-visible flag. The flag
            // defaults to true and maps to VISIBLE or GONE.
            final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.EmergencyView, 0, 0);
            text = attributes.getString(1);
            textColor = attributes.getColor(0, Color.WHITE);
            emergencyVisibility = attributes.getBoolean(6, true) ? VISIBLE : GONE;
            emergencyNumber = attributes.getString(3);
            emergencyTextColor = attributes.getColor(5, Color.WHITE);
            emergencyIcon = attributes.getDrawable(2);
            emergencyBackground = attributes.getDrawable(4);
            attributes.recycle();
        }
        textView = findViewById(R.id.emergency_view_text);
        numberView = findViewById(R.id.emergency_view_number_view);
        callIcon = findViewById(R.id.emergency_view_call_icon);
        setText(text);
        setTextColor(textColor);
        setEmergencyNumber(emergencyNumber);
        // This runs after setEmergencyNumber, so the visibility attribute overrides the visibility
        // that setter chose from whether the number is empty.
        setEmergencyNumberVisibility(emergencyVisibility);
        setEmergencyNumberTextColor(emergencyTextColor);
        setEmergencyCallDrawable(emergencyIcon);
        setEmergencyNumberBackground(emergencyBackground);
        // if in edit mode, return early
        if (isInEditMode()) {
            return;
        }
        // only make clickable if telephony is available
        if (hasTelephony()) {
            // A configured icon stays visible. With no icon it stays hidden, as
            // setEmergencyCallDrawable left it.
            if (emergencyIcon != null) {
                callIcon.setVisibility(View.VISIBLE);
            }
            setOnClickListener(this);
        } else {
            // Without telephony the icon is hidden even when one is configured, and the row gets
            // no click listener, so taps never reach onClick.
            callIcon.setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }

    /**
     * The available width is the row width minus start and end padding, twice the horizontal
     * margin, and the widths of the number and the icon; the margins are then subtracted once
     * more. Example: width 1000, padding 20 on each side, margin 10 (margins = 20), number 200 and
     * icon 60 give 1000 - 300 = 700 and a max width of 680. Nothing happens while the row width is
     * still 0.
     */
    private void updateTextMaxWidth() {
        if (getWidth() > 0) {
            final int margins = getContext().getResources().getDimensionPixelSize(R.dimen.emergency_view_text_margin_horizontal) * 2;
            final int paddingAndWidths = getPaddingStart() + getPaddingEnd() + margins + numberView.getWidth() + callIcon.getWidth();
            final int textWidthDiff = getWidth() - paddingAndWidths;
            textView.setMaxWidth(textWidthDiff - margins);
        }
    }

    @Override
    public void onClick(final View v) {
        // TextUtils.isEmpty treats null and zero-length text the same, so a row without a number
        // ignores taps.
        if (TextUtils.isEmpty(emergencyNumber)) {
            return;
        }
        EventBus.post(new EmergencyNumberEvent(emergencyNumber, textView.getText()));
    }

    public void setEmergencyCallDrawable(final Drawable drawable) {
        if (callIcon != null) {
            if (drawable != null) {
                callIcon.setImageDrawable(drawable);
                callIcon.setVisibility(VISIBLE);
            } else {
                callIcon.setVisibility(GONE);
            }
        }
    }

    public void setEmergencyNumber(final CharSequence text) {
        emergencyNumber = text;
        if (numberView != null) {
            if (!TextUtils.isEmpty(text)) {
                numberView.setText(text);
                numberView.setVisibility(VISIBLE);
            } else {
                numberView.setVisibility(GONE);
            }
        }
    }

    public void setEmergencyNumberBackground(final Drawable drawable) {
        if (numberView != null) {
            numberView.setBackground(drawable);
        }
    }

    public void setEmergencyNumberTextColor(final int textColor) {
        if (numberView != null) {
            numberView.setTextColor(textColor);
        }
    }

    public void setEmergencyNumberVisibility(final int visibility) {
        if (numberView != null) {
            numberView.setVisibility(visibility);
        }
    }

    public void setText(final CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            // The width calculation is posted, so it runs later on the UI thread and not inside
            // the setter. If the row still has no width by then, updateTextMaxWidth does nothing.
            textView.post(() -> updateTextMaxWidth());
        }
    }

    public void setTextColor(final int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * Posted by onClick with context scope. Only the first constructor argument is kept, and
     * getText returns it.
     */
    @BusEvent(type = BusEvent.EventType.CONTEXT)
    public static final class EmergencyNumberEvent {
        private CharSequence text;

        public EmergencyNumberEvent(final CharSequence number, final CharSequence text) {
            this.text = number;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
