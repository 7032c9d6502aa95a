package ui.backpress;

/**
 * Implemented by fragments and views at anchors. The manager finds them with instanceof and calls
 * these methods.
 */
public interface BackPressable {

    /**
     * Check if this interface, callback has something to do. If behaviour is intercepted, implement
     * here the logic and return true.
     * @return <code>true</code> if the behaviour is intercepted or other handlers are
     *         dealt with. <code>false</code> to continue to traverse the back stack.
     */
    boolean checkOnBackPressed();

    /**
     * Notifies the component that back was pressed.
     */
    void onBackPressed();

    /**
     * Updates the component with the given arguments.
     */
    void updateUI(Object... args);
}
