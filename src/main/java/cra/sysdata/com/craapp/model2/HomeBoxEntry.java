/*
 * Holds a key together with its home box configuration. The no-argument constructor leaves both
 * null, and nothing here changes them after construction.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfiguration;

public class HomeBoxEntry {

    public HomeBoxEntry() {
    }

    private String key;
    private HomeBoxConfiguration config;

    public HomeBoxConfiguration getConfig() {
        return config;
    }

    public String getKey() {
        return key;
    }

    public HomeBoxEntry(String key, HomeBoxConfiguration config) {
        this.key = key;
        this.config = config;
    }
}
