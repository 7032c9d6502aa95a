/*
 * Hosts a PopupDialogFragment inside its own activity and tries to keep only one dialog from
 * launchOrQueueDialog active at a time. The static entry points put their arguments into an extras
 * Bundle and pass them to launchOrQueueDialog. That method either launches this activity and
 * records activeDialogKey, or appends a PendingLaunch to the static queue. When the shown dialog
 * reports a button click or a finish request over the event bus, a handler clears activeDialogKey
 * and, after 500 ms on the main thread, launches the next queued dialog whose owner is still
 * alive. showHiddenCloseDialog launches directly and stays outside the queue.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import bus.api.BusEvent;
import bus.api.EventBus;
import bus.annotation.Produce;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.databinding.AbstractDialogContainerBinding;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;

import it.allianz.mycare.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Activity that hosts a {@link PopupDialogFragment}.
 * Dialog requests made while another dialog is showing are queued and
 * launched once the current one is closed.
 */
public class SDDialogActivity extends BaseCraActivity implements View.OnTouchListener {
  /**
   * Holds the arguments of one deferred BaseCraActivity.launch call. The final fields are replayed
   * unchanged when the entry is polled.
   */
  private static class PendingLaunch {
    final public FragmentActivity owner;
    final public Class activityClass;
    final public Bundle extras;
    final public View transitionView;
    final public String transitionName;
    public PendingLaunch(String msg, FragmentActivity owner, Class activityClass, Bundle extras, View transitionView, String transitionName) {
      super();
      this.owner = owner;
      this.activityClass = activityClass;
      this.extras = extras;
      this.transitionView = transitionView;
      this.transitionName = transitionName;
    }
  }
  /**
   * Static, so one FIFO queue is shared by every activity that requests a dialog. Entries keep
   * references to the requesting activity and its transition view until they are replayed or dropped.
   */
  private static Queue<PendingLaunch> pendingDialogs = new LinkedList<>();
  /**
   * Key of the dialog currently shown through launchOrQueueDialog; non-null means new requests are
   * queued. It is built from the requesting class name, the event owner, the title and the
   * message, but only whether it is null is checked, so an identical repeated request is queued
   * again rather than merged.
   */
  private static String activeDialogKey;

  public static final String BUNDLE_HIDE_CLOSE_KEY = "BUNDLE_HIDE_CLOSE_KEY";
    public static final String BUNDLE_IS_CANCELABLE_ACTION_KEY = "BUNDLE_IS_CANCELABLE_ACTION_KEY";
  /**
   * isDismissable reads this key. None of the launch methods here write it, so their dialogs count
   * as dismissable unless the intent carries it from elsewhere.
   */
  public static final String BUNDLE_IS_BLOCKING_ACTION_KEY = "BUNDLE_IS_BLOCKING_ACTION_KEY";
  public static final String BUNDLE_UPPER_DRAWABLE_KEY = "BUNDLE_UPPER_DRAWABLE_KEY";
  public static final String BUNDLE_LOWER_DRAWABLE_KEY = "BUNDLE_LOWER_DRAWABLE_KEY";
  public static final String BUNDLE_EVENT_OWNER_KEY = "BUNDLE_EVENT_OWNER_KEY";
  public static final String BUNDLE_LOWER_KEY = "BUNDLE_LOWER_KEY";
  public static final String BUNDLE_UPPER_KEY = "BUNDLE_UPPER_KEY";
  public static final String BUNDLE_ERROR_CODE_KEY = "BUNDLE_ERROR_CODE_KEY";
  public static final String BMK = "BMK";
  public static final String BTK = "BTK";
  public static final String BIRK = "BIRK";

  /**
   * Sentinel for no error code. getErrorCode returns it when the extras lack a code, and the plain
   * showDialog variants pass it explicitly.
   */
  public static final int ERROR_CODE_NONE = -1;
  /**
   * On Lollipop and later, the first close or back press sets this after posting a finish request.
   * The next press then actually finishes the activity with its exit transition.
   */
  private boolean exitPending = false;
  /**
   * Set once this dialog has advanced the queue, so one dismissal launches at most one queued dialog.
   */
  private boolean queueAdvanced = false;

