/*
 * Shows one chat user row: a data-bound TitledPanel plus an icon filled by an injected
 * ImageLoader, with the binding released when the view leaves its window.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageTextBinding;
import com.zennevia.cra.widget.model.TitledPanel;

public class ChatUserItemView extends ConstraintLayout {

    private ImageTextBinding binding;
    private TitledPanel item;
    ImageLoader imageLoader;

    public ChatUserItemView(Context context) {
        super(context);
        inflateLayout(context, null);
    }

    /**
     * Binds the item field, which is still null at construction, so the row shows no data until
     * setItem.
     */
    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (ImageTextBinding) DataBindingUtil.inflate(inflater,
                LayoutIds.layout_chat_user_item, this, true);
        binding.setViewModel(item);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public void setItem(TitledPanel item) {
        this.item = item;
        // The loader runs before the new item is bound, and only if setImageLoader was called
        // first; without a loader the icon is left as it was.
        if (imageLoader != null) imageLoader.loadImage(binding.icon);
        binding.setViewModel(this.item);
    }

    /**
     * Loads the user's image into the item's icon view.
     */
    public interface ImageLoader {
        void loadImage(ImageView imageView);
    }
}
