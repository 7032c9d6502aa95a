/*
 * A solution card that binds a check item model, draws a shadow background and sends two kinds of
 * event. Presses on the borderless button arrive as a toggle state and go to onItemSelected
 * through notifyItem. Taps on the close button report the card's current model through
 * onCardClicked. Both paths skip the call when no listener is set, and setModel runs pending
 * bindings so the card is filled at once.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.CardLayoutBinding;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.ToggleState;

public class SolutionCardView extends FrameLayout implements View.OnClickListener {


    public static  interface SolutionCardListener{
        public void onItemSelected(ToggleState toggleState);
        public void onCardClicked(CheckItemState model);
    }

    private CheckItemState model;
    private CardLayoutBinding binding;
    private SolutionCardView.SolutionCardListener listener;

    public SolutionCardView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_solution_card, this, true);
        binding.setViewModel(model);
        binding.closeButton.setOnClickListener(this);
        setBackground(ContextCompat.getDrawable(getContext(),
                DrawableIds.card_shadow));
        // The borderless button delivers its own toggle state, which is forwarded unchanged in
        // place of the card's model.
        binding.borderlessButton.setListener(item -> notifyItem(item));
    }

    /**
     * Checks listener at event time, so a button press before setListener is dropped silently.
     */
    private void notifyItem(ToggleState item) {
        if(listener != null){
            listener.onItemSelected(item);
        }
    }


    public void setModel(CheckItemState model) {
        this.model = model;
        binding.setViewModel(model);
        // Applies the new model immediately rather than on the next frame, so a measurement right
        // after this call sees the updated content.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // onCardClicked carries the whole model, which is null if setModel has not run yet.
            if (v == binding.closeButton) {
                listener.onCardClicked(model);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(binding != null){
            binding.unbind();
        }
    }

    public void setListener(SolutionCardView.SolutionCardListener listener) {
        this.listener = listener;
    }
}
