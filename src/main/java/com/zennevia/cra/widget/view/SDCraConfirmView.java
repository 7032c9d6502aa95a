/*
 * Reads a title, description, button label and two drawables from XML attributes. It packs them
 * into a StyleState holding an ItemState2 for the button and binds that model to the inflated
 * confirm layout. Afterwards the setters change fields on the bound model rather than the views,
 * and do nothing if no model is set. bindUiModel swaps in a different model.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StyleableIds;
import com.zennevia.cra.widget.binding.ButtonCardBinding;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.StyleState;

public class SDCraConfirmView extends ConstraintLayout {

    private ButtonCardBinding binding;

    private StyleState confirmUiModel;
    private ItemState2 uiModelButton;

    public SDCraConfirmView(Context context) {
        super(context);

        initView(context, null, 0);
    }

    public SDCraConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With attrs null, as from the one-argument constructor, no values are found: strings come
        // back null and the label id comes back 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.SDCraConfirmView, defStyleAttr, 0);

        final String title = a.getString(StyleableIds.SDCraConfirmView_confirmTitle);
        final String description = a.getString(StyleableIds.SDCraConfirmView_confirmDescription);
        final int buttonLabel = a.getResourceId(StyleableIds.SDCraConfirmView_confirmButtonText, 0);
        Drawable secondDrawable = null;
        // Drawables are read only when their attribute is present; otherwise they stay null.
        if (a.hasValue(StyleableIds.SDCraConfirmView_confirmDrawable)) {
            secondDrawable = a.getDrawable(StyleableIds.SDCraConfirmView_confirmDrawable);
        }
        Drawable firstDrawable = null;
        if (a.hasValue(StyleableIds.SDCraConfirmView_backgroundDrawableImage)) {
            firstDrawable = a.getDrawable(StyleableIds.SDCraConfirmView_backgroundDrawableImage);
        }

        // Recycled before inflating, since every value needed later is already copied into locals.
        a.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.layout_cra_confirm_view, this, true);

        ItemState2.Builder builder = new ItemState2.Builder();

        // A label id of 0 means the attribute was absent, so the button model is built without a
        // label.
        if (buttonLabel != 0) {
            builder.withLabel(context.getString(buttonLabel));
        }
        uiModelButton = builder.build();

        StyleState.StyleBuilder styleBuilder = new StyleState.StyleBuilder();
        styleBuilder.setState(uiModelButton);
        styleBuilder.setFirstText(title);
        styleBuilder.setSecondText(description);
        styleBuilder.setSecondDrawable(secondDrawable);
        styleBuilder.setFirstDrawable(firstDrawable);

        confirmUiModel = styleBuilder.build();

        binding.setViewModel(confirmUiModel);

        // Also stores the model in confirmUiModel, which the setters below require.
        bindUiModel(confirmUiModel);
    }

    public SDButtonWidget getConfirmButton() {
        return binding != null ? binding.button : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null)
            binding.unbind();
    }

    public void setConfirmDescription(String description) {
        if (confirmUiModel == null)
            return;

        confirmUiModel.setSecondText(description);
    }

    public void setConfirmDrawable(Drawable drawable) {
        if (confirmUiModel == null)
            return;

        confirmUiModel.setSecondDrawable(drawable);
    }

    public void setConfirmTitle(String title) {
        if (confirmUiModel == null)
            return;

        confirmUiModel.setFirstText(title);
    }

    /**
     * Replaces the button model inside the current StyleState; the uiModelButton field built in
     * initView is not updated.
     */
    public void setSDButtonWidgetUiModel(ItemState2 uiModelButton) {
        if (confirmUiModel == null)
            return;

        confirmUiModel.setState(uiModelButton);
    }

    /**
     * Later setters act on this model; binding must already exist, which both constructors ensure.
     */
    public void bindUiModel(StyleState uiModel) {
        confirmUiModel = uiModel;
        binding.setViewModel(confirmUiModel);
    }
}
