/*
 * Binds a home sensor layout whose four id-mapped views take slots 1 to 4, with the root
 * LinearLayout in slot 0. Construction maps the tree into a five-slot array, casts each slot into
 * the base constructor's order, tags the root and calls invalidateAll so a rebind is requested. No
 * observable fields exist, so executeBindings only clears dirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class HomeSensorBinding extends HomeSensorBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.home_sensor_progress, 1);
        viewsWithIds.put(R.id.home_sensor_content, 2);
        // The home_sensor_no_data view lands in slot 3 and becomes sensorLabel in the base.
        viewsWithIds.put(R.id.home_sensor_no_data, 3);
        viewsWithIds.put(R.id.home_instruction_manual_button, 4);
    }

    /**
     * Starts at -1, which already counts as pending; invalidateAll sets it to 1 before
     * construction ends.
     */
    private long dirtyFlags = -1L;

    public HomeSensorBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5,
                includes, viewsWithIds));
    }

    private HomeSensorBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot to argument trace: 4 is the manual button, 2 the content, 0 the root, 3 the label,
        // 1 the progress view; a view of another type fails its cast with ClassCastException.
        super(_bindingComponent, _root, 0, (SDButtonWidget) _bindings[4],
                (LinearLayout) _bindings[2], (LinearLayout) _bindings[0], (TextView) _bindings[3],
                (SpinKitView) _bindings[1]);

        // rootLayout received the root from slot 0. Its layout tag is cleared, then the root is
        // tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
