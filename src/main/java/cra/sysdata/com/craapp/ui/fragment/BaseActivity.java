/*
 * Base activity that ties event bus registration and the subclass attach, detach and init hooks to
 * the resume and pause cycle. Back presses go through NavigationManager, with a double-tap guard
 * before exit. The bus tag is captured on pause, restored on resume, and kept across recreation in
 * the saved-state bundle under "ett".
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import bus.api.EventBus;
import navigation.NavigationManager;
import ui.backpress.BackPressable;
import mvvm.android.arch.ui.base.ArchActivity;

import it.allianz.mycare.R;

public abstract class BaseActivity extends ArchActivity implements BackPressable {

    private static final long BACKPRESS_TIMEOUT = 1500L;

    protected int mContainerId;

    private String mEventDispatcherTag;

    protected long mBackPressed = 0L;

    private boolean mDoubleTapCheckOnExitEnabled = true;

    private boolean hearShakeRequested = false;

    protected void exitFromApp(String message) {
        // Exits only if the previous press came less than 1500 ms ago; otherwise it shows the
        // message. The timestamp updates on every call, so a press at 0 ms shows the toast, a
        // second at 1200 ms exits, and a second at 2000 ms shows the toast again.
        if ((mBackPressed + BACKPRESS_TIMEOUT) > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        super.finish();
        // Lets NavigationManager drop what it holds for this activity once the activity finishes.
        NavigationManager.destroy(this);
    }

    protected abstract void attach();

    protected abstract void detach();

    public int getContainerId() {
        return this.mContainerId;
    }

    protected abstract void init();

    protected void initContainer(int i) {
        this.mContainerId = i;
    }

    @Override
    public void onBackPressed() {
        if (this.mDoubleTapCheckOnExitEnabled) {
            // A press that NavigationManager does not consume goes to the double-tap check instead
            // of closing at once.
            if (!NavigationManager.onBackPressed(this)) {
                exitFromApp(getString(R.string.exit_warning));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && bundle.containsKey("ett")) {
            this.mEventDispatcherTag = bundle.getString("ett");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tag is read before unregistering and restored in onResume before register, so the
        // activity rejoins the bus with the same tag.
        this.mEventDispatcherTag = EventBus.getTag(this);
        EventBus.unregister(this);
        detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.restoreTag(this, this.mEventDispatcherTag);
        EventBus.register(this);
        attach();
        // init runs on every resume, after attach, not only the first time.
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        NavigationManager.saveState(this, bundle);
        bundle.putString("ett", this.mEventDispatcherTag);
    }

    protected void setDoubleTapCheckOnExit(boolean enabled) {
        this.mDoubleTapCheckOnExitEnabled = enabled;
    }
}
