/*
 * Requests the pet position for the session's user id, device id and the voucher id stored for the
 * session's pet id. Each response is first passed through the base class's handleError. Only
 * successful responses keep their data. Every other result is re-emitted with null data, so
 * subscribers check status before reading data.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class RetrieveCollarStatus extends BaseUseCase<Resource<PetConfigEntry>> {
	public RetrieveCollarStatus(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * The resource returned by handleError replaces the argument, so the status and data checks
	 * apply to that processed result. A SUCCESS with null data ends in the second copy, the same
	 * way a non-success result does.
	 */
	private Resource mapStatusResponse(Resource resource) throws Exception {
		resource = handleError(resource);

		if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null)
			return Resource.copyWith(resource, resource.data);

		return Resource.copyWith(resource, null);
	}

	@Override
	protected Observable<Resource<PetConfigEntry>> createObservable(Bundle bundle) {
		// The session is read once when createObservable runs. Later changes to the session do not
		// affect this request.
		AppData session = SessionHolder.getInstance().getSession();
		String userId = session.getUserId();
		String deviceId = session.getDeviceId();
		// getVoucherIdsByModuleId must be non-null here. A missing key gives a null voucher id.
		String voucherId = session.getVoucherIdsByModuleId().get(session.getPetId());

		return PetService.getInstance().observePetPosition(userId, deviceId, voucherId)
			  .map(this::mapStatusResponse);
	}
}
