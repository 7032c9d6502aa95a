/*
 * Exposes an SDRangeSeekBarWidget and a save button as public final fields, which the protected
 * constructor sets once from views a concrete subclass resolves, so callers reach both widgets
 * without id lookups.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDRangeSeekBarWidget;

public abstract class BaseRangeSeekBarBinding extends ViewDataBinding {
    @NonNull
    public final SDRangeSeekBarWidget rangeSeekBar;
    @NonNull
    public final SDButtonWidget saveButton;

    protected BaseRangeSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SDRangeSeekBarWidget rangeSeekBar
        , SDButtonWidget saveButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rangeSeekBar = rangeSeekBar;
        this.saveButton = saveButton;
    }

}
