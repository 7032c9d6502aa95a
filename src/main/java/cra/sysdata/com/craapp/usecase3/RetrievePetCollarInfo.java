package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class RetrievePetCollarInfo extends BaseUseCase<Resource<PetConfigEntry>> {
	public RetrievePetCollarInfo(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * The session is updated and saved only for a SUCCESS result whose data has a pet config. The
	 * config is stored as current for moduleId and under voucherId. Other results pass on after
	 * handleError.
	 */
	private Resource handleCollarResponse(AppData session, String moduleId, String voucherId, Resource resource) throws Exception {
		Resource resource1 = handleError(resource);

		if (resource1.data != null && ((PetConfigEntry)resource1.data).getPetConfig() != null && resource1.status == Resource.ResourceStatus.SUCCESS) {
			session.setCurrentPetConfig(((PetConfigEntry)resource1.data).getPetConfig(), moduleId);
			session.putPetConfig(voucherId, ((PetConfigEntry)resource1.data).getPetConfig());
			SessionHolder.getInstance().setSession(session);
		}

		return Resource.copyWith(resource1, resource1.data);
	}

	@Override
	protected Observable<Resource<PetConfigEntry>> createObservable(Bundle bundle) {
		AppData session = SessionHolder.getInstance().getSession();
		String moduleId = null;
		String voucherId = null;

		if (bundle != null)
			moduleId = bundle.getString("RetrievePetCollarInfoUC.Bundle.ModuleId");

		// An absent or empty bundle value falls back to the stored pet id.
		if (TextUtils.isEmpty(moduleId))
			moduleId = session.getPetId();

		// voucherId is "" when the map is null or empty, and null when it lacks moduleId.
		if (session.getVoucherIdsByModuleId() != null && session.getVoucherIdsByModuleId().size() > 0)
			voucherId = session.getVoucherIdsByModuleId().get(moduleId);
		else
			voucherId = "";

		// The lambda needs effectively final copies because both locals were reassigned above.
		String finalModuleId = moduleId;
		String finalVoucherId = voucherId;
		return PetService.getInstance().observePetPosition(session.getUserId(), session.getDeviceId(), voucherId)
			  .map(resource -> handleCollarResponse(session, finalModuleId, finalVoucherId, resource));
	}
}
