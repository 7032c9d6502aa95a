package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ExpandableColorsBinding;
import com.zennevia.cra.widget.model.PetRoutine;

import java.util.List;

/**
 * Collar colour picker: a header showing the chosen colour that opens the five swatches. Colours
 * listed by setSelectedIndexes (taken by other collars) are disabled. getSelectedCollarColor is -1
 * until a colour is chosen.
 */
public class SDCollarColorWidget extends FrameLayout implements SDColorsRadioGroup.OnColorSelectedListener {

    private final ExpandableColorsBinding binding;
    private PetRoutine items;
    private List<Integer> selectedIndexes;
    private SDColorsRadioGroup.OnColorSelectedListener listener;
    private int selectedCollarColor = -1;

    public SDCollarColorWidget(Context context) {
        this(context, null);
    }

    public SDCollarColorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_collar_color_widget, this, true);
        binding.container.setOnClickListener(v -> {
            if (binding.expandLayout.isExpanded()) {
                binding.expandLayout.collapse();
            } else {
                binding.expandLayout.expand();
            }
        });
    }

    public void setOnCollarColorSelectedListener(SDColorsRadioGroup.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(PetRoutine items) {
        this.items = items;
        binding.setState(items);
        binding.executePendingBindings();
    }

    public void setSelectedIndexes(List<Integer> selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    /**
     * Shows the swatches again: the chosen colour checked, the taken ones disabled.
     */
    public void refresh() {
        binding.colorsGroup.setListener(null);
        binding.colorsGroup.setAvailableColors(selectedCollarColor, selectedIndexes);
        binding.colorsGroup.setListener(this);
        binding.checkIcon.setColorFilter(SDColorsRadioGroup.getColorForIndex(getContext(), selectedCollarColor));
    }

    public int getSelectedCollarColor() {
        return selectedCollarColor;
    }

    @Override
    public void onColorSelected(int colorId) {
        selectedCollarColor = colorId;
        binding.checkIcon.setColorFilter(SDColorsRadioGroup.getColorForIndex(getContext(), colorId));
        binding.expandLayout.collapse();
        if (listener != null) {
            listener.onColorSelected(colorId);
        }
    }
}
