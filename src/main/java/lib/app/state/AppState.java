package lib.app.state;

/**
 * State of the application process. Nothing in the app marks it otherwise, so it reports ready.
 */
public final class AppState {

    private AppState() {}

    public static boolean isReady() {
        return true;
    }
}
