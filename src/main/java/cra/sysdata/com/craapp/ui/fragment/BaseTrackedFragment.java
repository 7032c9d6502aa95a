package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import core.common.tracing.TraceHelper;
import core.common.ui.fragment.FragmentCallbacks;

import mvvm.android.arch.ui.fragment.BaseFragment;

/**
 * Stops the trace on pause and continues it under the same id on resume. The id also survives
 * recreation through the "ett" key of the saved state.
 */
public abstract class BaseTrackedFragment extends BaseFragment implements FragmentCallbacks {

    private String savedTag;


    @Override public void onPause() {
        super.onPause();
        // Keep the trace id so it can be resumed later
        savedTag = TraceHelper.getTraceId(this);
        TraceHelper.stopTrace(this);
        onHidden();
    }

    @Override public void onResume() {
        super.onResume();
        // Restored before startTrace so tracing continues under the kept id; savedTag is null on a
        // first start.
        TraceHelper.restoreTrace(this, savedTag);
        TraceHelper.startTrace(this);
        onShown2();
        onRefreshData();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedTag != null) {
            outState.putString("ett", savedTag);
        }
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A missing bundle or key resets the id to null.
        savedTag = savedInstanceState != null && savedInstanceState.containsKey("ett") ? savedInstanceState.getString("ett") : null;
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