  /**
   * Takes the next queued launch whose requesting activity is still alive, or null.
   */
  private static PendingLaunch pollLivePending() {
    PendingLaunch p = pendingDialogs.poll();
    // Entries whose owner is finishing or destroyed are discarded for good. Polling stops at the
    // first live entry and leaves the rest queued in order.
    while (p != null && (p.owner.isFinishing()
            || p.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
      p = pendingDialogs.poll();
    }
    return p;
  }

  /**
   * Shows an error dialog. When {@code useGenericError} is set, the system update
   * title, message and button are shown instead of the given texts.
   *
   * @param activity
   * @param title   Dialog title
   * @param message Dialog message
   */
  public static synchronized void showErrorDialog(final FragmentActivity activity,
                                                  final String title,
                                                  final String message,
                                                  final int errorCode,
                                                  boolean useGenericError) {
    // When canShowDialog is false, nothing is shown and nothing is queued, so the request is
    // dropped.
    if (DeviceUtils.canShowDialog(MainApplication.getInstance()))
    {
      String titleStr = title;
      String msgStr = message;
      String buttonStr = null;
      String ownerStr = null;

      // Generic mode ignores the given title and message and sets an owner such as
      // "LoginActivity_GenericErrorOwner". onBackPressed later attaches that owner as the event
      // type.
      if (useGenericError) {
        titleStr = activity.getString(R.string.alert_cra_system_update_title);
        msgStr = activity.getString(R.string.alert_cra_system_update_message);
        buttonStr = activity.getString(R.string.alert_cra_system_update_button);
        ownerStr = activity.getClass().getSimpleName() + "_GenericErrorOwner";
      }
      // Uses dialog id -1, no transition view, no lower button, zero drawables, not cancelable and
      // the close button not hidden. errorCode is stored so the back-press event can carry it.
      SDDialogActivity.launchOrQueueDialog(activity,
              -1,
              titleStr,
              msgStr,
              null,
              buttonStr,
              null,
              0,
              0,
              ownerStr,
              false,
              errorCode,
              false);
    }
  }

  /**
   * Returns ERROR_CODE_NONE when the intent has no extras or the extras hold no error code.
   */
  private int getErrorCode() {
    int errorCode = ERROR_CODE_NONE;
    Bundle b = getIntent().getExtras();
    if (b != null) {
      errorCode = b.getInt(BUNDLE_ERROR_CODE_KEY, ERROR_CODE_NONE);
    }
    return errorCode;
  }
  
  private void addDialogFragment(Bundle extras) {
    PopupDialogFragment dialogFragment = PopupDialogFragment.newInstance(extras);
    
    // If newInstance yields null, a default PopupDialogFragment is added instead, so the container
    // never stays empty.
    if (dialogFragment == null)
    {
      dialogFragment = new PopupDialogFragment();
    }
    
    showDialogFragment(dialogFragment);
  }

  /**
   * Shows a dialog without an error code, cancelable as dismissable says.
   * 
   * @param activity
   * @param title Dialog title
   * @param message Dialog message
   */
  public static synchronized void showDialog(final FragmentActivity activity,
                                             final int dialogId,
                                             final String title,
                                             final String message,
                                             final View startingElement,
                                             final String upperString,
                                             final String lowerString,
                                             final int upperButtonDrawable,
                                             final int lowerButtonDrawable,
                                             final String eventOwner,
                                             final boolean dismissable) {
    SDDialogActivity.launchOrQueueDialog(activity, dialogId, title, message, startingElement, upperString, lowerString, upperButtonDrawable, lowerButtonDrawable, eventOwner, dismissable, ERROR_CODE_NONE, false);
  }
  
  public static synchronized void launchOrQueueDialog(final FragmentActivity activity,
                                                      final int dialogId,
                                                      final String title,
                                                      final String message,
                                                      final View startingElement,
                                                      final String upperString,
                                                      final String lowerString,
                                                      final int upperButtonDrawable,
                                                      final int lowerButtonDrawable,
                                                      final String eventOwner,
                                                      boolean dismissable,
                                                      final int errorCode,
                                                      boolean hideClose) {
    // The extras go either into the intent or into the PendingLaunch, so a queued dialog later
    // shows exactly these values.
    Bundle extras = new Bundle();
    extras.putInt(BIRK, dialogId);
    extras.putString(BTK, title);
    extras.putString(BMK, message);
    extras.putString(BUNDLE_UPPER_KEY, upperString);
    extras.putString(BUNDLE_LOWER_KEY, lowerString);
    extras.putInt(BUNDLE_UPPER_DRAWABLE_KEY, upperButtonDrawable);
    extras.putInt(BUNDLE_LOWER_DRAWABLE_KEY, lowerButtonDrawable);
    extras.putString(BUNDLE_EVENT_OWNER_KEY, eventOwner);
    extras.putBoolean(BUNDLE_IS_CANCELABLE_ACTION_KEY, dismissable);
    extras.putBoolean(BUNDLE_HIDE_CLOSE_KEY, hideClose);
    extras.putInt(BUNDLE_ERROR_CODE_KEY, errorCode);
    String dialogKey = activity.getClass().getName() + eventOwner + title + message + eventOwner;
    // The first request while no dialog is active takes the slot and launches at once. For
    // example, two calls in a row launch the first and queue the second until the first is
    // dismissed.
    if (activeDialogKey == null) {
      activeDialogKey = dialogKey;
    BaseCraActivity.launch(activity,
            SDDialogActivity.class,
            extras,
            startingElement,
            "dialogTransition");
    } else {
      // The queued entry is launched later from one of the event handlers, one entry per
      // dismissed dialog.
      pendingDialogs.add(new PendingLaunch(dialogKey, activity, SDDialogActivity.class, extras, startingElement,
              "dialogTransition"));
    }
  }


  public static synchronized void showDialogWithHideClose(final FragmentActivity activity,
                                             final int dialogId,
                                             final String title,
                                             final String message,
                                             final View startingElement,
                                             final String upperString,
                                             final String lowerString,
                                             final int upperButtonDrawable,
                                             final int lowerButtonDrawable,
                                             final String eventOwner,
                                             final boolean dismissable,
                                             final boolean hideClose) {
    SDDialogActivity.launchOrQueueDialog(activity, dialogId, title, message, startingElement, upperString, lowerString, upperButtonDrawable, lowerButtonDrawable, eventOwner, dismissable, ERROR_CODE_NONE, hideClose);
  }

  /**
   * Shows a dialog without button drawables and event owner.
   *
   * @param activity
   * @param title Dialog title
   * @param message Dialog message
   */
  public static void showSimpleDialog(final FragmentActivity activity,
                                      final int dialogId,
                                      final String title,
                                      final String message,
                                      final View startingElement,
                                      final String upperString,
                                      final String lowerString,
                                      final boolean dismissable) {

    showDialogWithHideClose(
            activity,
            dialogId,
            title,
            message,
            startingElement,
            upperString,
            lowerString,
            0,
            0,
            null,
            dismissable,
            false);

  }

  /**
   * The default is false, so without that extra the result is true. The dismissable argument
   * stored under BUNDLE_IS_CANCELABLE_ACTION_KEY is not read here.
   */
  private boolean isDismissable() {
    return !getIntent().getBooleanExtra(BUNDLE_IS_BLOCKING_ACTION_KEY, false);
  }

  /**
   * Launches immediately without checking or setting activeDialogKey, so it neither waits behind
   * queued dialogs nor holds them back. Only id -2, title, message, upper text and the hide-close
   * flag go into the extras; the other keys are absent.
   */
  public static synchronized void showHiddenCloseDialog(final FragmentActivity activity,
                                             final String title,
                                             final String message,
                                             final String upperString) {
    Bundle extras = new Bundle();

    extras.putInt(BIRK, -2);
    extras.putString(BTK, title);
    extras.putString(BMK, message);
    extras.putString(BUNDLE_UPPER_KEY, upperString);
    extras.putBoolean(BUNDLE_HIDE_CLOSE_KEY, true);

    BaseCraActivity.launch(activity,
            SDDialogActivity.class,
            extras,
            null,
            "dialogTransition");
  }

  /**
   * Shows an error dialog with the given title and message.
   *
   * @param activity
   * @param title Dialog title
   * @param message Dialog message
   */
  public static synchronized void showErrorMessage(final FragmentActivity activity,
                                                   final String title,
                                                   final String message,
                                                   final int errorCode) {
    showErrorDialog(activity, title, message, errorCode, false);
  }


  // Bindings
  @Override
  public AbstractDialogContainerBinding getBinding() {
    return (AbstractDialogContainerBinding) this.mBinding;
  }

  /**
   * Ignored when the dialog is not dismissable. Below Lollipop it finishes at once without posting
   * any event, calling the finish-request handler directly instead.
   */
  public void handleCloseAction() {
    if (!isDismissable()) {
      return;
    }
    // On Lollipop and later, the first call only posts UIDialogActivityFinishRequestEvent(false)
    // and arms exitPending. The second call runs finishAfterTransition.
    if (DeviceUtils.isAtLeastLollipop()) {
      if (exitPending) {
        finishAfterTransition();
      } else {
        EventBus.post(new UIDialogActivityFinishRequestEvent(false));
        exitPending = true;
      }
    } else {
      onConsumeUIDialogActivityFinishRequestEvent(new UIDialogActivityFinishRequestEvent(false));
      finish();
    }
  }

  /**
   * Adds rather than replaces, under the tag DIALOG_FRAGMENT in dialog_container, so each call
   * adds one more fragment. A null argument is ignored.
   */
  public void showDialogFragment(final PopupDialogFragment dialogFragment) {
    if (dialogFragment != null) {
      FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
      fragmentManager.add(R.id.dialog_container, dialogFragment, "DIALOG_FRAGMENT");
      fragmentManager.commit();
    }
  }
  
  /**
   * Mirrors handleCloseAction, except that finish requests are marked as coming from a back press.
   * On the armed second press it also posts a ButtonClickEvent(1) with the stored owner and error
   * code before finishing.
   */
  @Override
  public void onBackPressed() {
    if (!isDismissable()) {
      return;
    }

    if (DeviceUtils.isAtLeastLollipop()) {
      if (exitPending) {
        Bundle extras = getIntent().getExtras();
        String eventOwner = null;
        // With no extras, eventOwner stays null and the posted event's type is null.
        if (extras != null) {
          eventOwner = extras.getString(BUNDLE_EVENT_OWNER_KEY);
        }
        PopupDialogFragment.ButtonClickEvent formFragemntEvent = new PopupDialogFragment.ButtonClickEvent(1);
        formFragemntEvent.setType(eventOwner);
        // Gives ERROR_CODE_NONE (-1) for dialogs opened through showDialog, or the code passed to
        // showErrorDialog.
        formFragemntEvent.setResultCode(getErrorCode());
        EventBus.post(formFragemntEvent);
        finishAfterTransition();
      } else {
        EventBus.post(new UIDialogActivityFinishRequestEvent(true));
        exitPending = true;
      }
    } else {
      onConsumeUIDialogActivityFinishRequestEvent(new UIDialogActivityFinishRequestEvent(true));
      finish();
    }
  }



  // Launches the next queued dialog, if any
  @Override
  @Produce
  public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent e) {
    // queueAdvanced is shared with onConsumeUIDialogActivityFinishRequestEvent. Whichever of the
    // two runs first on this instance advances the queue, and later calls return here.
    if (queueAdvanced) {
      return;
    }
    queueAdvanced = true;
    // Cleared before polling, so a request made during the 500 ms delay launches at once instead
    // of waiting in the queue.
    activeDialogKey = null;
    final PendingLaunch p = pollLivePending();
    if (p != null) {
      Handler handler = new Handler(Looper.getMainLooper());
      // After 500 ms the dialog is launched from the activity that requested it, not from this
      // one, using that activity's saved transition view.
      handler.postDelayed(()->{BaseCraActivity.launch(p.owner, p.activityClass, p.extras,p.transitionView, p.transitionName);}, 500);
    }
  }

