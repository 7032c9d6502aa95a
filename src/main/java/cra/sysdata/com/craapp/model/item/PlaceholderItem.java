/*
 * Item with a single text value; its constructor passes a null type tag.
 */
package cra.sysdata.com.craapp.model.item;

public class PlaceholderItem extends TypedItem {

    private String text;

    public String getText() {
        return text;
    }

    protected PlaceholderItem() {
        super(null);
    }

}
