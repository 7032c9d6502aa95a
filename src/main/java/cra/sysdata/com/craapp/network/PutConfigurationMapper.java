/*
 * RxJava Function that casts each response to PutConfigurationComplete and passes it, with the
 * held ids and the sent configuration, to MockApiClient.saveConfigurationSafe. It then passes the
 * response downstream unchanged.
 */
package cra.sysdata.com.craapp.network;

import com.zennevia.extmodule_network_cra.cra.PutConfiguration;
import com.zennevia.extmodule_network_cra.cra.PutConfigurationComplete;

import io.reactivex.functions.Function;

public final class PutConfigurationMapper implements Function {
    public final MockApiClient service;
    public final String userId;
    public final String partyId;
    /**
     * The request body that was sent; it is kept so both request and response reach
     * saveConfigurationSafe together.
     */
    public final PutConfiguration configuration;

    public PutConfigurationMapper(MockApiClient service, String userId, String partyId, PutConfiguration configuration) {
        this.service = service;
        this.userId = userId;
        this.partyId = partyId;
        this.configuration = configuration;
    }

    @Override
    public final Object apply(Object response) {
        // A response of another type throws ClassCastException, which RxJava delivers as an error.
        final PutConfigurationComplete complete = (PutConfigurationComplete) response;
        service.saveConfigurationSafe(userId, partyId, configuration, complete);
        return complete;
    }
}
