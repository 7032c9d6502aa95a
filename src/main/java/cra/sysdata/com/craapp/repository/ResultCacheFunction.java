/*
 * Acts as an RxJava Function that stores an FnolResult in FnolRepository under the four ids given
 * at construction and passes it on unchanged.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_aznow.api.tracker.dto.model.FnolResult;

import io.reactivex.functions.Function;

public final class ResultCacheFunction
        implements Function {
    public final String petId;

    public final String userId;

    public final String deviceId;

    public final String claimId;

    public ResultCacheFunction(String petId, String userId, String deviceId, String claimId) {
        this.petId = petId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.claimId = claimId;
    }

    @Override
    public final Object apply(Object data) throws Exception {
        String petId = this.petId;
        String userId = this.userId;
        String deviceId = this.deviceId;
        String claimId = this.claimId;
        // Input that is not an FnolResult throws ClassCastException here, before anything is
        // cached; otherwise the same object is returned after cacheResult.
        FnolResult it = (FnolResult) data;
        FnolRepository.cacheResult(petId, userId, deviceId, claimId, it);
        return it;
    }
}
