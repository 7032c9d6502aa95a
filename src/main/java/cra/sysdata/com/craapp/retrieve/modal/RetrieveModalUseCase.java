/*
 * Turns a JSON array from the Bundle into a SolutionResponse of AdvInfo items using Gson, tags it
 * with the bundle's module type and solution id, and emits it as a success. No network call is
 * made.
 */
package cra.sysdata.com.craapp.retrieve.modal;

import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cra.sysdata.com.craapp.network.model.SolutionResponse;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RetrieveModalUseCase extends BaseUseCase<Resource<SolutionResponse>>{
    /**
     * Kept across calls on the same instance. A call with a null Bundle emits the modal left by an
     * earlier call, or an empty one if there was none.
     */
    private SolutionResponse modal;

    public RetrieveModalUseCase(Scheduler subscribeScheduler, Scheduler postExecutionScheduler) {
        super(subscribeScheduler, postExecutionScheduler);


    }

    @Override
    protected Observable<Resource<SolutionResponse>> buildObservable(Bundle requestValues) {
        List<SolutionResponse.AdvInfo> items = new ArrayList<>();
        if(requestValues!=null) {
            String jsonData = requestValues.getString("RetrieveModalUC.Bundle.JsonData");
            String  moduleType = requestValues.getString("RetrieveModalUC.Bundle.ModuleType");
            String solutionId = requestValues.getString("RetrieveModalUC.Bundle.SolutionId");

            Type type = new TypeToken<ArrayList<SolutionResponse.AdvInfo>>() {}.getType();

            // Gson returns null for a null or empty JSON string, so items can be null at this
            // point.
            items = new GsonBuilder().create()
                    .fromJson(jsonData, type);
            modal = new SolutionResponse(null, items);
            modal.setModuleType(moduleType);
            modal.setSolutionId(solutionId);

        }
        // Reached only on a call without a Bundle before any modal exists; it builds a response
        // with an empty item list.
        if(modal==null){
            if(items==null){
                items = new ArrayList<>();
            }
            modal = new SolutionResponse(null, items);
        }

        return Observable.just(Resource.success(modal));

    }

}
