/*
 * Exposes the widgets of a schedule-renewal step as public final fields: icons, titles and
 * subtitles, two inputs with their buttons, a checkbox with its label, a renewal content
 * container, a renewal widget and a step indicator. Subclasses supply every view through the
 * single protected constructor, which stores each one once, after the ViewDataBinding constructor
 * runs.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.cra.widget.view.SDScheduleRenewWidget;
import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

public abstract class ScheduleRenewBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatImageView secondIconView;

    public final AppCompatTextView titleView;

    public final SDEditTextErrorWidget firstInput;

    public final SDButtonWidget firstButton;

    public final SDEditTextErrorWidget secondInput;

    public final SDButtonWidget secondButton;

    public final CheckBox checkBox;

    public final AppCompatTextView renewCheckLabelView;

    public final ConstraintLayout renewContent;

    public final AppCompatTextView scheduleSubtitleView;

    public final AppCompatTextView scheduleTitleView;

    public final SDScheduleRenewWidget renewWidget;

    public final SDStepPagerIndicatorWidget stepIndicator;

    /**
     * Twenty views are passed positionally, and many share a type: six AppCompatTextView, two
     * AppCompatImageView, two SDEditTextErrorWidget, two SDButtonWidget and four plain View.
     * Passing two views of the same type in the wrong order compiles and binds a field to the
     * wrong view, so a subclass must follow this exact parameter order.
     */
    protected ScheduleRenewBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatImageView secondIconView
            , AppCompatTextView titleView
            , SDEditTextErrorWidget firstInput
            , SDButtonWidget firstButton
            , AppCompatTextView chooseRecurringText
            , SDEditTextErrorWidget secondInput
            , SDButtonWidget secondButton
            , CheckBox checkBox
            , AppCompatTextView renewCheckLabelView
            , ConstraintLayout renewContent
            , AppCompatTextView renewTitleText
            , AppCompatTextView scheduleSubtitleView
            , AppCompatTextView scheduleTitleView
            , SDScheduleRenewWidget renewWidget
            , View separator
            , View buttonSeparator
            , View recurringSeparator
            , View renewSeparator
            , SDStepPagerIndicatorWidget stepIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.firstButton = firstButton;
        this.secondInput = secondInput;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.renewCheckLabelView = renewCheckLabelView;
        this.renewContent = renewContent;
        // scheduleSubtitleView comes before scheduleTitleView in both the parameters and the
        // assignments, and callers must pass them in that order.
        this.scheduleSubtitleView = scheduleSubtitleView;
        this.scheduleTitleView = scheduleTitleView;
        this.renewWidget = renewWidget;
        this.stepIndicator = stepIndicator;
    }

}
