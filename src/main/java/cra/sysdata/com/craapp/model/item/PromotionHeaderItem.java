/*
 * Item tagged HEADER_PROMOTION with a title, subtitle and integer badge; same fields as HeaderItem
 * but a different type tag.
 */
package cra.sysdata.com.craapp.model.item;

public class PromotionHeaderItem extends TypedItem {

    private String title;
    private String subtitle;
    private int badge;

    /**
     * Takes badge, title and subtitle from the builder; the type tag is always HEADER_PROMOTION.
     */
    public PromotionHeaderItem(PromotionHeaderItemBuilder builder) {
        super("HEADER_PROMOTION");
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
     * Setters return this builder for chaining; unset strings stay null and the badge stays 0.
     * Each build call creates a new item.
     */
    public static class PromotionHeaderItemBuilder {

        private String title;
        private String subtitle;
        private int badge;

        public PromotionHeaderItem build() {
            return new PromotionHeaderItem(this);
        }

        public PromotionHeaderItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public PromotionHeaderItemBuilder setBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public PromotionHeaderItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
