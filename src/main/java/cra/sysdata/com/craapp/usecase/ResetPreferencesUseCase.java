package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class ResetPreferencesUseCase extends BaseUseCase<Resource<Boolean>> {
	public ResetPreferencesUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super( subscribeScheduler, observeScheduler );
	}

	@Override
	@SuppressWarnings("WeakerAccess")
	protected Observable<Resource<Boolean>> buildObservable( Bundle params ) {
		// Rebuilds the labels as exactly three entries in this order: "1000", then the current
		// module's branch and module ids, replacing whatever the session held.
		List<String> labels = new ArrayList<>();
		AppData session = SessionHolder.getInstance().getSession();
		labels.add("1000");
		labels.add(session.getCurrentModule().getBranchId());
		labels.add(session.getCurrentModule().getModuleId());
		session.setLabels(labels);
		SessionHolder.getInstance().setSession(session);

		return Observable.just( Resource.success( true ) );
	}
}
