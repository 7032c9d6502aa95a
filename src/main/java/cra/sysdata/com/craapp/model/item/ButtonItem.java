/*
 * Item tagged BUTTON_INFO with a title, subtitle, integer position and a button listener,
 * assembled by its nested builder.
 */
package cra.sysdata.com.craapp.model.item;

import com.zennevia.cra.widget.view.SDButtonWidget;

public class ButtonItem extends TypedItem {

    private String title;
    private String subtitle;
    private int    position;
    private SDButtonWidget.Listener style;

    /**
     * Takes every field from the builder at construction; the type tag is fixed to BUTTON_INFO
     * whatever the builder holds.
     */
    public ButtonItem(ButtonItemBuilder builder) {
        super("BUTTON_INFO");
        this.subtitle = builder.subtitle;
        this.position = builder.position;
        this.style = builder.style;
        this.title = builder.title;
    }

    public SDButtonWidget.Listener getStyle() {
        return style;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter returns this builder so calls can be chained; fields never set stay null, and
     * position stays 0.
     */
    public static class ButtonItemBuilder {

        private String title;
        private String subtitle;
        private int    position;
        private SDButtonWidget.Listener style;

        public ButtonItem build() {
            return new ButtonItem(this);
        }

        public ButtonItemBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public ButtonItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ButtonItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The listener is stored as given and handed back by getStyle; null is accepted.
         */
        public ButtonItemBuilder setStyle(SDButtonWidget.Listener style) {
            this.style = style;
            return this;
        }

    }

}
