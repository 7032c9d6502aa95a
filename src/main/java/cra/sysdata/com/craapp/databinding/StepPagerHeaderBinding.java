package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

/**
 * Base binding for the schedule category layout. Only the list and the step indicator are
 * stored; the icon, texts and separator are accepted and dropped.
 */
public abstract class StepPagerHeaderBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SDStepPagerIndicatorWidget stepPagerIndicator;

    protected StepPagerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView calendarIcon, RecyclerView recyclerView, AppCompatTextView subtitle, AppCompatTextView title, View separator, SDStepPagerIndicatorWidget stepPagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stepPagerIndicator = stepPagerIndicator;
    }
}
