/*
 * A four-option radio view that turns the checked radio button into an index and reports it to a
 * listener. init inflates the layout into itself and routes the radio group's check events to
 * onRadioChecked. That method maps the checked view's id to an index from 0 to 3, or -1 for any
 * other id. The static bindOption hands a view state to a single radio button.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.binding.PetLocalizationRadioBinding;
import com.zennevia.cra.widget.model.StateProvider;
import com.zennevia.cra.widget.model.ViewState;

public class PetLocalizationView extends ConstraintLayout {

    public static interface PetLocalizationListener {
        public void onOptionSelected(int index);
    }

    private StateProvider model;
    private PetLocalizationRadioBinding binding;
    private PetLocalizationListener listener;

    public PetLocalizationView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_pet_localization, this, true);
        binding.setViewModel(model);
        // All four callback arguments are passed through unchanged.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedView, isChecked, checkedId) -> {
            onRadioChecked(group, checkedView, isChecked, checkedId);
        });
    }

    /**
     * isChecked and checkedId are not consulted: the index comes only from the checked view's id,
     * so a callback for goToMyPet reports 2 whatever the flag says. A null checked view returns
     * before anything is reported.
     */
    private void onRadioChecked(View group, View checkedView, boolean isChecked, int checkedId) {
        if (checkedView == null) {
            return;
        }
        // Stays -1 when the id matches none of the four known views, and -1 is still passed to the
        // listener.
        int index = -1;
        if (checkedView.getId() == WidgetViewIds.whereIsHe) {
            index = 0;
        } else if (checkedView.getId() == WidgetViewIds.whereIsHeGoing) {
            index = 1;
        } else if (checkedView.getId() == WidgetViewIds.goToMyPet) {
            index = 2;
        } else if (checkedView.getId() == WidgetViewIds.visitedPlace) {
            index = 3;
        }
        // With no listener the selection is dropped, and nothing is stored for a listener set
        // later.
        if (listener != null) {
            listener.onOptionSelected(index);
        }
    }

    /**
     * A null model leaves the button's current item in place.
     */
    public static void bindOption(SDPetLocalizationRadioButton radioButton, ViewState model) {
        if (model == null) {
            return;
        }
        radioButton.setItem(model);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(PetLocalizationListener listener) {
        this.listener = listener;
    }
}
