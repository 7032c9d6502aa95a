package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the configuration of every pet in parallel and zips the results into a map keyed by
 * PetConfigEntry key.
 */
public class PetConfigurationUseCase extends BaseUseCase<Resource<HashMap<String, PetConfigurationPet>>> {

    public PetConfigurationUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    private Resource unwrapResult(Resource response) throws Exception {
        //qualora dovesse fallire uno di loro fallo esplodere
        return handleError(response);
    }

    @Override
    protected Observable<Resource<HashMap<String, PetConfigurationPet>>> createObservable(Bundle parameters) {

        final AppData appData = SessionHolder.getInstance().getSession();

        String userId = appData.getUserId();
        // The device id is sent as the contract serial for every pet.
        String contractNrSerial = appData.getDeviceId();

        //costruisco la serie di chiamate
        List<Observable<Resource>> getConfigsCalls = new ArrayList<>();

        //se ho dei pet mi ciclo e per ognuno di questi costruisco la relativa chiamata
        if(appData.getVoucherIdsByModuleId() != null && appData.getVoucherIdsByModuleId().size() > 0) {
            // One request per map value. The keys are not used.
            for (Map.Entry<String, String> entry : appData.getVoucherIdsByModuleId().entrySet()) {

                //effettuo la chiamata per ottenere la configurazione del pet
                getConfigsCalls.add(PetService.getInstance()
                                        .observePetPosition(userId, contractNrSerial, entry.getValue())
                                        .map(x -> unwrapResult(x))
                                        .subscribeOn(Schedulers.newThread())
                                        .onErrorReturn(x -> {
                                            // A failing call becomes a success holding an empty
                                            // config for that pet id. This way one failure does
                                            // not fail the whole zip.
                                            PetConfigEntry e = new PetConfigEntry(entry.getValue(), new PetConfigurationPet());
                                            return Resource.success(e);
                                        })//in caso di errore lo rimappo in un pojo controllato
                );

            }
        }

        if(!getConfigsCalls.isEmpty()) {
            // Zip pairs the n-th emission of every source. If a source emits more than once, this
            // function runs again.
            return Observable.zip(getConfigsCalls, new Function<Object[], Resource<HashMap<String, PetConfigurationPet>>>() {
                        @Override
                        public Resource<HashMap<String, PetConfigurationPet>> apply(Object[] object) throws Exception {

                            //mi preparo la lista configurazioni salvate
                            HashMap<String, PetConfigurationPet> configs = new HashMap<>();

                            // Only the last element of the array decides the status below.
                            Resource currentResource = null;
                            //per ogni risultato ottenuto
                            for(Object o : object) {
                                //se e' un resource lo utilizzo
                                currentResource = (Resource)o;
                                // Results that are not SUCCESS, or that have null data, are
                                // skipped, so the map can be partial.
                                if(currentResource.status == Resource.ResourceStatus.SUCCESS && currentResource.data != null) {
                                    //e se il contenuto del resource non e' null lo posso elaborare
                                    configs.put(((PetConfigEntry)currentResource.data).getKey(), ((PetConfigEntry)currentResource.data).getPetConfig());
                                }
                            }
                            //se l'ultimo stato era running rimando un running.
                            if(currentResource.status != Resource.ResourceStatus.RUNNING) {
                                // The map can be partial or empty and is still returned as
                                // success.
                                return Resource.success(configs);
                            }

                            // When the last result is RUNNING, the collected configs are dropped
                            // and a RUNNING with null data is passed on.
                            return Resource.copyWith(currentResource, null);
                        }
                    });
        }
        // With no pets there is no network call, just an immediate empty success.
        return Observable.just(Resource.success(new HashMap<>()));
    }
}
