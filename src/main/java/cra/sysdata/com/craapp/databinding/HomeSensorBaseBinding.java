/*
 * Abstract base of a data binding for a home sensor panel, exposing an instruction manual button,
 * a content container, the root LinearLayout, a text view and a SpinKitView progress indicator.
 * Each view a subclass passes in is stored unchanged under its own name.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class HomeSensorBaseBinding extends ViewDataBinding {
    public final SDButtonWidget instructionManualButton;
    public final LinearLayout sensorContent;
    public final LinearLayout rootLayout;
    public final TextView sensorLabel;
    public final SpinKitView sensorProgress;

    protected HomeSensorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SDButtonWidget instructionManualButton, LinearLayout sensorContent,
            LinearLayout rootLayout, TextView sensorLabel, SpinKitView sensorProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.instructionManualButton = instructionManualButton;
        this.sensorContent = sensorContent;
        this.rootLayout = rootLayout;
        this.sensorLabel = sensorLabel;
        this.sensorProgress = sensorProgress;
    }
}
