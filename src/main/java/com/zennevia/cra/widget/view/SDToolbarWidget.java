/*
 * A toolbar built from one data-bound layout that holds a menu button, a logo image, a title text,
 * hamburger and notification icon widgets, tab widgets, and header and body sections that can be
 * collapsed. A ControlPanel model feeds the layout. The title, subtitle and badge setters write
 * into that model and throw until bindViewModel supplies one, while the layout-level methods only
 * need the binding, which exists unless the view is in edit mode. Menu and logo clicks go to two
 * separately registered listeners along with the current model. Burger and notification-icon
 * listeners are passed down to the child widgets. The binding is refreshed on attach and unbound
 * on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.MainScreenBinding;
import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.model.VisibilityState;

/**
 * Toolbar widget.
 *
 */
public class SDToolbarWidget extends ConstraintLayout implements View.OnClickListener {

    private ToolbarClickListener toolbarClickListener;
    private UserImageClickListener userImageClickListener;
    private ControlPanel viewModel;
    private MainScreenBinding binding;
    /**
     * Cached from binding.titleText so that ellipsize and line limits can be applied with a null
     * check alone. It stays null in edit mode.
     */
    private TextView titleView;
    /**
     * Holds the last value passed to setToolbarTitleMaxLines, or 0 before any call, whether or not
     * a title view exists.
     */
    private int titleMaxLines;

    public SDToolbarWidget(Context context) {
        super(context);

        initBinding(context, null);
    }

    public SDToolbarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBinding(context, attrs);
    }

    /**
     * A null model is ignored, so the widget keeps whatever model it had before.
     */
    public static void bindWidgetViewModel(SDIconNotificationWidget widget, VisibilityState viewModel) {
        if (viewModel == null) {
            return;
        }
        widget.setModel(viewModel);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        // The layout editor gets no binding, so binding and titleView stay null and the methods
        // that check the binding throw.
        if (isInEditMode()) {
            return;
        }

        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), LayoutIds.layout_toolbar, this, true);
        titleView = binding.titleText;
        // viewModel is still null here; content appears after bindViewModel or onAttachedToWindow.
        binding.setMainViewModel(viewModel);
        binding.menuButton.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);

    }

    public void setBadgeCountToolbar(int count) {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        // The badge count is written to the model through setColumns.
        viewModel.setColumns(count);
    }

    public void setBurgerNotificationCount(int count) {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        binding.hamburgerToolbar.setBadgeCount(count);
    }

    /**
     * The listener is invoked once, immediately, with the logo ImageView and is not kept. Later
     * logo clicks go to userImageClickListener.
     */
    public void setToolbarIconClickListener(ToolbarIconClickListener listener) {
        if (listener != null) {
            listener.onIconClick(binding.logoImage);
        }
    }




    public void setTitle(String title) {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        viewModel.setTitle(title);
    }

    public void setSubtitle(String subtitle) {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        viewModel.setSubtitle(subtitle);
    }


    /**
     * Get the event history widget.
     *
     * @return The view.
     */
    public SDEventHistoryTabWidget getEventHistoryWidget() {
        return binding.eventHistoryTabs;
    }

    /**
     * Get the period widget.
     *
     * @return The view.
     */
    public SDTabListPeriodWidget getTabWidget() {
        return binding.periodTabs;
    }


    /**
     * Get the toolbar.
     *
     * @return The toolbar.
     */
    public Toolbar getToolbar() {
        if (binding == null)
            throw new IllegalStateException("Not initialized");
        return binding.toolbar;
    }





    public int getToolbarTitleMaxLines() {
        return titleMaxLines;
    }


    @Override
    public void onClick(View view) {
        // Each listener fires only for its own view and only if it has been set. Both receive the
        // current model, which is null before bindViewModel.
        if (toolbarClickListener != null && view == binding.menuButton) {
            toolbarClickListener.onToolbarClick(viewModel);

        } else if (userImageClickListener != null && view == binding.logoImage) {

            userImageClickListener.onUserImageClick(viewModel);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (binding != null) {
            // Rebinds the stored model on re-attach, because onDetachedFromWindow unbinds it.
            binding.setMainViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (binding != null)
            binding.unbind();
    }




    public void setBurgerIconClickListener(SDIconNotificationWidget.OnNotificationClickListener listener) {
        if (binding == null) {
            throw new IllegalStateException("Not initialized");
        }

        binding.hamburgerToolbar.setListener(listener);
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        if (titleView != null)
            titleView.setEllipsize(ellipsize);
    }

    public void setLeftIconClickListener(SDIconNotificationWidget.OnNotificationClickListener listener) {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        binding.notificationIcon.setListener(listener);
    }


    public void setListener(ToolbarClickListener listener) {
        toolbarClickListener = listener;
    }

    public void setListenerTab(SDTabListPeriodWidget.PeriodSelectedListener listener) {
        binding.periodTabs.setListener(listener);
    }


    public void setToolbarTitleMaxLines(int maxLines) {
        // The value is stored even when titleView is null, so getToolbarTitleMaxLines returns it
        // in either case.
        titleMaxLines = maxLines;

        if (titleView != null)
            titleView.setMaxLines(maxLines);
    }

    public void setUserImageListener(UserImageClickListener listener) {
        userImageClickListener = listener;
    }



    public void showBottomIcon() {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        // Switching the content section to WRAP_CONTENT lets it grow to fit the newly visible
        // body. Calling setLayoutParams again is what requests the new layout.
        ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.contentLayout.setLayoutParams(params);
        binding.bodyLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Open menu
     */
    public void openBurger() {
        if (binding == null)
            throw new IllegalStateException("Not initialized");


        // Delegates to the hamburger widget, which throws unless its own model has been set.
        binding.hamburgerToolbar.startOpenAnimation();

    }

    /**
     * Close menu
     */
    public void closeBurger() {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        binding.hamburgerToolbar.startCloseAnimation();
    }


    /**
     * Bind the view model to the toolbar.
     *
     * @param viewModel The view model.
     */
    public void bindViewModel(ControlPanel viewModel) {
        this.viewModel = viewModel;

        // The field is set first, which stops setTitle, setSubtitle and setBadgeCountToolbar from
        // throwing. executePendingBindings then pushes the values to the views immediately.
        binding.setMainViewModel(viewModel);
        binding.executePendingBindings();
    }


    /**
     * Same resize as showBottomIcon, but it reveals the header section instead of the body.
     */
    public void showTopIcon() {
        if (binding == null)
            throw new IllegalStateException("Not initialized");

        ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.contentLayout.setLayoutParams(params);
        binding.headerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Toolbar icon click listener.
     */
    public interface ToolbarIconClickListener {
        void onIconClick(ImageView icon);
    }
    /**
     * Toolbar click listener
     *
     */
    public interface ToolbarClickListener {
        void onToolbarClick(ControlPanel viewModel);
    }

    /**
     * User image click listener
     *
     */
    public interface UserImageClickListener {
        void onUserImageClick(ControlPanel viewModel);
    }
}
