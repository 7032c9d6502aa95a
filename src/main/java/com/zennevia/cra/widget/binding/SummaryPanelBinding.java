/*
 * Abstract binding for a panel layout that exposes twelve views as public final fields (six
 * AppCompatImageViews, four AppCompatTextViews and two ConstraintLayouts) and holds the
 * ScheduleItemViewModel that subclasses assign through setPanelViewModel. The constructor receives
 * eighteen views and stores twelve of them; actionsLayout, footerDivider, group, bodyLayout,
 * footerDivider1 and headerLayout are not kept.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ScheduleItemViewModel;

public abstract class SummaryPanelBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView titleText;
    public final AppCompatImageView badgeIcon;
    public final AppCompatImageView arrowIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView captionText;
    public final AppCompatImageView actionIcon;
    public final ConstraintLayout footerLayout;
    /**
     * The constructor does not assign this, so it stays null until a subclass sets it.
     */
    protected ScheduleItemViewModel viewModel;

    /**
     * Argument order matters: six parameters are AppCompatImageViews, four are AppCompatTextViews
     * and four are ConstraintLayouts, so a subclass passing views out of order would still compile
     * and fill the wrong fields.
     */
    protected SummaryPanelBinding(Object bc, View root, int localFieldCount, LinearLayout actionsLayout, AppCompatImageView closeIcon, AppCompatImageView shareIcon, AppCompatImageView backIcon, View footerDivider, AppCompatTextView titleText, Group group, AppCompatImageView badgeIcon, AppCompatImageView arrowIcon, AppCompatTextView subtitleText, AppCompatTextView valueText, ConstraintLayout contentLayout, AppCompatTextView captionText, AppCompatImageView actionIcon, ConstraintLayout footerLayout, ConstraintLayout bodyLayout, View footerDivider1, ConstraintLayout headerLayout) {
        super(bc, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.actionIcon = actionIcon;
        this.footerLayout = footerLayout;
    }

    public abstract void setPanelViewModel(ScheduleItemViewModel ViewModel);
}
