/*
 * Binds a policy dashboard whose root is a NestedScrollView holding an alert scroller, policy
 * status texts, a carousel, request and injury areas, sensor management views, advertising and a
 * schedule widget. The public constructor maps eleven ids plus the root into a twelve-slot array.
 * The private one casts each slot into BaseAdvertisingScheduleBinding's parameter order, tags the
 * root and requests a first rebind. No observable fields are bound, so executeBindings only clears
 * dirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDAdvertisingWidget;
import com.zennevia.cra.widget.view.SDAlertScrollWidget;
import com.zennevia.cra.widget.view.SDCarouselWidget;
import com.zennevia.cra.widget.view.SDScheduleWidget;
import com.zennevia.cra.widget.view.SDSensorManagementWidget;

import it.allianz.mycare.R;

public class PolicyDashboardBinding extends BaseAdvertisingScheduleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers set here must match the indexes read in the private constructor; the root
     * always takes slot 0, so ids start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.scrollAlert, 1);
        viewsWithIds.put(R.id.active_module_policy_status, 2);
        viewsWithIds.put(R.id.active_module_policy_bought_modules, 3);
        viewsWithIds.put(R.id.pager, 4);
        viewsWithIds.put(R.id.awp_requests_content, 5);
        viewsWithIds.put(R.id.injuries_container, 6);
        viewsWithIds.put(R.id.sensor_management, 7);
        viewsWithIds.put(R.id.sensor_management_content, 8);
        viewsWithIds.put(R.id.sensor_no_data, 9);
        viewsWithIds.put(R.id.advertising, 10);
        viewsWithIds.put(R.id.schedule_widget, 11);
    }

    private long dirtyFlags = -1L;

    public PolicyDashboardBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12,
                includes, viewsWithIds));
    }

    private PolicyDashboardBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Arguments follow the base constructor's order, not slot order: for example R.id.pager
        // goes to slot 4, which is cast to SDCarouselWidget and passed seventh.
        super(_bindingComponent, _root, 0, (TextView) _bindings[3], (TextView) _bindings[2],
                (SDAdvertisingWidget) _bindings[10], (LinearLayout) _bindings[5],
                (NestedScrollView) _bindings[0], (RecyclerView) _bindings[6],
                (SDCarouselWidget) _bindings[4], (SDScheduleWidget) _bindings[11],
                (SDAlertScrollWidget) _bindings[1], (SDSensorManagementWidget) _bindings[7],
                (LinearLayout) _bindings[8], (TextView) _bindings[9]);

        // scrollContent is inherited; its tag is cleared before setRootTag marks _root with this
        // binding.
        this.scrollContent.setTag(null);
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
