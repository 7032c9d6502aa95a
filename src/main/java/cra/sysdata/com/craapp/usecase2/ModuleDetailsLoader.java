/*
 * Requests the pet position from PetService for each module in the session's voucher map that has
 * a pet property, passing the session's user and device ids and the module's voucher id. Each
 * request runs on its own new thread, and the answers are zipped together. Each successful answer
 * stores its pet config in the shared AppData session, and the combined outcome is emitted as one
 * resource paired with appData.isActive().
 */
package cra.sysdata.com.craapp.usecase2;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import app.data.resource.Resource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleDetailsLoader extends BaseUseCase<Resource<Boolean>> {

	public ModuleDetailsLoader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * handleError may throw; the throw becomes a stream error, which onErrorReturn replaces with
	 * an entry keyed by the voucher id that holds no config.
	 */
	private Resource<PetConfigEntry> handleDetailsResult(Resource detailsData) throws Exception {
		return handleError(detailsData);
	}


	@Override
	protected Observable<Resource<Boolean>> buildUseCaseObservable(Bundle bundle) {
		AppData appData = SessionHolder.getInstance().getSession();

		final List<Observable<Resource<PetConfigEntry>>> configurationList = new ArrayList<>();
		String userId = "";
		for(final Map.Entry<String, String> it : appData.getVoucherIdsByModuleId().entrySet()){
			String deviceId = appData.getDeviceId();
			userId = appData.getUserId();

			if(appData.getPetProperties().get(it.getKey())==null)
				continue;

			final String evalUserId = userId;
			// Because errors are turned into successes, zip emits once every request has emitted
			// and is not cut short by a single failing module.
			configurationList.add(PetService.getInstance().observePetPosition(evalUserId, deviceId, it.getValue()).map(homeBoxConfiguration ->
					handleDetailsResult(homeBoxConfiguration))
					.subscribeOn(Schedulers.newThread())
					.onErrorReturn(throwable -> Resource.success(new PetConfigEntry(it.getValue(), null)))
			);

		}
		if(!configurationList.isEmpty()) {
			return Observable.zip(configurationList, objects -> {
					List<HashMap> locationsData = new ArrayList<>();
					Resource.ResourceStatus status = Resource.ResourceStatus.RUNNING;
					String message = null;
					Throwable throwable = null;
					if (objects != null) {
						for(Object it : objects){
							Resource<PetConfigEntry> resource = (Resource<PetConfigEntry>)it;
							/*
								Successfull : success or running and success (in case of multiple-module)
							 */
							if(resource.status == Resource.ResourceStatus.SUCCESS){
								appData.putPetConfig(resource.data.getKey(), resource.data.getPetConfig());
								// Once FAILED is set, later successes keep it: answers SUCCESS,
								// FAILED, SUCCESS end as FAILED with the last failure's message
								// and throwable. If no answer is SUCCESS or FAILED, status stays
								// RUNNING and a loading resource is emitted.
								status = status != Resource.ResourceStatus.FAILED ? Resource.ResourceStatus.SUCCESS : status;

							}
							else if (resource.status == Resource.ResourceStatus.FAILED){
								status = resource.status;
								message = resource.message;
								throwable = resource.throwable;
							}
							SessionHolder.getInstance().setSession(appData);
						}
					}

					Resource outputData;
					if (status == Resource.ResourceStatus.SUCCESS) {
						outputData = (Resource.success(locationsData));
					} else if (status == Resource.ResourceStatus.FAILED) {
						outputData = (Resource.error(message, throwable));
					} else
						return Resource.loading(appData.isActive());
					return Resource.copyWith(outputData, appData.isActive());
				});
		}
		else
			return Observable.just(Resource.success(appData.isActive()));
	}
}
