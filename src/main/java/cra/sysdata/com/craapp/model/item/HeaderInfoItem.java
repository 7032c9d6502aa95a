/*
 * Item tagged HEADER_INFO with a title, subtitle, an info string and an integer badge, built
 * through HeaderInfoItemBuilder.
 */
package cra.sysdata.com.craapp.model.item;

public class HeaderInfoItem extends TypedItem {

    private String title;
    private String subtitle;
    private String info;
    private int badge;

    /**
     * Reads all four values from the builder; the type tag is fixed to HEADER_INFO.
     */
    public HeaderInfoItem(HeaderInfoItemBuilder builder) {
        super("HEADER_INFO");
        this.badge = builder.badge;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.info = builder.info;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBadge() {
        return badge;
    }
    public String getInfo() {
        return info;
    }
    public String getTitle() {
        return title;
    }

    /**
     * Chained setters return this builder; build creates a new item from the current values each
     * time, so one builder can produce several items.
     */
    public static class HeaderInfoItemBuilder {

        private String title;
        private String info;
        private String subtitle;
        /**
         * Badge stays 0 unless setBadge is called.
         */
        private int badge;

        public HeaderInfoItem build() {
            return new HeaderInfoItem(this);
        }

        public HeaderInfoItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public HeaderInfoItemBuilder setBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public HeaderInfoItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public HeaderInfoItemBuilder setInfo(String info) {
            this.info = info;
            return this;
        }

    }

}
