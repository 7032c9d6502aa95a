/*
 * Inflates a data-bound three-text layout and binds a NotificationViewModel through bindUiModel.
 * Taps and setChecked share the same index mapping: footer 0, title 1, subtitle 2. getChecked
 * returns the remembered text, which starts as the footer's text at inflation.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ThreeTextBinding;
import com.zennevia.cra.widget.model.NotificationViewModel;

/**
 * Three-option picker over the footer, title and subtitle texts. Choosing one writes its index to
 * uiModel.selectedIndex and remembers that option's text.
 */
public class SDScheduleRenewWidget extends ConstraintLayout implements View.OnClickListener {

    private ThreeTextBinding binding;

    private NotificationViewModel uiModel;

    private String checkedText;

    public SDScheduleRenewWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDScheduleRenewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_schedule_renew, this, true);

        // uiModel is still null at construction, so the layout starts unbound until bindUiModel.
        binding.setState(this.uiModel);

        // Defaults the chosen text to the footer option, index 0, before any tap or setChecked
        // call.
        checkedText = binding.footerText.getText().toString();

        binding.footerText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
    }

    public String getChecked() {
        return checkedText;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. A bound uiModel is required here because each branch
        // writes selectedIndex.
        if (v == binding.footerText) {
            uiModel.selectedIndex.set(0);
            checkedText = binding.footerText.getText().toString();
        } else if (v == binding.titleText) {
            uiModel.selectedIndex.set(1);
            checkedText = binding.titleText.getText().toString();
        } else if (v == binding.subtitleText) {
            uiModel.selectedIndex.set(2);
            checkedText = binding.subtitleText.getText().toString();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the data binding when the view leaves the window.
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Positions outside 0..2 leave both selectedIndex and checkedText unchanged; for example,
     * setChecked(3) does nothing.
     */
    public void setChecked(int position) {
        if (position == 0) {
            uiModel.selectedIndex.set(0);
            checkedText = binding.footerText.getText().toString();
        } else if (position == 1) {
            uiModel.selectedIndex.set(1);
            checkedText = binding.titleText.getText().toString();
        } else if (position == 2) {
            uiModel.selectedIndex.set(2);
            checkedText = binding.subtitleText.getText().toString();
        }
    }

    public void bindUiModel(NotificationViewModel uiModel) {
        this.uiModel = uiModel;
        binding.setState(this.uiModel);
        // Flushes the binding immediately so the layout shows the new model without waiting for
        // the next frame.
        binding.executePendingBindings();
    }
}
