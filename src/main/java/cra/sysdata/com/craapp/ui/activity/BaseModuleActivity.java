/*
 * Abstract base for module screens. It inflates the header-and-FAB template, sets up toolbar 1
 * with a left icon that finishes the activity, shows the user image and opens ChatActivity on FAB
 * taps. setHeader fills the header view with an icon, a message and a formatted title, and it
 * reads the binding, so it must be called after onCreate.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ToastViewModel;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.HeaderFabBinding;

import it.allianz.mycare.R;

public abstract class BaseModuleActivity extends BaseCraActivity {
    
    @Override
    HeaderFabBinding getBinding() {
        return (HeaderFabBinding) mBinding;
    }
    
    private void onFloatingButtonClicked(View view) {
        // The tap is recorded as an app/tap/floating_button event, and a section view is tracked,
        // before the chat screen opens.
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "floating_button");

        AnalyticsEvents.INSTANCE.trackSectionView();
        launch(this, ChatActivity.class);
    }


    private void onNavigationClick(VisibilityState s) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_module_template);
        this.initContainer(R.id.base_module_template_root);
        // Called after initContainer. The returned widget takes the left-icon listener straight
        // away.
        SDToolbarWidget sdToolbarWidget = initToolbar(1);
        sdToolbarWidget.setLeftIconClickListener(s->onNavigationClick(s));

        showUserImage();
        getBinding().fab.setOnClickListener(view->onFloatingButtonClicked(view));
    }

    public void setHeader(int drawableResource, String name) {
        ToastViewModel.ToastBuilder toastBuilder = new ToastViewModel.ToastBuilder();
        toastBuilder.withIconRes(drawableResource);
        toastBuilder.withMessage(name);
        // The subtitle resource is a format string that receives name. For example, name "Home"
        // fills its placeholder with "Home", and the same name is also the toast message.
        toastBuilder.withTitle(String.format(getString(R.string.module_header_subtitle_active_android), name));

        ToastViewModel model = toastBuilder.build();
        getBinding().headerModule.setData(model);
    }

}
