/*
 * Item tagged HEADER with a title, subtitle and integer badge; same shape as HeaderInfoItem
 * without the info string.
 */
package cra.sysdata.com.craapp.model.item;

public class HeaderItem extends TypedItem {

    private String title;
    private String subtitle;
    private int badge;

    /**
     * Copies title, subtitle and badge from the builder and fixes the type tag to HEADER, so
     * getType never depends on builder input.
     */
    public HeaderItem(HeaderItemBuilder builder) {
        super("HEADER");
        this.badge = builder.badge;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBadge() {
        return badge;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters chain by returning this builder; unset strings stay null and the badge stays 0, and
     * each build call makes a new item.
     */
    public static class HeaderItemBuilder {

        private String title;
        private String subtitle;
        private int badge;

        public HeaderItem build() {
            return new HeaderItem(this);
        }

        public HeaderItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public HeaderItemBuilder setBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public HeaderItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
