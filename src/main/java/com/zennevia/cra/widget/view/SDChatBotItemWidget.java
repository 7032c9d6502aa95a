/*
 * A ConstraintLayout that inflates the chat bot item layout into itself and passes a LabelToggle
 * model to the generated binding. The binding is created in the constructor with a null model, so
 * content only appears after bindViewModel. The binding is unbound when the view is detached.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.LoadingTextBinding;
import com.zennevia.cra.widget.model.LabelToggle;

/**
 * Item widget.
 *
 */
public class SDChatBotItemWidget extends ConstraintLayout
{
    private LabelToggle viewModel;
    private LoadingTextBinding binding;

    public SDChatBotItemWidget(Context context)
    {
        super(context);

        initBinding(context, null);
    }

    private void initBinding(Context context, AttributeSet attrs)
    {
        binding = DataBindingUtil.inflate((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), LayoutIds.layout_chat_bot_item, this, true);
        binding.setViewModel(viewModel);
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
    public void bindViewModel(LabelToggle viewModel)
    {
        this.viewModel = viewModel;

        // No executePendingBindings call follows, so the data binding library applies the model on
        // its next scheduled pass, not immediately.
        binding.setViewModel(viewModel);
    }
}
