/*
 * Bundles the observable fields a pet detail screen binds to: texts, badge count, coordinates,
 * priority, tag and several state flags, plus a plain StatusViewModel reference. The nested
 * Builder gathers values, and the package-private constructor routes each one through its setter
 * so that two derived flags, noteEmpty and captionPresent, are computed from the start. The
 * setters stay public, so later updates through them keep the derived flags in step, while writing
 * the note or caption observables directly does not touch the flags.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class PetDetail {

    /**
     * Kept as a plain field rather than an observable, so replacing it via setConfig does not
     * notify bound views.
     */
    private StatusViewModel config;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableInt badgeCount = new ObservableInt();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean selected = new ObservableBoolean();
    /**
     * Derived flag, written in this class only by setNote; true when the note is null or empty.
     */
    public final ObservableBoolean noteEmpty = new ObservableBoolean();
    /**
     * Derived flag, written in this class only by setCaption; the opposite test of noteEmpty, true
     * only for a non-null, non-empty caption.
     */
    public final ObservableBoolean captionPresent = new ObservableBoolean();
    public final ObservableBoolean pinned = new ObservableBoolean();
    public final ObservableField<String> iconUrl = new ObservableField<>();
    public final ObservableField<String> note = new ObservableField<>();
    /**
     * Boxed so a missing coordinate stays null instead of defaulting to 0.0; the same holds for
     * longitude and priority.
     */
    public final ObservableField<Double> latitude = new ObservableField<>();
    public final ObservableField<Double> longitude = new ObservableField<>();
    public final ObservableField<Integer> priority = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean active = new ObservableBoolean();
    public final ObservableBoolean archived = new ObservableBoolean();

    /**
     * Runs every setter once, so each observable holds the builder's value, including null for
     * strings and boxed numbers never set.
     */
    PetDetail(Builder builder) {
        setBadgeCount(builder.badgeCount);
        setDescription(builder.description);
        setSelected(builder.selected);
        setHint(builder.hint);
        setConfig(builder.config);
        setCaption(builder.caption);
        setIconUrl(builder.iconUrl);
        setNote(builder.note);
        setEnabled(builder.enabled);
        setPinned(builder.pinned);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setLatitude(builder.latitude);
        setLongitude(builder.longitude);
        setPriority(builder.priority);
        setTag(builder.tag);
        setActive(builder.active);
        setArchived(builder.archived);
        setVisible(builder.visible);
    }

    /**
     * Returns the reference passed to the builder or setConfig, or null if none was given.
     */
    public StatusViewModel getConfig() {
        return config;
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setConfig(StatusViewModel config) {
        this.config = config;
    }

    public void setArchived(boolean archived) {
        this.archived.set(archived);
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }

    public void setHint(String hint) {
        this.hint.set(hint);
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl.set(iconUrl);
    }

    public void setTag(String tag) {
        this.tag.set(tag);
    }

    /**
     * A null argument leaves the field holding null.
     */
    public void setLatitude(Double latitude) {
        this.latitude.set(latitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude.set(longitude);
    }

    public void setPriority(Integer priority) {
        this.priority.set(priority);
    }

    public void setNote(String note) {
        this.note.set(note);
        // Comparing with an empty string ignoring case is the same as an exact empty check, so
        // only null and "" count as empty; a note of spaces is not empty. Example: null gives
        // true, "" gives true, " " gives false.
        this.noteEmpty.set(note == null || "".equalsIgnoreCase(note));
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public void setDescription(String description) {
        this.description.set(description);
    }

    public void setCaption(String caption) {
        this.caption.set(caption);
        // Mirror of the note check: null and "" give false, any other text, even whitespace, gives
        // true.
        this.captionPresent.set(caption != null && !"".equalsIgnoreCase(caption));
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount.set(badgeCount);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);

    }

    public void setPinned(boolean pinned) {
        this.pinned.set(pinned);
    }


    /**
     * Defaults are false for the flags, 0 for the badge count and null for everything else,
     * including config and the boxed numbers.
     */
    public static final class Builder {
        private String title;
        private String subtitle;
        private int badgeCount;
        private String description;
        private String hint;
        private String caption;
        private String iconUrl;
        private String note;
        private boolean selected;
        private boolean enabled;
        private StatusViewModel config;
        private boolean pinned;
        private Double latitude;
        private Double longitude;
        private Integer priority;
        private String tag;
        private boolean visible;
        private boolean active;
        private boolean archived;

        public Builder() {
        }

        /**
         * Each call builds a fresh instance from the current values; the builder can be reused and
         * adjusted between calls.
         */
        public PetDetail build() {
            return new PetDetail(this);
        }

        public Builder setVisible(boolean val) {
            visible = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder setConfig(StatusViewModel val) {
            config = val;
            return this;
        }

        public Builder setArchived(boolean val) {
            archived = val;
            return this;
        }

        public Builder setActive(boolean val) {
            active = val;
            return this;
        }

        public Builder setHint(String val) {
            hint = val;
            return this;
        }

        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }

        public Builder setIconUrl(String val) {
            iconUrl = val;
            return this;
        }

        public Builder setTag(String val) {
            tag = val;
            return this;
        }

        public Builder setLatitude(Double val) {
            latitude = val;
            return this;
        }

        public Builder setLongitude(Double val) {
            longitude = val;
            return this;
        }

        public Builder setPriority(Integer val) {
            priority = val;
            return this;
        }

        public Builder setNote(String val) {
            note = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setCaption(String val) {
            caption = val;
            return this;
        }

        public Builder setBadgeCount(int val) {
            badgeCount = val;
            return this;
        }

        public Builder setEnabled(boolean val) {
            enabled = val;
            return this;
        }


    }
}
