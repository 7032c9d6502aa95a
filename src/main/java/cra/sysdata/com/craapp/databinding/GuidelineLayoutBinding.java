package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the documentation layout. Only the ConstraintLayout root is stored, as
 * rootLayout; the guideline and the text view are accepted and dropped.
 */
public abstract class GuidelineLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected GuidelineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guidelineEnd, AppCompatTextView documentationText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
