/*
 * Registers ScheduleListFragment as the component for the content view inherited from
 * ContentLayoutScreenG when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenG;
import cra.sysdata.com.craapp.ui.fragment.ScheduleListFragment;

public class PaymentTemplate extends ContentLayoutScreenG {
    public PaymentTemplate(){
        super();
        registerComponent(ContentLayoutScreenG.contentView, ScheduleListFragment.class);
    }
}
