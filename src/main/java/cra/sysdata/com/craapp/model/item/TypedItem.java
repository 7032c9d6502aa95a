/*
 * Base item holding the type tag passed to its constructor.
 */
package cra.sysdata.com.craapp.model.item;

public class TypedItem {

    private String type;

    public TypedItem(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
