/*
 * Holds a ConstraintLayout root plus a title and a description text view as public final fields
 * for a subclass to fill through the protected constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class WheelBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView wheelTitle;

    public final AppCompatTextView wheelDescription;

    /**
     * Description comes before title in the parameters. Both are AppCompatTextView, so swapping
     * them compiles but exchanges the two texts.
     */
    protected WheelBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline craConfirmViewGuidelineEnd
            , ConstraintLayout rootLayout
            , AppCompatTextView wheelDescription
            , AppCompatTextView wheelTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.wheelTitle = wheelTitle;
        this.wheelDescription = wheelDescription;
    }

}
