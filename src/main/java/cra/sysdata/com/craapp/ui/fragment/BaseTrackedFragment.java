/*
 * Detaches the fragment from the event bus while it is paused and reattaches it on resume. The bus
 * tag is carried across that gap in savedTag, and across recreation under the "ett" bundle key.
 * Subclasses react through the empty onHidden, onShown2 and onRefreshData hooks, which run after
 * the bus calls.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import bus.api.EventBus;
import ui.backpress.BackPressable;

import mvvm.android.arch.ui.fragment.BaseFragment;

public abstract class BaseTrackedFragment extends BaseFragment implements BackPressable {

    private String savedTag;


    @Override public void onPause() {
        super.onPause();
        // Keep the trace id so it can be resumed later
        savedTag = EventBus.getTag(this);
        EventBus.unregister(this);
        onHidden();
    }

    @Override public void onResume() {
        super.onResume();
        // The tag is restored before registering. On the first resume, savedTag is still null
        // unless onViewStateRestored read one from a bundle.
        EventBus.restoreTag(this, savedTag);
        EventBus.register(this);
        onShown2();
        onRefreshData();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only once a pause or a restore has supplied a tag, so a fragment
        // saved before its first pause stores nothing.
        if (savedTag != null) {
            outState.putString("ett", savedTag);
        }
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A missing bundle or key keeps the current id.
        if (savedInstanceState != null && savedInstanceState.containsKey("ett")) {
            savedTag = savedInstanceState.getString("ett");
        }
    }

    protected void onShown2() {}

    protected void onHidden() {}

    protected void onRefreshData() {}

    @Override
    public void updateUI(Object... params) {
        Log.d("Test", "test");
    }

    @Override
    public boolean checkOnBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }


}
