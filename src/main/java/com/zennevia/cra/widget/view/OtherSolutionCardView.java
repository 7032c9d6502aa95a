/*
 * A card view that binds an activity card model, draws a shadow background and reports taps on its
 * close button. init inflates the layout into this frame, sets the background and registers this
 * view for the close button. setModel swaps the model and runs pending bindings so the card shows
 * the new data at once. onClick forwards the current model only when a listener is set and the tap
 * came from the close button.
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
import com.zennevia.cra.widget.binding.CardBinding;
import com.zennevia.cra.widget.model.ActivityCard;

public class OtherSolutionCardView extends FrameLayout implements View.OnClickListener {


    public static  interface OtherSolutionListener{
        public void onSelected(ActivityCard card);
    }

    private ActivityCard model;
    private CardBinding binding;
    private OtherSolutionCardView.OtherSolutionListener listener;

    public OtherSolutionCardView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_other_solution_card, this, true);
        binding.setViewModel(model);
        // Set after inflation as the frame's own background, so the shadow sits behind the
        // inflated card content.
        setBackground(ContextCompat.getDrawable(getContext(),
                DrawableIds.card_shadow));
        binding.closeButton.setOnClickListener(this);
    }

    public void setModel(ActivityCard model) {
        this.model = model;
        binding.setViewModel(model);
        // Forces the binding to apply the model now instead of on the next frame, so a measurement
        // right after setModel sees the new content.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            if (v == binding.closeButton) {
                // The close button reports onSelected with the current model, which is null if
                // setModel has not run.
                listener.onSelected(model);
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

    public void setListener(OtherSolutionCardView.OtherSolutionListener listener) {
        this.listener = listener;
    }
}
