/*
 * Registers ScheduleDetailFragment as the component for the content view inherited from
 * ContentLayoutScreenB when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenB;
import cra.sysdata.com.craapp.ui.fragment.ScheduleDetailFragment;

public class ArchiveTemplate extends ContentLayoutScreenB {
    public ArchiveTemplate(){
        super();
        registerComponent(ContentLayoutScreenB.contentView, ScheduleDetailFragment.class);
    }
}
