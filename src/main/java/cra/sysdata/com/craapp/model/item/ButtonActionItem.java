/*
 * Immutable item tagged BUTTON_ACTION that carries a target string, an index and an action key,
 * created through its nested builder.
 */
package cra.sysdata.com.craapp.model.item;

import com.zennevia.cra.widget.view.SDButtonWidget;

public class ButtonActionItem extends TypedItem {

    private String target;
    private int index;
    private String actionKey;

    public String getTarget() {
        return target;
    }

    public int getIndex() {
        return index;
    }

    public String getActionKey() {
        return actionKey;
    }

    /**
     * Copies the builder's values once, so later builder changes do not affect this item; the type
     * passed to TypedItem is always BUTTON_ACTION.
     */
    public ButtonActionItem(ButtonActionItemBuilder builder) {
        super("BUTTON_ACTION");
        this.actionKey = builder.actionKey;
        this.index = builder.index;
        SDButtonWidget.Listener style = builder.style;
        this.target = builder.target;
    }

    /**
     * Chained setters return the builder itself; any value not set stays at its default, null for
     * strings and 0 for the index.
     */
    public static class ButtonActionItemBuilder {

        private String target;
        private int index;
        private String actionKey;
        private SDButtonWidget.Listener style;

        public ButtonActionItem build() {
            return new ButtonActionItem(this);
        }

        public ButtonActionItemBuilder setTarget(String target) {
            this.target = target;
            return this;
        }

        public ButtonActionItemBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public ButtonActionItemBuilder setActionKey(String actionKey) {
            this.actionKey = actionKey;
            return this;
        }

    }

}
