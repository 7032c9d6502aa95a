/*
 * Keeps a list of ListItem entries by reference through setItems; the list field has no Gson
 * annotations, so a JSON payload does not fill it by key.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import java.util.List;

public class ListViewPropertyHolder extends BasePropertyHolder {

    private List<ListItem> items;
    public void setItems(List<ListItem> items) {
        this.items = items;
    }


    public static class ListItem {

        public void setPlaceholder(String placeholder) {
        }
        public void setPlaceholder2(String placeholder) {}

    }

    public void setPlaceholder(String placeholder) {}
    public void setPlaceholder2(String placeholder) {}

}
