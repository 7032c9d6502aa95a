package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPetPowersave;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponse;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponseComplete;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PetPowersaveLoadUseCase extends BaseUseCase<Resource<PowersaveCommandResponse>>
{
    
    /**
     * Unwraps the service envelope. SUCCESS with an OK result code yields the inner response.
     * SUCCESS with any other code becomes an error that keeps the message and throwable but drops
     * the data. Any other status is copied with its data cleared.
     */
    private Resource<PowersaveCommandResponse> mapResponse(Resource<PowersaveCommandResponseComplete> in) throws Exception {
        Resource<PowersaveCommandResponseComplete> petsRes = handleError(in);
        PowersaveCommandResponseComplete response = petsRes.data;
        if (petsRes.status == Resource.ResourceStatus.SUCCESS) {
            if (response.getResult().getResultCode().equals(WsResult.ResultEnum.OK)) {
                return Resource.success(response.getResponse());
            } else {
                return Resource.errorWithData(petsRes.message, null, petsRes.throwable);
            }
        } else {
            return Resource.copyWith(petsRes, null);
        }
    }
    
    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     *
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public PetPowersaveLoadUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler)
    {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<PowersaveCommandResponse>> load(Bundle params)
    {
        String petCode = SessionHolder.getInstance().getSession().getPetCode();
        // NORMALE applies only when params are null; with params, fromValue alone decides what a
        // missing or unknown value gives.
        PetConfigurationPetPowersave.CheckFreqEnum checkFreqEnum= PetConfigurationPetPowersave.CheckFreqEnum.NORMALE;
        if (params != null)
        {
            checkFreqEnum= PetConfigurationPetPowersave.CheckFreqEnum.fromValue(params.getString("SavePetFrequencyUC.Bundle.CheckFreqEnum"));
        }
        return PetService.getInstance()
                .observePowersave(petCode,checkFreqEnum)
                .map(res -> mapResponse(res));
    }
    
}
