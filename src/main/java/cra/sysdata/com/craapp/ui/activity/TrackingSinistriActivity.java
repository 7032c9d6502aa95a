/*
 * Hosts the incident screens and starts NavigationManager at IncidentGroup.statoSinistriScreen
 * with the saved state. Back presses go to NavigationManager first and fall through to the default
 * only when it returns false. The toolbar's left icon goes through the same path. setToolbarTitle
 * replaces the toolbar subtitle.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.core.util.Pair;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDIconNotificationWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.ui.activity.screens.IncidentGroup;

import it.allianz.mycare.R;

import navigation.NavigationManager;

public final class TrackingSinistriActivity extends BaseCraActivity {
    private SDToolbarWidget toolbar;
    public Pair<Integer, Integer> integerPair;

    @Override
    protected <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast to whatever binding type the caller expects. Because of erasure, a wrong
        // type fails at the call site with ClassCastException.
        return (T) this.mBinding;
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tracking_sinistri);
        this.initContainer(R.id.tracking_sinistri_root_view);
        toolbar = initToolbar(1);
        if (toolbar != null) {
            toolbar.setSubtitle(this.getString(R.string.tracking_recap_title));
        }
        if (toolbar != null) {
            toolbar.setLeftIconClickListener(new SDIconNotificationWidget.OnNotificationClickListener() {
                @Override
                public final void onNotificationClick(VisibilityState it) {
                    // Goes through onBackPressed, so the icon follows NavigationManager's handling
                    // rather than finishing directly.
                    TrackingSinistriActivity.this.onBackPressed();
                }
            });
        }
        showUserImage();
        NavigationManager
                .init(this, IncidentGroup.getInstance(), IncidentGroup.statoSinistriScreen, savedInstanceState);
    }

    public final void setToolbarTitle(int stringId) {
        SDToolbarWidget toolbar = this.toolbar;
        // Needs the toolbar from onCreate; if initToolbar returned null, this field is null.
        toolbar.setSubtitle(this.getString(stringId));
    }
}
