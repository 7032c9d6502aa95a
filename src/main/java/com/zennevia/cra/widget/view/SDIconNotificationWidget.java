/*
 * Wraps a notification icon layout bound to a VisibilityState. Taps on its container or its close
 * button are forwarded to one OnNotificationClickListener along with the current model. The model
 * is supplied through setModel; until then init binds null.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ToolbarBinding;
import com.zennevia.cra.widget.model.VisibilityState;

public class SDIconNotificationWidget extends RelativeLayout implements View.OnClickListener {

    private VisibilityState model;
    private OnNotificationClickListener listener;
    private ToolbarBinding binding;

    public SDIconNotificationWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDIconNotificationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_notification_icon, this, true);
        binding.setData(model);
        binding.container.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    public void setModel(VisibilityState model) {
        this.model = model;
        binding.setData(model);
    }

    /**
     * setModel must be called first; without a model this throws IllegalStateException instead of
     * updating the count.
     */
    public void setBadgeCount(int count) {
        if (model == null) {
            throw new IllegalStateException("Not initialized");
        }
        model.setCount(count);
    }

    @Override
    public void onClick(View view) {
        // Both views lead to the same callback with the same argument, so the listener cannot tell
        // a container tap from a close tap. The model passed is null if setModel was never called.
        if (listener != null && (view.getId() == binding.container.getId() || view.getId() == binding.closeButton.getId())) {
            listener.onNotificationClick(model);
        }
    }

    public void setListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Receives the widget's current model, the same object that was given to setModel.
     */
    public interface OnNotificationClickListener {
        void onNotificationClick(VisibilityState model);
    }
}
