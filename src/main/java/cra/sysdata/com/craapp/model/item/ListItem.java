/*
 * Item tagged LIST holding a title, subtitle and a list of key/value entries, built through
 * ListItemBuilder.
 */
package cra.sysdata.com.craapp.model.item;

import java.util.List;

public class ListItem extends TypedItem {

    private String title;
    private String subtitle;
    private List<ListEntry> entries;

    public List<ListEntry> getEntries() {
        return entries;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A single key/value pair of strings, fixed at construction.
     */
    public static class ListEntry {

        private String key;
        private String value;

        public ListEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

    }

    /**
     * Stores the builder's list reference rather than a copy, so changes made to that list after
     * build show up through getEntries.
     */
    public ListItem(ListItemBuilder builder) {
        super("LIST");
        this.title = builder.title;
        this.entries = builder.entries;
        this.subtitle = builder.subtitle;
    }

    /**
     * Each setter returns this builder for chaining; build makes a new item on every call.
     */
    public static class ListItemBuilder {

        private String title;
        private String subtitle;
        /**
         * Stays null unless setEntries is called, in which case getEntries returns null.
         */
        private List<ListEntry> entries;

        public ListItem build() {
            return new ListItem(this);
        }

        public ListItemBuilder setEntries(List<ListEntry> entries) {
            this.entries = entries;
            return this;
        }

        public ListItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ListItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
