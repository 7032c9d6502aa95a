/*
 * Hosts PersonModuleEditFragment inside BaseModalActivity. Photo, dialog-button and permission
 * events go straight to the superclass handlers, and the overrides here only carry @Produce
 * without changing behaviour.
 */
package cra.sysdata.com.craapp.ui.activity.moduleedit;

import bus.annotation.Produce;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.BaseModalActivity;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.moduleedit.PersonModuleEditFragment;

public class PersonModuleEditActivity extends BaseModalActivity {

    /**
     * Each call creates a separate PersonModuleEditFragment, and this class stores none of them.
     */
    @Override
    public AnimatedListFragment createContentFragment() {
        return new PersonModuleEditFragment();
    }

    @Override
    @Produce
    public void onConsumePhotoViewEvent(final PhotoView.PhotoEvent photoEvent) {
        super.onConsumePhotoViewEvent(photoEvent);
    }

    /**
     * buttonEvent is passed on as it is, including when null; no check is made here.
     */
    @Override
    @Produce
    public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent buttonEvent) {
        super.onConsumeSDDialogFragmentEvent(buttonEvent);
    }

    @Override
    @Produce
    public void onConsumeUIPermissionGrantedResponseEvent(final FlagAndCount flagAndCount) {
        super.onConsumeUIPermissionGrantedResponseEvent(flagAndCount);
    }
}
