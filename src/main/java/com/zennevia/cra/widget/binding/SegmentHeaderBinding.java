/*
 * Abstract binding base for the second-home segment header. Of the divider, segment widget and
 * title it receives, only the segment widget is kept as a field, for SecondHomeSegmentBinding and
 * its callers.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SegmentHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final com.zennevia.cra.widget.view.SDSecondHomeSegmentWidget segmentWidget;
    protected SegmentHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , View dashboardSecondHomeDivider
        , com.zennevia.cra.widget.view.SDSecondHomeSegmentWidget segmentWidget
        , TextView dashboardSecondHomeTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.segmentWidget = segmentWidget;
    }

}
