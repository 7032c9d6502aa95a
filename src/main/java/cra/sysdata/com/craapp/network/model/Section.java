/*
 * Immutable-reference holder that groups a list of ServiceItem under a title and code. The list is
 * stored and returned as given.
 */
package cra.sysdata.com.craapp.network.model;

import java.util.List;

public class Section {
    private String title;
    private String code;
    private List<ServiceItem> items;

    public Section(String title, String code, List<ServiceItem> items) {
        this.title = title;
        this.code = code;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<ServiceItem> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }
}
