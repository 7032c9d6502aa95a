/*
 * Holds one service entry's name, description, quantity and icon URL. All four values are set once
 * through the constructor and only read afterwards.
 */
package cra.sysdata.com.craapp.network.model;

public class ServiceItem {
    private String name;
    private String description;
    private int quantity;
    private String iconUrl;

    public ServiceItem(String name, String description, int quantity, String iconUrl) {
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }
}