  /**
   * Posted on the first close or back press. fromBackPress is true when it comes from
   * onBackPressed and false when it comes from handleCloseAction.
   */
  @BusEvent(type = BusEvent.EventType.UI)
  final public static class UIDialogActivityFinishRequestEvent {
    private boolean fromBackPress = false;

    public UIDialogActivityFinishRequestEvent(boolean fromBackPress) {
      this.fromBackPress = fromBackPress;
    }
    
    public boolean isFromBackPress() {
      return fromBackPress;
    }
    
  }
  
  // Launches the next queued dialog, if any
  @Produce
  public void onConsumeUIDialogActivityFinishRequestEvent(SDDialogActivity.UIDialogActivityFinishRequestEvent e) {
    if (queueAdvanced) {
      return;
    }
    queueAdvanced = true;

    activeDialogKey = null;
    final PendingLaunch p = pollLivePending();
    if (p != null) {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(()->{BaseCraActivity.launch(p.owner, p.activityClass, p.extras,p.transitionView, p.transitionName);}, 500);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    // This layout supplies the rootLayout and dialogContainer bindings used below, and
    // dialog_container receives the fragment.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dialog);
    initContainer(R.id.container);

    Bundle extras = getIntent().getExtras();
    // The same intent extras build the fragment and are read again from getIntent when back is
    // pressed.
    addDialogFragment(extras);
    handleExtras(extras);
    setupListeners(extras);
    getBinding().rootLayout.setOnTouchListener(this);
    getBinding().dialogContainer.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return v.getId() == R.id.dialog_container;
  }

  private void handleExtras(Bundle extras) {
  }

  private void setupListeners(Bundle extras) {
  }
}
