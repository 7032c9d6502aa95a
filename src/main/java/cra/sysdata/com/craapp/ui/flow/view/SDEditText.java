/*
 * Auto-complete text field with a trailing icon for info or error state, animated from API 21,
 * that posts a message-dialog event when the icon is tapped. iconState records which message
 * applies: the info resource picks infoMessage, the error resource picks errorMessage, and
 * anything else picks nothing. setError switches the icon to error and back, and onTouchEvent
 * hit-tests the right compound drawable. On a hit it posts an ErrorDialogEvent to the event bus
 * and turns the tap into a cancel. Info settings are read from styled attributes at construction
 * and can be changed later through setters.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import cra.sysdata.com.craapp.StyleableAttrs;
import cra.sysdata.com.craapp.utils.TypefaceUtils;

import bus.api.BusEvent;
import bus.api.EventBus;

import it.allianz.mycare.R;

public class SDEditText extends AppCompatAutoCompleteTextView {

    /**
     * Dialog title used only when the field has no hint.
     */
    private CharSequence errorTitle;

    private String errorMessage;

    private boolean showInfoButton;
    private String infoMessage;
    /**
     * Drawable resource id for the current state: info, error, or 0 for none. onTouchEvent
     * compares it to choose the message, so it need not match the drawable on screen.
     */
    private int iconState;

    public SDEditText(@NonNull Context context) {
        this(context, null);
    }

    public SDEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.SDEditTextStyle);
    }

    public SDEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies the font from index 4 of the fontable attribute set, then the text shadow,
        // before the widget's own attributes are read.
        TypefaceUtils.applyFontFromAttributes(this, context, attrs, StyleableAttrs.FontableView, 4);
        TypefaceUtils.applyTextShadow(this, context, attrs);
        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Index 0 is the info message and index 1 whether the info button shows (default false).
        // The widget style fills any attribute left unset.
        TypedArray ta = getContext().obtainStyledAttributes(
                attrs,
                StyleableAttrs.SDEditText,
                defStyleAttr,
                R.style.Workflow_Widget_EditText);

        showInfoButton = ta.getBoolean(1, false);

        infoMessage = ta.getString(0);

        ta.recycle();
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.edittext_minHeight));
        updateInfoIcon();
    }

    private void animateErrorToInfo() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animated_vector_from_error_to_info, 0);
    }

    private void animateNoneToError() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animated_vector_from_none_to_error, 0);
    }

    /**
     * Acts only when showInfoButton is true. When it is false, any icon already shown is left in
     * place.
     */
    private void updateInfoIcon() {
        if (showInfoButton) {
            iconState = R.drawable.vector_myallianz_info_lightblue;
            // From API 21 the info icon is the animated info-to-error drawable, ready for setError
            // to start. Older versions get the static info vector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animated_vector_from_info_to_error, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_myallianz_info_lightblue, 0);
            }
        }
    }

    public CharSequence getErrorTitle() {
        return errorTitle;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Index 2 holds the right drawable. With no icon, every touch goes straight to the text
        // view.
        if (getCompoundDrawables()[2] == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // 10dp of slack around the icon's hit box, converted to pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Rect bounds = getCompoundDrawables()[2].getBounds();
        // x must lie between the view width minus the icon width minus the slack and the right
        // padding edge plus the slack. y must lie within the padded content height plus the slack.
        // Example: width 400, icon 48, right padding 16 and slack 30 px give x from 322 to 414.
        if (x >= (getWidth() - bounds.width() - padding) && x <= (getWidth() - getPaddingRight() + padding)) {
            if (y >= getPaddingTop() - padding && y <= (getHeight() - getPaddingBottom()) + padding) {
                // The title comes from the hint first, then errorTitle, then the common warning
                // string.
                String dialogTitle = getHint() != null ? getHint().toString() : "";
                if (TextUtils.isEmpty(dialogTitle)) {
                    if (!TextUtils.isEmpty(getErrorTitle())) {
                        dialogTitle = getErrorTitle().toString();
                    }
                }

                if (TextUtils.isEmpty(dialogTitle)) {
                    dialogTitle = getContext().getString(R.string.common_dialog_warning_title);
                }

                String msg = "";
                switch (iconState) {
                    case R.drawable.vector_myallianz_info_lightblue:
                        msg = infoMessage;
                        break;
                    case R.drawable.vector_myallianz_error_red:
                        msg = errorMessage;
                        break;

                    default:
                        break;
                }

                if (!TextUtils.isEmpty(msg)) {
                    EventBus.post(new ErrorDialogEvent(this, iconState, dialogTitle, msg, getId()));
                }
                // The gesture is marked cancelled for the text view whether or not a dialog event
                // was posted.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setError(CharSequence error) {
        // The message is saved before the state check, so a repeated error while already in the
        // error state still updates the dialog text.
        errorMessage = error != null ? error.toString() : null;
        final int oldState = iconState;
        if (error == null) {
            // A null error clears it: the info icon, if shown, comes back.
            iconState = 0;
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            updateInfoIcon();
            return;
        }
        // Already in the error state: the icon is kept and no animation is restarted.
        if (oldState == R.drawable.vector_myallianz_error_red) {
            return;
        }
        iconState = R.drawable.vector_myallianz_error_red;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When an icon is present, it is animated toward error. If the old state was done, the
            // done-to-error drawable is swapped in first. After the medium animation time the
            // error-to-info drawable is set.
            if (getCompoundDrawables()[2] != null) {
                if (oldState == R.drawable.vector_myallianz_done_green) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animated_vector_from_done_to_error, 0);
                }
                // mutate() gives this view its own drawable state, so starting the animation does
                // not affect other users of the same resource.
                final Drawable drawable = getCompoundDrawables()[2].mutate();
                if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).start();
                    final int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                    postDelayed(() -> animateErrorToInfo(), animTime);
                }

            } else {
                // No icon yet, so the none-to-error animation is installed and started.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animated_vector_from_none_to_error, 0);
                final Drawable drawable = getCompoundDrawables()[2].mutate();
                if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).start();
                    final int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
                    // After the short animation time, the error-to-info drawable replaces it;
                    // iconState stays on error.
                    postDelayed(() -> animateErrorToInfo(), animTime);
                }
            }
        } else {
            // Before API 21 the static red error icon is set with no animation.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_myallianz_error_red, 0);
        }
    }

    public void setErrorTitle(CharSequence errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    /**
     * Calls updateInfoIcon again, so enabling the flag shows the icon right away.
     */
    public void setShowInfoButton(boolean bool) {
        this.showInfoButton = bool;
        updateInfoIcon();
    }

    /**
     * UI-scoped bus event posted from onTouchEvent when the icon is tapped and a message is
     * available.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class ErrorDialogEvent {

        public ErrorDialogEvent(final SDEditText v,
                                final int resId,
                                final String title,
                                final String message,
                                final int objId) {
        }
    }

}
