/*
 * An empty-state panel that inflates its layout with data binding, shows a StatusViewModel and
 * contains an embedded borderless button. Close button taps go to OnIconButtonClickListener with
 * the current model. The button's listeners and enabled state are forwarded to the embedded button
 * and skipped while binding is null.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.BorderlessButtonBinding;
import com.zennevia.cra.widget.model.StatusViewModel;

public class SDEmptyStateWidget extends RelativeLayout implements View.OnClickListener {

    private OnIconButtonClickListener iconButtonListener;

    private BorderlessButtonBinding binding;
    private StatusViewModel uiModel;

    public SDEmptyStateWidget(Context context) {
        super(context);

        initView(context, null);
    }

    public SDEmptyStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.layout_empty_state, this, true);

        // uiModel is still null here; setUiModel binds the real model later.
        binding.setData(uiModel);

        binding.closeButton.setOnClickListener(this);
    }

    /**
     * The model is stored as well as bound because onClick hands this field to the icon listener.
     */
    public void setUiModel(StatusViewModel uiModel) {
        this.uiModel = uiModel;
        binding.setData(uiModel);
    }

    /**
     * Returns the TextView exposed by the embedded button.
     */
    public TextView getButton() {
        return binding.button.getButton();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the close button, the only view this class registers. The
        // model passed is null if setUiModel was never called.
        if (iconButtonListener != null && v == binding.closeButton)
            iconButtonListener.onIconButtonClick(uiModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null)
            binding.unbind();
    }

    public void setButtonListener(SDButtonBorderlessWidget.Listener listener) {
        if (binding == null)
            return;

        binding.button.setListener(listener);
    }

    public void setEnable(boolean enable) {
        if (binding != null)
            binding.button.setEnable(enable);
    }

    public void setIconButtonListener(OnIconButtonClickListener iconButtonListener) {
        this.iconButtonListener = iconButtonListener;
    }

    public void setNativeListener(OnClickListener listener) {
        if (binding == null)
            return;

        binding.button.setNativeListener(listener);
    }

    public interface OnIconButtonClickListener {
        void onIconButtonClick(StatusViewModel uiModel);
    }
}
