package ui.backpress;

/**
 * Wraps the resource id of a layout container used as anchor for a screen component.
 */
public class ScreenComponentAnchor {
    private TransitionCallbacks callbacks;
    private String description;
    private final int resId;

    public ScreenComponentAnchor(int resId) {
        this.resId = resId;
    }

    /**
     * May be null; the manager checks before invoking.
     */
    public TransitionCallbacks getCallbacks() {
        return callbacks;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Only for informative purpose
     * @param description some information
     * @return itself for chain
     */
    public ScreenComponentAnchor setDescription(String description) {
        this.description = description;
        return this;
    }
   
    @Override
    public boolean equals(Object o) {
        // Equality and hash use resId only, ignoring description and callbacks, so anchors for the
        // same container are one map key.
        if (this == o) return true;
        if (o == null || ScreenComponentAnchor.class != o.getClass()) return false;

        ScreenComponentAnchor anchorId = (ScreenComponentAnchor) o;

        return resId == anchorId.resId;
    }

    @Override
    public int hashCode() {
        return resId;
    }

    @Override
    public String toString() {
        // Shows only the description, which is null when never set.
        return "ScreenComponentAnchor{" +
                "description='" + description + '\'' +
                '}';
    }
}
