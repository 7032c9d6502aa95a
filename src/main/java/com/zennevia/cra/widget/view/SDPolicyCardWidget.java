/*
 * A policy card bound to an ItemState3 model that passes clicks on to a PolicyCardListener. init
 * inflates the card and binds the item, which is still null at that point. setItem stores the
 * model and binds it again, and detach unbinds.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageCardBinding;
import com.zennevia.cra.widget.model.ItemState3;

public class SDPolicyCardWidget extends RelativeLayout
        implements View.OnClickListener {

    private ImageCardBinding binding;
    private ItemState3 item;
    private SDPolicyCardWidget.PolicyCardListener listener;

    public SDPolicyCardWidget(@NonNull
                                      Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_policy_card,
                SDPolicyCardWidget.this,
                true);
        binding.setViewModel(item);
    }

    public void setItem(final ItemState3 item) {
        this.item = item;
        binding.setViewModel(item);
    }

    @Override
    public void onClick(final View v) {
        // Passes the clicked view, not the model, to the listener. Clicks made before setListener
        // are dropped.
        if (null != listener) {
            listener.onItemClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != binding) {
            binding.unbind();
        }
    }

    public void setListener(final SDPolicyCardWidget.PolicyCardListener listener) {
        this.listener = listener;
    }

    public SDPolicyCardWidget(@NonNull
                                      Context context,
                              @Nullable
                                      AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Listener to perform policy card actions
     */
    public interface PolicyCardListener {
        void onItemClick(View view);
    }
}
