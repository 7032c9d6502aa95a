/*
 * Registers SecondHomeFragment as the component of the content slot inherited from ContentHostZeta
 * when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostZeta;
import cra.sysdata.com.craapp.ui.fragment.solutions.SecondHomeFragment;

public class OrderTemplate extends ContentHostZeta {
    public OrderTemplate(){
        super();
        registerComponent(ContentHostZeta.contentSlot, SecondHomeFragment.class);
    }
}
