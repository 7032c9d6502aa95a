/*
 * A footer row that binds a list item model and an action button, and routes taps to a
 * FooterListener. init inflates the layout into this view, forwards action-button events through
 * notifyButtonClick and registers this view as the title text's click handler. onClick turns a
 * title tap into onSelected with the current model. The static bindButton copies button data
 * together with the class-wide showDivider flag, so that flag is shared by every footer.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.OnBoardingBinding3;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ListItem;

public class OnBoardingFooterView extends ConstraintLayout implements View.OnClickListener {


    /**
     * Static, so one value applies to every instance; bindButton reads it only at the moment it
     * runs, and changing it later calls nothing on buttons already bound.
     */
    public static boolean showDivider;
    private ListItem model;
    private OnBoardingBinding3 binding;
    public SDButtonWidget button;


    public static interface FooterListener {
        public void onButtonClicked(ItemState2 buttonModel);

        public void onSelected(ListItem item);
    }

    private FooterListener listener;

    public OnBoardingFooterView(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * Called for every action-button event; listener is dereferenced without a check here, so
     * setListener must run before the action button fires.
     */
    private void notifyButtonClick(ItemState2 buttonModel) {
        listener.onButtonClicked(buttonModel);
    }

    /**
     * A null item leaves the button as it was, including its divider setting.
     */
    public static void bindButton(SDButtonWidget button, ItemState2 item) {
        if (item == null) {
            return;
        }
        button.setData(item);
        button.setShowDivider(showDivider);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the title text is wired to this handler, and the identity check keeps any other
        // view from reporting a selection.
        if (v == binding.titleText) {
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

    public void setListener(FooterListener listener) {
        this.listener = listener;
    }


    public void setModel(ListItem model) {
        this.model = model;
        binding.setViewModel(model);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_on_boarding_footer, this, true);
        binding.setViewModel(model);
        binding.actionButton.setListener(item -> notifyButtonClick(item));
        binding.titleText.setOnClickListener(this);
        // Exposes the same action button instance as a public field so callers can reach it
        // without going through the binding.
        button = binding.actionButton;
    }
}
