package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.AbstractToolbarBinding;
import com.zennevia.cra.widget.model.PetProfile;
import com.zennevia.cra.widget.utils.CheckableView;

import java.util.ArrayList;

/**
 * One geofence of the virtual geofence list, checkable inside an SDRadioGroup. The settings button
 * opens the edit, delete and close actions; edit and delete are reported to the actions listener.
 */
public class GeofenceListItemView extends ConstraintLayout implements CheckableView {

    public interface GeofenceItemActionsListener {
        void onEditGeofence(PetProfile item);

        void onDeleteGeofence(PetProfile item);
    }

    private AbstractToolbarBinding binding;
    private PetProfile bind;
    private boolean checked;
    private GeofenceItemActionsListener actionsListener;
    private final ArrayList<OnCheckChangeListener> checkedListeners = new ArrayList<>();

    public GeofenceListItemView(Context context) {
        this(context, null);
    }

    public GeofenceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_virtual_geofence_radio_button, this, true);
        binding.rootLayout.setVisibility(GONE);
        binding.backButton.setOnClickListener(v -> binding.rootLayout.setVisibility(VISIBLE));
        binding.firstIcon.setOnClickListener(v -> binding.rootLayout.setVisibility(GONE));
        binding.secondIcon.setOnClickListener(v -> {
            if (actionsListener != null) {
                actionsListener.onDeleteGeofence(bind);
            }
        });
        binding.thirdIcon.setOnClickListener(v -> {
            if (actionsListener != null) {
                actionsListener.onEditGeofence(bind);
            }
        });
        updateCheckIcon();
    }

    public void bind(PetProfile item) {
        this.bind = item;
        binding.setViewModel(item);
        binding.executePendingBindings();
    }

    public PetProfile getBind() {
        return bind;
    }

    public void setActionsListener(GeofenceItemActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (checked != isChecked) {
            checked = isChecked;
            updateCheckIcon();
            for (OnCheckChangeListener listener : checkedListeners) {
                listener.onCheckChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void addOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        checkedListeners.add(onCheckChangeListener);
    }

    @Override
    public void removeOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        checkedListeners.remove(onCheckChangeListener);
    }

    private void updateCheckIcon() {
        binding.fourthIcon.setImageResource(checked ? DrawableIds.radio_checked : DrawableIds.radio_unchecked);
    }
}
