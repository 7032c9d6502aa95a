/*
 * Wraps the chat UC item layout in a ConstraintLayout and feeds a StatusIndicator into the
 * binding's data variable. SDUCLayoutWidget creates one of these for each list row and rebinds it
 * for every position it shows. The binding is unbound on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageBinding;
import com.zennevia.cra.widget.model.StatusIndicator;

/**
 * Item widget.
 *
 */
public class SDChatUCItemWidget extends ConstraintLayout
{
    private StatusIndicator viewModel;
    private ImageBinding binding;


    public SDChatUCItemWidget(Context context)
    {
        super(context);

        initBinding(context, null);
    }

    private void initBinding(Context context, AttributeSet attrs)
    {
        // Inflating in the constructor binds a null model first; a row shows content only after
        // bindViewModel.
        binding = DataBindingUtil.inflate((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), LayoutIds.layout_chat_uc, this, true);
        binding.setData(viewModel);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (binding != null )
            binding.unbind();
    }

    /**
     * Bind the view model to the widget.
     *
     * @param viewModel The item.
     */
    public void bindViewModel(StatusIndicator viewModel)
    {
        this.viewModel = viewModel;

        // There is no executePendingBindings here, so the new values reach the views on the
        // binding's next scheduled pass.
        binding.setData(this.viewModel);
    }
}
