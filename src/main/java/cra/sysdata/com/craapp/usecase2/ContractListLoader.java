/*
 * Builds the disambiguation option list from the contracts stored in the session and emits it at
 * once as a single success; with no contract list the result is an empty list.
 */
package cra.sysdata.com.craapp.usecase2;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.ContractObject;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.ui.fragment.DisambiguationFragment.Option;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class ContractListLoader extends BaseUseCase<Resource<List<Option>>> {
	public ContractListLoader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * Each item gets type 1 and is enabled only when its contract id equals the session's device
	 * id ignoring case, and PolicyDetailsLoader sets that device id to the selected contract id;
	 * for example, "ab1" against "AB1" enables the item.
	 */
	private Option toContractItem(ContractObject contract, String deviceId) {
		Option item = new Option();
		item.setContractId(contract.getContractId());
		item.setDescription(contract.getDescription());
		item.setType(1);
		item.setEnabled(contract.getContractId().equalsIgnoreCase(deviceId));
		return item;
	}


	@Override
	protected Observable<Resource<List<Option>>> buildUseCaseObservable(Bundle bundle) {
		AppData appData = SessionHolder.getInstance().getSession();
		appData.setSecret(new char[0]);
		List<Option> items = new ArrayList<>();
		if(appData.getContracts()!=null) {
			for (ContractObject contract : appData.getContracts()) {
				items.add(toContractItem(contract, appData.getDeviceId()));
			}
		}
		return Observable.just(Resource.success(items));
	}
}
