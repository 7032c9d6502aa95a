/*
 * Abstract binding base holding title and subtitle TextViews and a LabelPanel model that
 * subclasses set through setData.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.LabelPanel;

/**
 * A title and subtitle panel.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView title_, subtitle_;

    protected LabelPanel data;

    /**
     * guideStart and guideEnd are not kept; label becomes title_ and sublabel becomes subtitle_.
     */
    protected TwoTextBinding(Object dataBindingComponent, View root, int localFieldCount,
                             Guideline guideStart, Guideline guideEnd
            , TextView label, TextView sublabel
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.title_ = label;
        this.subtitle_ = sublabel;
    }

    public abstract void setData(LabelPanel data);
}
