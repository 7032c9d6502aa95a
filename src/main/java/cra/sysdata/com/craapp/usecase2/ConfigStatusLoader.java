/*
 * Fetches the home-box configuration for each module in the session's voucher map that has a house
 * or secondary house property, one request per module, each on its own new thread. The answers are
 * zipped into one Resource<Boolean>, and each configured answer writes the home box name and
 * sensors into the shared AppData session under the module id. The voucher and property maps it
 * reads are filled by PolicyDetailsLoader, so that loader must have run first.
 */
package cra.sysdata.com.craapp.usecase2;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.HomeBoxEntry;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import app.data.resource.Resource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigStatusLoader extends BaseUseCase<Resource<Boolean>> {

	public ConfigStatusLoader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * handleError may throw, and a throw inside map becomes a stream error that the onErrorReturn
	 * below swaps for an unconfigured entry; with no response data, the entry keeps the module id
	 * but carries null config.
	 */
	private Resource<HomeBoxEntry> mapConfigResult(Map.Entry<String, String> petIdEntry, Resource<HomeBoxConfigurationComplete> homeBoxConfiguration) throws Exception {
		homeBoxConfiguration = handleError( homeBoxConfiguration);
		return Resource.copyWith(homeBoxConfiguration, new HomeBoxEntry(petIdEntry.getKey(), homeBoxConfiguration.data!=null? homeBoxConfiguration.data.getConfiguration():null));
	}


	@Override
	protected Observable<Resource<Boolean>> buildUseCaseObservable(Bundle bundle) {
		AppData appData = SessionHolder.getInstance().getSession();

		final List<Observable<Resource<HomeBoxEntry>>> configurationList = new ArrayList<>();
		for(final Map.Entry<String, String> it : appData.getVoucherIdsByModuleId().entrySet()){
			// A module id missing from both house maps, such as a pet-only module, gets no
			// request.
			if(appData.getHouseProperties().get(it.getKey())==null&& appData.getSecondaryHouseProperties().get(it.getKey())==null)
				continue;
			// Each source turns any error into a success with null config, so one failing module
			// does not end the zip for the others.
			configurationList.add(HomeBoxRepository.getInstance().fetchHomeBoxConfiguration(it.getValue(), it.getKey()).map(homeBoxConfiguration ->
					mapConfigResult(it, homeBoxConfiguration))
					.subscribeOn(Schedulers.newThread())
					.onErrorReturn(throwable -> Resource.success(new HomeBoxEntry(it.getKey(), null)))
			);

		}
		if(!configurationList.isEmpty()) {
			return Observable.zip(configurationList, objects -> {
					Resource.ResourceStatus status = Resource.ResourceStatus.RUNNING;
					String message = null;
					Throwable throwable = null;
					if (objects != null) {
						// status ends as set by the last entry that was either a configured
						// success or a failure, and unconfigured successes change nothing; for
						// example, if every request errors, all configs are null, status stays
						// RUNNING and a loading resource is emitted.
						for(Object it : objects){
							Resource<HomeBoxEntry> resource = (Resource<HomeBoxEntry>)it;
							if(resource.status == Resource.ResourceStatus.SUCCESS && resource.data!=null && resource.data.getConfig()!=null){
								appData.putExtraValue(resource.data.getKey(), resource.data.getConfig().getHomeBox().getName());
								appData.putSensors(resource.data.getKey(), resource.data.getConfig().getHomeBox().getSensor());
								status = Resource.ResourceStatus.SUCCESS;

							}
							else if (resource.status == Resource.ResourceStatus.FAILED){
								status = resource.status;
								message = resource.message;
								throwable = resource.throwable;
							}
							SessionHolder.getInstance().setSession(appData);
						}
					}

					Resource<Boolean> outputData;
					if (status == Resource.ResourceStatus.SUCCESS) {
						outputData = (Resource.success(true));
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
