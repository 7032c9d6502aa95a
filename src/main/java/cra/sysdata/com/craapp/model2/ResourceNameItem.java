/*
 * Wraps an int resource id as a sort option whose display name comes from
 * SensorUtils.getWifiSecurityLabel for that id.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import cra.sysdata.com.craapp.utils.SensorUtils;

public class ResourceNameItem implements SortOptionsDialogFragment.SortOption {

    private int resourceId;

    public ResourceNameItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String getName() {
        return SensorUtils.getWifiSecurityLabel(resourceId);
    }
}
