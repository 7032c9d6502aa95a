/*
 * Adds a use case string and its identifier, read from the "sUsecase" and "usecaseId" keys; only
 * the identifier has a getter.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueDomandaViewPropertyHolder extends BasePropertyHolder {
    @SerializedName("sUsecase")
    @Expose
    private String usecase;

    @SerializedName("usecaseId")
    @Expose
    private String usecaseId;

    public String getUsecaseId() {
        return usecaseId;
    }

    public void setUsecaseId(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    public void setUsecase(String usecase) {
        this.usecase = usecase;
    }

    @Override
    public String toString() {
        // With usecase "A" and id "7", the result is
        // QueDomandaViewPropertyHolder{sUsecase='A'useCaseId='7'}.
        return "QueDomandaViewPropertyHolder{" +
                "sUsecase='" + usecase +
                "'useCaseId='" + usecaseId +
                "'}";
    }
}
