/*
 * Show and hide hooks for an anchor; both methods throw NullPointerException.
 */
package ui.backpress;

public class TransitionCallbacks {

    public int onShow() {
        throw new NullPointerException();
    }

    public int onHide() {
        throw new NullPointerException();
    }
}
