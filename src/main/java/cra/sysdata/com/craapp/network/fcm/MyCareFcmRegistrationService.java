/*
 * Fetches the push token as background work, hands it to the view model for saving, and starts a
 * user sync once saving succeeds. onHandleWork retries the fetch up to five times with doubling
 * waits. It then calls runTokenOperation with a failure flag that is set when no token was
 * obtained. The SAVE_GCM_DATA result feeds onSyncStatus, which on success runs PNE_SYNC_USER; the
 * sync result is only logged. The service is its own LifecycleOwner in the STARTED state, which
 * keeps these LiveData observers active.
 */
package cra.sysdata.com.craapp.network.fcm;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import app.data.resource.Resource;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import cra.sysdata.com.craapp.utils.BehaviourParser;
import cra.sysdata.com.craapp.viewmodel.MyCareGcmViewModel;

import it.allianz.mycare.R;

import java.io.IOException;
import java.util.Random;

import app.model.parcel.OperationStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCareFcmRegistrationService extends JobIntentService implements LifecycleOwner {

	private static final Logger LOGGER = LoggerFactory.getLogger(MyCareFcmRegistrationService.class);

	private static final Object LOCK = new Object();

	private LifecycleRegistry lifecycleRegistry;

	private MyCareGcmViewModel viewModel;

	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		lifecycleRegistry = new LifecycleRegistry(this);
		lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
		viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MyCareGcmViewModel.class);
		viewModel.getSaveGcmDataResult().observe(this, result -> {
			onSyncStatus(result);
		});
		viewModel.getSyncUserResult().observe(this, result -> {
			if (result.status == Resource.ResourceStatus.SUCCESS) {
				OperationStatus status = result.data;
				if (status.isOk()) {
					LOGGER.debug("PNE Sync performed");
				} else {
					LOGGER.debug("PNE Sync NOT performed cause : " + status.getMessage());
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
		viewModel.getSaveGcmDataResult().removeObservers(this);
		viewModel.getSyncUserResult().removeObservers(this);
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		// The static lock serialises work across instances, so two fetch-and-save runs never
		// overlap.
		synchronized (MyCareFcmRegistrationService.LOCK) {

			String token = null;
			try {

				Random r = new Random();

				// [START retrieve_current_token]
				FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
				long timeWait = r.nextInt(1000) + 2000;

				int i = 1;
				while (i <= 5) {
					    LOGGER.info("GCM Registration Token " + i  + " try " );

					try {
						// Get the Instance ID token
						token = firebaseInstanceId.getToken(
								getString(R.string.gcm_sender_id),
								FirebaseMessaging.INSTANCE_ID_SCOPE);
					} catch (IOException e3) {
						LOGGER.info("GCM Registration Token " + i  + " try error : " +e3.getMessage());
					}

					// A token of 80 characters or fewer counts as a failure and is retried. With a
					// first wait of 2000 ms, the waits are 2000, 4000, 8000 and 16000 ms.
					if (token == null || token.isEmpty() || token.length() <= 80) {

						if (i == 5) {
							LOGGER.info("GCM Registration Token " + i  + " try error : MAX ATTEMPTS" );
							break;
						}

						try {
							Thread.sleep(timeWait);
							timeWait = timeWait * 2;
							i++;
						} catch (InterruptedException e4) {
							LOGGER.info("GCM Registration Token " + i  + " try error : " +e4.getMessage());
							break;
						}
					} else {
						break;
					}
				}

				LOGGER.info("GCM Registration Token: " + token);
				// [END retrieve_current_token]

			} catch (Exception e) {
				LOGGER.error("Failed to complete token refresh", e);
			}
			BehaviourParser.onBehaviourChanged(token);
			// Only a null token sets the failure flag. A short non-null token from the last
			// attempt is saved as it is.
			saveGcmData(token, (token == null));
		}
	}

	private void onSyncStatus(Resource<?> result) {
		if (result.status == Resource.ResourceStatus.SUCCESS) {
			viewModel.runOperation("PNE_SYNC_USER");
		}
	}

	private void saveGcmData(String token, boolean pneRegistrationFailure) {
		viewModel.runTokenOperation("SAVE_GCM_DATA", token,
				pneRegistrationFailure);
	}
}
