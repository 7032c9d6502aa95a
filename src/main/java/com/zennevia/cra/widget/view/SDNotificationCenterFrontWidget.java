/*
 * Shows a notification card bound to a FormConfig model and reports taps on its two labels to a
 * listener. init inflates the card and registers this view as the click handler for both labels.
 * setItem stores the model and binds it again, and onClick passes that stored model to the
 * listener method that matches the tapped label. Changes to clickable and focusable are copied
 * onto both labels.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.CardBinding2;
import com.zennevia.cra.widget.model.FormConfig;

public class SDNotificationCenterFrontWidget extends FrameLayout
        implements View.OnClickListener {

    private CardBinding2 binding;
    private FormConfig item;
    private NotificationCardListener listener;

    public SDNotificationCenterFrontWidget(@NonNull
                                                   Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_notification_card_front,
                SDNotificationCenterFrontWidget.this, true);
        // item is still null during construction, so the card has no model until setItem is
        // called.
        binding.setModel(item);
        binding.secondLabel.setOnClickListener(this);
        binding.firstLabel.setOnClickListener(this);
    }

    public void setItem(final FormConfig item) {
        this.item = item;
        binding.setModel(item);
    }

    @Override
    public void onClick(final View v) {
        // Taps made before setListener are dropped. The tapped label is identified by comparing
        // view ids.
        if (listener != null) {
            if (v.getId() == binding.secondLabel.getId()) {
                listener.onSecondAction(item);
            } else if (v.getId() == binding.firstLabel.getId()) {
                listener.onFirstAction(item);
            }
        }
    }

    @Override
    protected
    void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // binding is null only if init has not run.
        if (null != binding) {
            binding.unbind();
        }
    }


    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // If this is called before init has assigned binding, only this view changes.
        if (null != binding) {
            binding.firstLabel.setClickable(clickable);
            binding.secondLabel.setClickable(clickable);
        }
    }

    @Override
    public void setFocusable(final boolean focusable) {
        super.setFocusable(focusable);
        if (null != binding) {
            binding.firstLabel.setFocusable(focusable);
            binding.secondLabel.setFocusable(focusable);
        }
    }

    /**
     * Attach action listener to the widget
     *
     * @param listener listener
     */

    public void setListener(final NotificationCardListener listener) {
        this.listener = listener;
    }

    public SDNotificationCenterFrontWidget(@NonNull
                                                   Context context,
                                           @Nullable
                                                   AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Listener to perform notification card actions
     */
    public interface NotificationCardListener {
        void onSecondAction(FormConfig item);

        void onFirstAction(FormConfig item);
    }
}
