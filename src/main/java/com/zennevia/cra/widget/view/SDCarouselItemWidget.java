/*
 * A FrameLayout that inflates the carousel item layout into itself through data binding and gives
 * that binding a ToggleConfig model. The model is kept in a field so that getPlaceholder, setImage
 * and setImageLoader can read or write its iconRes and subtitle values. setImage throws unless
 * bindViewModel has set a model first. Two static helpers convert a dp size to pixels and write it
 * into a view's existing layout params. The binding is released when the view leaves the window.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageBinding2;
import com.zennevia.cra.widget.model.ToggleConfig;
import com.zennevia.cra.widget.utils.ViewAnimUtils;

/**
 * Item widget.
 *
 */
public class SDCarouselItemWidget extends FrameLayout
{
    private ToggleConfig viewModel;
    private ImageBinding2 binding;



    public SDCarouselItemWidget(Context context)
    {
        super(context);

        initBinding(context, null);
    }

    /**
     * The view must already have layout params, because they are read and changed here, not
     * created. The int cast truncates the pixel value, so 10.7 px becomes 10.
     */
    public static void setHeightDp(View view, float heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) ViewAnimUtils.dpToPx(heightDp);
        view.setLayoutParams(params);

    }

    public static void setWidthDp(View view, float widthDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) ViewAnimUtils.dpToPx(widthDp);
        view.setLayoutParams(params);
    }

    public void bindViewModel(ToggleConfig viewModel)
    {
        this.viewModel = viewModel;

        binding.setViewModel(viewModel);
        // executePendingBindings applies the new model at once instead of on the next frame, so
        // the views show its values when this call returns.
        binding.executePendingBindings();
    }

    public void initBinding(Context context, AttributeSet attrs)
    {
        binding = DataBindingUtil.inflate((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                                            LayoutIds.layout_carousel_module_item, this, true);
        binding.setViewModel(viewModel);
    }

    /**
     * Returns 0 when there is no model or no iconRes holder; otherwise it returns the value held
     * in iconRes.
     */
    public int getPlaceholder(){
        if (viewModel == null || viewModel.iconRes == null)
            return 0;

        return viewModel.iconRes.get();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (binding != null)
            binding.unbind();
    }

    /**
     * The URL is stored in the model's subtitle field, which is the value that setImageLoader
     * later hands to the loader.
     */
    public void setImage(String url) {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        viewModel.subtitle.set(url);
    }

    /**
     * The loader is called once, right away, with the current subtitle. It is not stored, so a
     * later setImage does not start another load.
     */
    public void setImageLoader(CarouselImageLoader loader) {
        if (loader != null) {
            loader.loadImage(this, binding.imageView, viewModel.subtitle.get());
        }
    }

    public interface CarouselImageLoader {
        void loadImage(SDCarouselItemWidget widget, ImageView imageView, String imageUrl);
    }




}
