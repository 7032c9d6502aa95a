package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.NotificationCenterBinding;
import com.zennevia.cra.widget.model.FormConfig;
import com.zennevia.cra.widget.model.ScreenModel;
import com.zennevia.cra.widget.model.SliderConfig;
import com.zennevia.cra.widget.model.WidgetConfig;

/**
 * Notification center row: the front card (form), the default card (config) and the rating card
 * (slider) of a ScreenModel, each shown only when the model has it. The static binders fill one
 * card and hide it when its configuration is missing.
 */
public class DefaultWidgetBinder extends FrameLayout {

    public interface NotificationWidgetListener {
        void onPrimaryAction(ScreenModel model);

        void onSecondaryAction(ScreenModel model);
    }

    private NotificationCenterBinding binding;
    private ScreenModel model;
    private NotificationWidgetListener listener;

    public DefaultWidgetBinder(Context context) {
        this(context, null);
    }

    public DefaultWidgetBinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_notification_center_widget, this, true);
        binding.frontWidget.setListener(new SDNotificationCenterFrontWidget.NotificationCardListener() {
            @Override
            public void onSecondAction(FormConfig item) {
                secondary();
            }

            @Override
            public void onFirstAction(FormConfig item) {
                primary();
            }
        });
        binding.defaultCard.setListener(new SDCardNotificationDefaultWidget.Listener() {
            @Override
            public void onFirstClick(WidgetConfig config) {
                primary();
            }

            @Override
            public void onSecondClick(WidgetConfig config) {
                secondary();
            }
        });
        binding.ratingCard.setListener(config -> primary());
    }

    public void bind(ScreenModel model) {
        this.model = model;
        binding.setViewModel(model);
        binding.executePendingBindings();
    }

    public void setListener(NotificationWidgetListener listener) {
        this.listener = listener;
    }

    private void primary() {
        if (listener != null) {
            listener.onPrimaryAction(model);
        }
    }

    private void secondary() {
        if (listener != null) {
            listener.onSecondaryAction(model);
        }
    }

    public static void bindConfig(SDCardNotificationDefaultWidget widget, WidgetConfig config) {
        bindDefaultCard(widget, config);
    }

    public static void bindDefaultCard(SDCardNotificationDefaultWidget widget, WidgetConfig config) {
        widget.setVisibility(config == null ? GONE : VISIBLE);
        if (config != null) {
            widget.setData(config);
        }
    }

    public static void bindFrontWidget(SDNotificationCenterFrontWidget widget, FormConfig config) {
        widget.setVisibility(config == null ? GONE : VISIBLE);
        if (config != null) {
            widget.setItem(config);
        }
    }

    public static void bindRatingCard(SDCardNotificationRatingWidget widget, SliderConfig config) {
        widget.setVisibility(config == null ? GONE : VISIBLE);
        if (config != null) {
            widget.setData(config);
        }
    }
}
