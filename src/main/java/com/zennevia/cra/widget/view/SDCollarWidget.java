package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.PetInfoLayoutBinding;
import com.zennevia.cra.widget.model.CollarBattery;

/**
 * The pet's collar: name, state, battery and the button to its settings, which reports the bound
 * collar to the listener.
 */
public class SDCollarWidget extends FrameLayout {

    public interface Listener {
        void onSettingsClick(CollarBattery collar);
    }

    private final PetInfoLayoutBinding binding;
    private CollarBattery bind;
    private Listener listener;

    public SDCollarWidget(Context context) {
        this(context, null);
    }

    public SDCollarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_collar_widget, this, true);
        binding.mCard.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSettingsClick(bind);
            }
        });
        setLoadingIndicatorVisible(false);
    }

    public CollarBattery getBind() {
        return bind;
    }

    public void setBind(CollarBattery bind) {
        this.bind = bind;
        binding.setViewModel(bind);
        binding.executePendingBindings();
        setLoadingIndicatorVisible(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingIndicatorVisible(boolean visible) {
        binding.mSpinner.setVisibility(visible ? VISIBLE : GONE);
    }
}
