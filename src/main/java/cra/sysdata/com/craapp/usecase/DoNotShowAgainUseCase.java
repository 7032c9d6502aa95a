/*
 * Records the user's choice to stop showing the disclaimer. createBundle packs the flag, and
 * buildObservable reads it back and stores the dismissal against the session's serial number only
 * when the flag is true.
 */
package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DoNotShowAgainUseCase extends BaseUseCase<Resource<Boolean>> {
	private static final String BUNDLE_KEY_DO_NOT_SHOW_AGAIN = "DO_NOT_SHOW_AGAIN";

	public DoNotShowAgainUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	@SuppressWarnings("WeakerAccess")
	public static Bundle createBundle( boolean doNotShowAgain ) {
		Bundle bundle = new Bundle( 1 );
		bundle.putBoolean( BUNDLE_KEY_DO_NOT_SHOW_AGAIN, doNotShowAgain );
		return bundle;
	}

	@Override
	@SuppressWarnings("WeakerAccess")
	protected Observable<Resource<Boolean>> buildObservable( Bundle params ) {
		// Stays false when params is null or lacks the key, so a missing flag neither writes
		// preferences nor reports true. The emitted value echoes the flag actually used.
		boolean doNotShowAgain = false;
		if ( params != null && params.containsKey( BUNDLE_KEY_DO_NOT_SHOW_AGAIN ) ) {
			doNotShowAgain = params.getBoolean( BUNDLE_KEY_DO_NOT_SHOW_AGAIN );
			if ( doNotShowAgain ) { AppPreferences.setDisclaimerDismissed( SessionHolder.getInstance().getSession().getSerialNumber() ); }
		}

		return Observable.just( Resource.success( doNotShowAgain ) );
	}
}
