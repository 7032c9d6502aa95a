package app.widget.data.select;

import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Summary properties of the testimony data selection: the e-mail given.
 */
public class DataSelectAltViewPropertyHolder extends BasePropertyHolder {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
