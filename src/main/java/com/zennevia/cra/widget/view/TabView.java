/*
 * A tab view that binds a tab icon model and reports taps on its icon to a TabListener. init
 * inflates the layout into itself and registers this view as the icon's click handler. onClick
 * passes the current model to the listener when one is set, and selectTab changes the bound
 * model's icon resource. The binding is unbound on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.IconTextBinding;
import com.zennevia.cra.widget.model.TabIcon;

public class TabView extends ConstraintLayout implements View.OnClickListener {

    private TabIcon model;
    private IconTextBinding binding;
    private TabListener listener;

    public static interface TabListener {
        public void onTabSelected(TabIcon model);
    }

    public TabView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_tab, this, true);
        binding.setViewModel(model);
        binding.iconView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the icon view is wired to this handler, and the identity check keeps other
            // views from reporting a tab.
            if (v == binding.iconView) {
                listener.onTabSelected(model);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(TabView.TabListener listener) {
        this.listener = listener;
    }

    public void setModel(TabIcon model) {
        this.model = model;
        binding.setViewModel(model);
    }

    /**
     * Changes the icon resource on the model itself rather than on a view, so anything else
     * holding the same model sees the change too. Calling it before setModel throws
     * IllegalStateException.
     */
    public void selectTab(int resourceId) {
        if (model == null) {
            throw new IllegalStateException("Not initialized");
        }
        model.setIconRes(resourceId);
    }
}
