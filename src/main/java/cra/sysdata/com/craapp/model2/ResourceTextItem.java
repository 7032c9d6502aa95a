/*
 * Wraps an int resource id as a sort option. Its name comes from PetUtils.getTemperLabel and its
 * description from PetUtils.getActivityLevelName, both keyed by the same id.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import cra.sysdata.com.craapp.utils.PetUtils;

public class ResourceTextItem implements SortOptionsDialogFragment.SortOption {

    private int resourceId;

    public ResourceTextItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getDescription() {
        return PetUtils.getActivityLevelName(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String getName() {
        return PetUtils.getTemperLabel(resourceId);
    }
}
