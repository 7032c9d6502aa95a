/*
 * Item holding a title, a list of value/label options and a button listener, all exposed through
 * getters only.
 */
package cra.sysdata.com.craapp.model.item;

import com.zennevia.cra.widget.view.SDButtonWidget;

import java.util.List;

public class ButtonGroupItem extends TypedItem {

    private String                title;
    private List<ButtonGroupOption> options;
    private SDButtonWidget.Listener style;

    public String getTitle() {
        return title;
    }

    public List<ButtonGroupOption> getOptions() {
        return options;
    }

    public SDButtonWidget.Listener getStyle() {
        return style;
    }

    /**
     * Passes a null type to TypedItem, so getType returns null for this item.
     */
    protected ButtonGroupItem() {
        super(null);
    }
    /**
     * One option of the group, a value paired with its label.
     */
    public static class ButtonGroupOption {

        private String value;
        private String label;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

    }

}
