/*
 * Holds one notification's date, category, location, title, summary and read flag, all set through
 * setters. It also gives items a sort order by date, with newer items first and undated items
 * last.
 */
package cra.sysdata.com.craapp.model2;

import java.util.Date;

public class NotificationItem implements Comparable<NotificationItem> {
    private Date date;
    private String category;
    private String location;
    private boolean read;
    private String summary;
    private String title;

    @Override
    public int compareTo(NotificationItem notificationItem) {
        // Items without a date sort after dated items; two undated items compare as equal.
        if (date == null || notificationItem.getDate() == null) {
            return (date == null ? 1 : 0) - (notificationItem.getDate() == null ? 1 : 0);
        }
        // Comparing the other item's date to this one reverses the natural order. If this date is
        // earlier, the result is positive and this item sorts after the other, so a sorted list
        // runs newest first.
        return notificationItem.getDate().compareTo(date);
    }

    public Date getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
