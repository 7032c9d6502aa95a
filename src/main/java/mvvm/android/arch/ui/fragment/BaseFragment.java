package mvvm.android.arch.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the application screens: tells whether the host activity can be used and
 * calls {@link #onShown()} each time the fragment resumes.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True while the fragment is added to an activity.
     */
    public boolean isActivityAvailable() {
        return isAdded() && getActivity() != null;
    }

    // Names under which callers ask the same.
    public boolean isAttachedToActivity() { return isActivityAvailable(); }
    public boolean isAttached() { return isActivityAvailable(); }
    public boolean isFragmentAttached() { return isActivityAvailable(); }
    public boolean isUiAvailable() { return isActivityAvailable(); }
    public boolean isActivityAttached() { return isActivityAvailable(); }
    public boolean hasActivity() { return isActivityAvailable(); }
    public boolean canUpdateUi() { return isActivityAvailable(); }
    public boolean isFragmentActive() { return isActivityAvailable(); }
    public boolean isActivityReady() { return isActivityAvailable(); }
    public boolean canAccessActivity() { return isActivityAvailable(); }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }

    /**
     * Called each time the fragment is shown (resumed).
     */
    public void onShown() {
    }
}
