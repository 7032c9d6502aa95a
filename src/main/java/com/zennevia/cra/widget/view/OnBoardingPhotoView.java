/*
 * A photo row that binds a message row model as the binding's state and reports taps on its text
 * to a PhotoListener. init only inflates and binds. The text's click handler is registered in
 * setModel, so taps before the first setModel reach nothing. onClick passes the current model to
 * the listener when one is set.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageTextBinding4;
import com.zennevia.cra.widget.model.MessageRow;

public class OnBoardingPhotoView extends ConstraintLayout implements View.OnClickListener {

    private MessageRow model;
    private ImageTextBinding4 binding;

    public static interface PhotoListener {
        public void onSelected(MessageRow photoModel);
    }

    private PhotoListener listener;

    public OnBoardingPhotoView(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The identity check limits selection to the text view, the only view this handler is
        // attached to.
        if (v == binding.text) {
            listener.onSelected(model);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    public void setModel(MessageRow model) {
        this.model = model;
        binding.setState(model);
        // Registering here rather than in init means the text is clickable only once a model has
        // been given; calling setModel again just re-registers the same handler.
        binding.text.setOnClickListener(this);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_on_boarding_photo, this, true);
        // Binds the still-null model, so the layout starts empty.
        binding.setState(model);
    }
}
