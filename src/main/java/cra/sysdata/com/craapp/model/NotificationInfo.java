/*
 * Groups the text and counters for a notification entry into a UI bus event. It is a plain object,
 * not Parcelable. Each constructor sets title, subtitle and count, and the longer ones add either
 * the enabled flag or the tag, never both.
 */
package cra.sysdata.com.craapp.model;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class NotificationInfo {
    private CharSequence title;
    private CharSequence subtitle;
    private int count;
    private String tag;
    private boolean enabled;
    /**
     * Starts at 1 and is the only field that can change after construction, through setLevel.
     */
    private int level = 1;

    public NotificationInfo(CharSequence title, CharSequence subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public CharSequence getTitle() {
        return title;
    }
    public CharSequence getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Leaves tag null, just as the tag constructor below leaves enabled false.
     */
    public NotificationInfo(CharSequence title, CharSequence subtitle, int count, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.enabled = enabled;
    }

    public NotificationInfo(CharSequence title, CharSequence subtitle, int count, String tag) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.tag = tag;
    }
}
