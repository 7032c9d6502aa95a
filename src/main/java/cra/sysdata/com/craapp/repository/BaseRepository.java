/*
 * Base for the repositories: its constructor copies the ApiProvider from the AppBootstrap
 * singleton into api.
 */
package cra.sysdata.com.craapp.repository;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.network.ApiProvider;

public abstract class BaseRepository {

    protected ApiProvider api;

    public BaseRepository() {
        this.api = AppBootstrap.getInstance().getApiClient();
    }
}
