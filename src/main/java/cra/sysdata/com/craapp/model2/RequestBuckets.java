/*
 * Collects products into a pending list and a completed list, together with a search text and a
 * busy flag. The add methods only append, and the getters return the live lists.
 */
package cra.sysdata.com.craapp.model2;

import cra.sysdata.com.craapp.network.model.Product;

import java.util.ArrayList;
import java.util.List;

public class RequestBuckets {
    private List<Product> completedItems = new ArrayList<>();
    private List<Product> pendingItems = new ArrayList<>();
    /**
     * Starts non-null, so getSearchText returns a string before any call to setSearchText.
     */
    private String searchText = "";
    private boolean busy = false;

    /**
     * Appends without any duplicate check, so the same product can sit in both lists, or in one
     * list twice.
     */
    public void addPendingItem(Product product) {
        pendingItems.add(product);
    }

    public void addCompletedItem(Product item) {
        completedItems.add(item);
    }

    public String getSearchText() {
        return searchText;
    }

    public List<Product> getPendingItems() {
        return pendingItems;
    }

    public List<Product> getCompletedItems() {
        return completedItems;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
