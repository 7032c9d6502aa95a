/*
 * RxJava Function that casts each response to PetConfigurationComplete and hands it, with the held
 * user and party ids, to MockApiClient.applyStoredConfigurationSafe. It then passes the same
 * object downstream unchanged.
 */
package cra.sysdata.com.craapp.network;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationComplete;

import io.reactivex.functions.Function;

public final class PetConfigurationMapper implements Function {
    public final MockApiClient service;
    public final String userId;
    public final String partyId;

    public PetConfigurationMapper(MockApiClient service, String userId, String partyId) {
        this.service = service;
        this.userId = userId;
        this.partyId = partyId;
    }

    @Override
    public final Object apply(Object response) {
        // A response of any other type throws ClassCastException here, which RxJava turns into an
        // error signal.
        final PetConfigurationComplete complete = (PetConfigurationComplete) response;
        service.applyStoredConfigurationSafe(userId, partyId, complete);
        return complete;
    }
}
