/*
 * Wraps an inflated button and a loading spinner in one frame, so callers can switch between a
 * labelled, clickable state and a disabled, spinning state. init inflates the layout and looks up
 * both children. Detaching drops those references and the dependent-view list, and reattaching
 * looks the children up again. The loading switch is posted to the view's message queue, so it
 * runs later on the UI thread rather than inline with the caller. Click listeners are wrapped, so
 * the listener receives this frame, not the inner button, as its view argument.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;

import cra.sysdata.com.craapp.StyleableAttrs;

import it.allianz.mycare.R;

import java.util.List;

public class AnimateButton extends FrameLayout {

    private Button button;
    private SpinKitView progress;
    /**
     * The last label passed to setText. applyLoadingState uses it to restore the button's text
     * when loading ends, because the text is blanked while loading.
     */
    private String text;
    /**
     * Views that follow the button's enabled state during loading. Null or empty means there are
     * none, and null entries are skipped.
     */
    private List<View> dependentViews;

    public AnimateButton(@NonNull final Context context) {
        super(context);
        init(context, null);
    }

    public AnimateButton(@NonNull final Context context,
                         @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * With loading true, this disables the button, blanks its text and shows the spinner. With
     * false, it re-enables the button, restores the saved text and hides the spinner with GONE so
     * it takes no space. Each reference is checked because the fields are null between detach and
     * reattach.
     */
    private void applyLoadingState(final boolean loading) {
        if (button != null) {
            button.setEnabled(!loading);
            button.setText(loading ? null : text);
        }
        if (progress != null) {
            progress.setVisibility(loading ? VISIBLE : GONE);
        }
        if (dependentViews != null && !dependentViews.isEmpty()) {
            for (int i = 0, j = dependentViews.size(); i < j; i++) {
                final View dependentView = dependentViews.get(i);
                if (dependentView != null) {
                    dependentView.setEnabled(!loading);
                }
            }
        }
    }

    private void invokeClick(final OnClickListener listener,
                             final View v) {
        listener.onClick(this);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this frame, so
     * findViewById on this view finds them. Attribute index 1 is the label and index 0 is the
     * enabled flag, which defaults to true when absent.
     */
    protected void init(@NonNull final Context context,
                        @Nullable final AttributeSet attrs) {
        String label = null;
        boolean enabled = true;
        LayoutInflater.from(context).inflate(R.layout.layout_animate_button, this, true);
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.AnimateButton, 0, 0);
            label = attributes.getString(1);
            enabled = attributes.getBoolean(0, true);
            attributes.recycle();
        }
        // setText and setEnabled are called only after button is assigned, since both write
        // through that field.
        if ((button = findViewById(R.id.animate_button_button)) != null) {
            setText(label);
            setEnabled(enabled);
        }
        progress = findViewById(R.id.animate_button_progress);
    }

    public Button getButton() {
        return button;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until reattached, every null-guarded setter does nothing.
        button = null;
        progress = null;
        if (dependentViews != null) {
            dependentViews.clear();
        }
        dependentViews = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fields are looked up again because onDetachedFromWindow cleared them. dependentViews
        // is not restored here and stays null.
        button = findViewById(R.id.animate_button_button);
        progress = findViewById(R.id.animate_button_progress);
    }

    /**
     * Overrides the frame's own flag. Only the inner button is enabled or disabled, and the call
     * has no effect while button is null.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setLoadingIndicatorColor(final int color) {
        if (progress != null) {
            progress.setColor(color);
        }
    }

    public void setLoadingIndicatorVisible(final boolean visible) {
        // Posting defers the state change to the UI thread's queue, so it can be called from any
        // thread. Posted calls run in order, so the last one decides the final state.
        post(() -> applyLoadingState(visible));
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        if (button != null) {
            // A null listener clears the button's listener. Any other listener receives the
            // button's clicks through invokeClick.
            button.setOnClickListener(l == null ? null : v -> invokeClick(l, v));
        }
    }

    public void setText(final CharSequence text) {
        // The label is kept as a String so applyLoadingState can put it back after loading. A null
        // text is stored as null.
        this.text = text == null ? null : text.toString();
        if (button != null) {
            button.setText(text);
        }
    }
}
