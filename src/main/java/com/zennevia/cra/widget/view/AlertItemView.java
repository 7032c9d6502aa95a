package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.CardNotificationBinding;
import com.zennevia.cra.widget.model.CardState;
import com.zennevia.cra.widget.model.ComposedState;
import com.zennevia.cra.widget.model.WidgetConfig;

/**
 * One alert of the alert scroll: the alert card for the status and the default card for the
 * config of a ComposedState. Taps on either card are reported with the whole state.
 */
public class AlertItemView extends FrameLayout {

    public interface AlertItemListener {
        void onPrimaryClick(ComposedState state);

        void onSecondaryClick(ComposedState state);
    }

    private CardNotificationBinding binding;
    private ComposedState data;
    private AlertItemListener listener;

    public AlertItemView(Context context) {
        this(context, null);
    }

    public AlertItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_notification_card, this, true);
        binding.mAlertWidget.setListener(new SDCardNotificationAlertWidget.Listener() {
            @Override
            public void onNegativeClick(CardState state) {
                if (listener != null) {
                    listener.onSecondaryClick(data);
                }
            }

            @Override
            public void onPositiveClick(CardState state) {
                if (listener != null) {
                    listener.onPrimaryClick(data);
                }
            }
        });
        binding.mDefaultWidget.setListener(new SDCardNotificationDefaultWidget.Listener() {
            @Override
            public void onFirstClick(WidgetConfig config) {
                if (listener != null) {
                    listener.onPrimaryClick(data);
                }
            }

            @Override
            public void onSecondClick(WidgetConfig config) {
                if (listener != null) {
                    listener.onSecondaryClick(data);
                }
            }
        });
    }

    public void setData(ComposedState data) {
        this.data = data;
        binding.setViewModel(data);
        binding.executePendingBindings();
    }

    public void setListener(AlertItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the alert card only when there is a status to show.
     */
    public static void bindStatus(SDCardNotificationAlertWidget widget, CardState status) {
        widget.setVisibility(status == null ? GONE : VISIBLE);
        if (status != null) {
            widget.setData(status);
        }
    }
}
