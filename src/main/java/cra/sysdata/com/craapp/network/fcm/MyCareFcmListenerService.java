/*
 * Receives push data messages, turns each one into a stored and displayed notification for a
 * locally cached user, and reports delivery back to the server. onMessageReceived copies the
 * message map into a Bundle, and parsePayload builds a Notice from it. A Notice without an extra
 * section is rejected. For an accepted message it sends a technical receipt using a freshly
 * fetched token, resolves the target user and waits for Hawk storage. Then checkUserAndNotify,
 * showNotification and saveNotification persist the record, post it through NotificationHelper and
 * ask the view model to run a delivery report. refreshToken writes the gcmToken field, and
 * sendTechnicalReport reads it right after.
 */
package cra.sysdata.com.craapp.network.fcm;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zennevia.extmodule_network_aznow.api.message.payload.notice.Notice;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.EmptyResponse;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.LocalDataRepository;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.utils.BehaviourParser;
import cra.sysdata.com.craapp.utils.CrashReporter;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.LevelAnalytics;
import cra.sysdata.com.craapp.viewmodel.MyCareGcmViewModel;

import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;

import it.allianz.mycare.R;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements LifecycleOwner itself so that the view model's LiveData can be observed from inside a
 * service.
 */
public class MyCareFcmListenerService extends FirebaseMessagingService implements LifecycleOwner {

	private static final Logger LOGGER = LoggerFactory.getLogger(MyCareFcmListenerService.class);

	private LifecycleRegistry lifecycleRegistry;

	private MyCareGcmViewModel viewModel;

	/**
	 * Set on every token attempt that does not throw IOException, so after refreshToken it holds
	 * the last value returned, which may be null or too short.
	 */
	private String gcmToken;

	/**
	 * Builds a log fragment such as " [data: KEY: id VALUE: 7]" for a bundle holding id=7. Null
	 * values print as empty, and a null bundle prints "<empty> ]".
	 */
	private CharSequence dumpBundle(Bundle bundle) {
		// Bundle message dump, used for push trace only
		StringBuilder sb = new StringBuilder();
		sb.append(" [");

		// Bundle payload dump
		sb.append("data:");
		if (bundle != null) {
			// Iterate over the Bundle
			for (String key : bundle.keySet()) {
				// Get value for each key
				Object value = bundle.get(key);
				// Log appropriately
				if (value != null) {
					sb.append(String.format(" KEY: %s VALUE: %s", key, value.toString()));
				} else {
					sb.append(String.format(" KEY: %s VALUE: %s", key, ""));
				}
			}
			sb.append("]");
		} else {
			sb.append("<empty> ]");
		}
		return sb;
	}

	/**
	 * Compares the NPC against each user's NPC, ignoring case. It returns
	 * the first match. It returns null on a null or empty list, an empty NPC or no match.
	 */
	private User2 findUserByNpc(String npc, List<User2> localUsers) {
		User2 user = null;
		if ((localUsers != null) && (localUsers.size() > 0) && !TextUtils.isEmpty(npc)) {
			for (int i = 0; i < localUsers.size(); i++) {
				User2 localUser = localUsers.get(i);
				// Null users and users without a party id are skipped, never matched.
				if ((localUser != null) && !TextUtils.isEmpty(localUser.getUserPartyId()) && (localUser.getUserPartyId().equalsIgnoreCase(npc))) {
					user = localUser;
					break;
				}
			}
		}
		return (user);
	}

	// Load User data from local storage
	private User2 loadUser(String username, String npc) {
		EventsRepository er = EventsRepository.getInstance();
		// With an NPC, the lookup is the cached user for that username and NPC. Without one,
		// findSelectedUser picks from the users cached for the username. Repository exceptions are
		// not caught here; both callers wrap this call.
		if (!TextUtils.isEmpty(npc)) { // notification npc is valid?
			// full user (NPC) details found?
			return (er.getCachedUser(username, npc));
		} else {
			// notification npc is *not* valid -> will try with the users found for such username
			List<User2> users = er.getCachedUsersFor(username);
			return (EventsRepository.findSelectedUser(users)); // return the NPC saved as selected
		}
	}

	/**
	 * Returns null for a null bundle, an empty key, a missing key or a failed read. Failures are
	 * logged and reported as non-fatal so that one bad field does not abort parsing.
	 */
	private String getBundleString(Bundle bundle, String key) {
		String value = null;
		if ((bundle != null) && !TextUtils.isEmpty(key)) {
			try {
				value = bundle.getString(key, null);
			} catch (Exception e) {
				LOGGER.warn("Error during parse \"" + key + "\" value from data Bundle!", e);
				Throwable nonFatal = new Throwable("Error during parse \"" + key + "\" value from data Bundle!", e);
				CrashReporter.logNonFatal(nonFatal);
			}
		}
		return (value);
	}

	private void logReceivedMessage(@Nullable String from, @Nullable Bundle data) {

		// Log prepare
		StringBuilder sb = new StringBuilder();
		sb.append("New message receiver from GCM ");

		// Message sender details
		sb.append(String.format(" [from: %s]", from == null ? "unknown" : from));

		// Complete with message details
		sb.append(dumpBundle(data));

		// Log signal
		LOGGER.debug(sb.toString());
	}

	/**
	 * Runs a SEND_NOTIFICATION_REPORT operation with status op_delivered, the sender id from the
	 * extra (null when there is no extra), the push id and the current time in milliseconds. The
	 * result arrives on getSendReportResult, which onCreate observes.
	 */
	private void sendReportEvent(@NonNull String username, @NonNull Notice notice) {
		BehaviourParser.onBehaviourChanged( "9) send report event to business logic");
		String senderId = null;
		Notice.NoticeExtra extra = notice.getExtra();
		if (extra != null) {
			senderId = extra.getSendId();
		}
		String pushId = notice.getId();
		long timestamp = new Date().getTime();
		viewModel.runReportOperation(
				"SEND_NOTIFICATION_REPORT",
				senderId,
				pushId,
				"op_delivered",
				"",
				timestamp);
	}

	/**
	 * Returns null only for a null bundle. Otherwise every field is read through getBundleString,
	 * so a missing key becomes a null field.
	 */
	private Notice parsePayload(Bundle data) {
		// Parse notification payload
		Notice notice = null;
		BehaviourParser.onBehaviourChanged("before notification parsing, data : " + data);
		if (data != null) {
			notice = new Notice();
			// ID
			notice.setId(getBundleString(data, "id"));
			// Body
			notice.setBody(getBundleString(data, "body"));
			// Badge
			notice.setBadge(getBundleString(data, "badge"));
			// Expire date
			notice.setExpirationDate(getBundleString(data, "exp_date"));
			// Regions
			notice.setRegion(getBundleString(data, "region"));
			notice.setRegionIn(getBundleString(data, "region_in"));
			// The extra value is JSON. If it is absent or fails to parse, no usable extra is set,
			// and onMessageReceived then drops the message as out of specification.
			try {
				// Extra, contains internal details!
				String extra = data.getString("extra");
				Notice.NoticeExtra noticeExtra = GsonFactory.createGson(false).fromJson(extra,  Notice.NoticeExtra.class);
				notice.setExtra(noticeExtra);
			} catch (Exception e) {
				LOGGER.warn("Error during parse \"extra\" content!", e);
				Throwable nonFatal = new Throwable("Error during parse \"extra\" content!", e);
				CrashReporter.logNonFatal(nonFatal);
			}
		} else {
			LOGGER.warn("Expected \"extra\" key is invalid not found in push notification bundle!");
			Throwable nonFatal = new Throwable("Expected \"extra\" key is invalid not found in push notification bundle!");
			CrashReporter.logNonFatal(nonFatal);
		}
		BehaviourParser.onBehaviourChanged("after notification parsing");
		return notice;
	}

	// Save notification into local storage (DB) and show it (if requested) in the system tray!
	private void showNotification(@NonNull String username,
								  @NonNull String npc,
								  @Nullable Bundle data,
								  @Nullable Notice notice) {

		// Save the Notification into DB
		Notification notification = saveNotification(username, npc, notice);

		// saveNotification returns null when no cached user is found, and the push is then dropped
		// without being shown.
		if (notification != null) {

			// Prepare the Bundle if not there (we need still to add the 'notification' object identifier)
			if (data == null) {
			    // The bundle is created only to carry the saved Notification under "Notification"
			    // to the tap target.
			    data = new Bundle(1);
			}

			// Add Notification into the package bundle
			data.putParcelable("Notification", notification);

			// Notification body preparation
			String notificationMessage = notification.getMessage();
			// A null message becomes empty so that the log lines and NotificationHelper, which
			// reads the message length, always get a string.
			if (notificationMessage == null) {
				notificationMessage = "";
			}

			BehaviourParser.onBehaviourChanged( "8) appending notification with message : " +
					(TextUtils.isEmpty(notificationMessage) ? "<empty>" : notificationMessage));
			LOGGER.warn("Appending new notification with message: "
					+ (TextUtils.isEmpty(notificationMessage) ? "<empty>" : notificationMessage));

			// show push just if category != 999
			if ((notice != null) && (notice.getExtra() != null) && (notice.getExtra().getCategory() != 999)) {
				// Show Notification in the System Tray with the right Message and Title
				NotificationHelper.show(this, null, notificationMessage, data);
			} else {
				// Reached when the notice or its extra is null or the category is 999. Nothing is
				// shown, but the analytics calls and the delivery report below still run.
				LOGGER.warn("Don't show notification cause category is 999!");
				Throwable nonFatal = new Throwable("Don't show notification cause category is 999!");
				CrashReporter.logNonFatal(nonFatal);
			}

			// Notification log signal
			try {
				// Each analytics call is wrapped on its own so that a tracking failure never stops
				// the delivery report that follows.
				LevelAnalytics.logLevelPlaceholder("NOTIFICATION_SHOWN");
			} catch (Exception e2) {
				LOGGER.error("Error tracking NOTIFICATION_SHOWN_ event", e2);
				Throwable nonFatal = new Throwable("Error tracking NOTIFICATION_SHOWN_ event", e2);
				CrashReporter.logNonFatal(nonFatal);
			}

			// Analytics: user path report, start
			try {
				LevelAnalytics.logLevelStart("NOTIFICATION_READ_PATH");
			} catch (Exception e) {
				LOGGER.error("Error tracking Answers log inside Notification path", e);
			}

			// Send EVENT to business logic
			sendReportEvent(username, notice);

		} else { // Notification saving error!
			LOGGER.info("Error during save new notification into DB, push will be discarded!");
			Throwable nonFatal = new Throwable("Error during save new notification into DB, push will be discarded!");
			CrashReporter.logNonFatal(nonFatal);
		}
	}

	// Check if a local user exists for the username and npc Strings
	private void checkUserAndNotify(@Nullable Bundle data,
									@Nullable Notice notice,
									@NonNull String username,
									@NonNull String npc) {

		// Retrieve User for received notification's matching username
		User2 user = null;
		// A lookup error is reported and leaves user null, which is then handled the same way as
		// user not found.
		try {
            user = loadUser(username, npc);
        } catch (Exception e1) {
		    LOGGER.warn("Error during retrieve User from DB!", e1);
			Throwable nonFatal = new Throwable("Error during retrieve User from DB!", e1);
			CrashReporter.logNonFatal(nonFatal);
        }

        BehaviourParser.onBehaviourChanged("6) after user check, user retrieved : " + user);
        if (user != null) {
        	LOGGER.info("PushNotificationDataPayload#user found! " + user.toString());
			BehaviourParser.onBehaviourChanged("6) after user check, user retrieved : " + user);
			// This per-user flag gates both saving and showing, because saving happens inside
			// showNotification.
			if (user.isLocalPushNotificationsEnabled()) {
				BehaviourParser.onBehaviourChanged("7) local push notification enabled for user : "
						+ user + ", proceed with save");
				// Show notification in the system tray!
				showNotification(username, npc, data, notice);
			} else {
				BehaviourParser.onBehaviourChanged("local push notification disabled for user : " + user);
				LOGGER.warn("Info: PushNotificationDataPayload#user has disabled push notification!" + " [user: " + username + "]");
				Throwable nonFatal = new Throwable("Info: PushNotificationDataPayload#user has disabled push notification");
				CrashReporter.logNonFatal(nonFatal);
			}
        } else {
			LOGGER.warn("Error: PushNotificationDataPayload#user NOT FOUND in local DB!" + " [user: " + username + "]");
			Throwable nonFatal = new Throwable("Error: PushNotificationDataPayload#user NOT FOUND in local DB");
			CrashReporter.logNonFatal(nonFatal);
        }
    }

	/**
	 * Matches the given value against each cached user's party id through findUserByNpc over
	 * getCachedUsers(true). Returns null for an empty value or when nothing matches.
	 */
	private User2 findLoggedUser(@Nullable String userName) {
		User2 user = null;
		if (!TextUtils.isEmpty(userName)) {
			// Retrieve the matching user among the locally cached ones
			List<User2> localUsers = EventsRepository.getInstance().getCachedUsers(true);
			user = findUserByNpc(userName, localUsers);
		}
		return user;
	}

	/**
	 * Blocks the calling thread for up to five token fetches with exponential backoff. The first
	 * wait is random between 2000 and 2999 ms and doubles after each failed attempt. Starting at
	 * 2500 ms, the waits are 2500, 5000, 10000 and 20000 ms, 37.5 s in all before the fifth try. A
	 * token is accepted only if it is longer than 80 characters. An interrupt stops the retries at
	 * once.
	 */
	private void refreshToken() {
		try {
            Random r = new Random();

            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            long timeWait = r.nextInt(1000) + 2000;

			int i = 1;
			while (i <= 5) {
				LOGGER.info("GCM Registration Token " + i + " try ");

				try {
					// Get the Instance ID token
					gcmToken = firebaseInstanceId.getToken(
							getString(R.string.gcm_sender_id),
							FirebaseMessaging.INSTANCE_ID_SCOPE);
					if (gcmToken != null && !gcmToken.isEmpty() && gcmToken.length() > 80) {
						break;
					}
				} catch (IOException ex) {
					LOGGER.info("GCM Registration Token " + i + " try error : " + ex.getMessage());
				}

				// Checked before the sleep so that no wait follows the last attempt.
				if (i == 5) {
					LOGGER.info("GCM Registration Token " + i + " try error : MAX ATTEMPTS");
					break;
				}

				try {
					Thread.sleep(timeWait);
					timeWait = timeWait * 2;
					i++;
				} catch (InterruptedException ex) {
					LOGGER.info("GCM Registration Token " + i + " try error : " + ex.getMessage());
					break;
				}
			}

			LOGGER.info("GCM Registration Token: " + gcmToken);
        } catch (Exception e) {
            LOGGER.error("Failed to complete token refresh", e);
        }
    }

	/**
	 * Builds a Notification from the cached user and the notice's extra: message, behaviour
	 * serialised back to JSON, category, current time, send id, sensor id stored as notes, an
	 * unread flag and the push id as request id. Returns null only when no user is found. For
	 * category 999 the object is built and returned but not written to the database.
	 */
	private Notification saveNotification(@NonNull String username, @NonNull String npc,
											   @NonNull Notice notice) {

		Notification notification = null;
		User2 user = null;

		BehaviourParser.onBehaviourChanged("before notification save");

		LOGGER.info("Retrieving User for username '" + username + "'");
		BehaviourParser.onBehaviourChanged( "before notification save, username is : " + username);

		// Retrieve User for received notification's matching username
		try {
			user = loadUser(username, npc);
		} catch (Exception e1) {
			LOGGER.warn("Error during retrieve User from DB!", e1);
			Throwable nonFatal = new Throwable("Error during retrieve User from DB!", e1);
			CrashReporter.logNonFatal(nonFatal);
		}
		BehaviourParser.onBehaviourChanged( "before notification save, user is : " + user);

		if (user != null) {

			LOGGER.info("User for username '" + user.getUsername() + "' and npc '" + user.getUserPartyId()
					+ "' found!");

			// notification Message retrieving

			Notice.NoticeExtra extra = notice.getExtra();

			// Create Notification object
			notification = new Notification();
			// Notification.User
			notification.setUser(user);
			// Notification.Message
			notification.setMessage(extra.getMsg());
			// Notification.Behaviour
			notification.setBehaviour(GsonFactory.createGson(false).toJson(extra.getBehaviour()));
			// Notification.Category
			notification.setCategory(extra.getCategory());
			// Notification.Timestamp
			notification.setTimestamp(System.currentTimeMillis());
			// Notification.SendId
			notification.setSendId(extra.getSendId());
			// Notification.Notes
			notification.setNotes(extra.getSensorId());
			// Notification.Read
			notification.setRead(false); // notification is not read
			// Notification pnRequestId
			notification.setPnRequestId(notice.getId());

			LOGGER.info("Mapped new Notification " + notification.toString());

			BehaviourParser.onBehaviourChanged(
					"before notification save, saving notification : " + notification.toString());

			// Save Notification into local DB, category 999 is skipped
			if ((extra != null) && (notice.getExtra().getCategory() != 999)) {
				LocalDataRepository.getInstance().saveItem(notification);
			} else {
				BehaviourParser.onBehaviourChanged(
						"don't save notification cause category " + notification.getCategory());
				Throwable nonFatal = new Throwable("Don't save notification cause category is 999");
				CrashReporter.logNonFatal(nonFatal);
			}

			LOGGER.info("Notification saved into DB with identifier " + notification.getId());

			BehaviourParser.onBehaviourChanged(
					"after notification save, notificationId : " + notification.getId());

		} else {
			LOGGER.info("User for username '" + username + "' *NOT* found!");
			Throwable nonFatal = new Throwable("User *NOT* found!");
			CrashReporter.logNonFatal(nonFatal);
		}

		return (notification);
	}

	/**
	 * Sends a PNRECIV receipt for the notice's send id through the session API, with base URLs
	 * read from AppPreferences. Does nothing when the notice or its extra is null.
	 */
	private void sendTechnicalReport(@Nullable Notice notice) {
		if (notice != null) {

			// PNE DownStream technical report confirmation
			Disposable disposable = null;
			String baseUrl = AppPreferences.getBaseUrl();
			String pneBaseUrl = AppPreferences.getPneBaseUrl();
			String geolocatorBaseUrl = AppPreferences.getGeolocatorBaseUrl();

			RetrofitApiProvider apiProvider = new RetrofitApiProvider(this, baseUrl, pneBaseUrl,
					geolocatorBaseUrl);
			Notice.NoticeExtra extra = notice.getExtra();
			if (extra != null) {

				// Called first so that gcmToken holds a current token for the receipt. This can
				// block for tens of seconds.
				refreshToken();

				try {
					disposable = apiProvider.session().sendTechnicalReport("MyCare", extra.getSendId(), "PNRECIV", gcmToken)
							.onErrorReturn(error -> {
                                LOGGER.error( "Could not send PNE technical report ", error);
                                EmptyResponse emptyResponse = new EmptyResponse();
                                emptyResponse.setStatus("KO");
                                return emptyResponse;
                            }).publish().connect();

					if (disposable != null) {
						disposable.dispose();
					}
				} catch (Exception e) {
					LOGGER.error("Could not send PNE technical report ", e);
				}

			}
		}
	}

	// Wait for HAWK ..

	private void waitForHawk() {
		// Polls Hawk.isBuilt every 500 ms and gives up once more than 10000 ms have been counted,
		// which is after 21 sleeps (10500 ms). Callers must check isBuilt again. An interrupted
		// sleep is reported but still counts as a tick, so waiting goes on.
		LOGGER.debug( "Waiting for Hawk initialization...");
		long ticks = 0;
		while (!Hawk.isBuilt()) {
			try {
				long sleepTimeMillis = 500;
				Thread.sleep(sleepTimeMillis);
			} catch (InterruptedException e) {
				LOGGER.error("Error while Waiting for Hawk initialization!", e);
				Throwable nonFatal = new Throwable("Error while Waiting for Hawk initialization!", e);
				CrashReporter.logNonFatal(nonFatal);
			}
			ticks += 500;
			LOGGER.error("Waiting for Hawk initialization: tick (" + ticks + ")... ");
			if (ticks > 10000) {
				// Waited too long, give up
				break;
			}
		}
	}

	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created here, so getLifecycle returns null before onCreate.
		lifecycleRegistry = new LifecycleRegistry(this);
		lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
		// The factory's create builds a new view model for each service instance rather than
		// taking one from a ViewModelStore.
		viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MyCareGcmViewModel.class);
		viewModel.getSendReportResult().observe(this, result -> {
			if (result.status == Resource.ResourceStatus.SUCCESS) {
				// report result is not handled
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Moving to DESTROYED and removing the observers detaches this service from the view
		// model's LiveData.
		lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
		viewModel.getSendReportResult().removeObservers(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Raw message from Google servers
		String from = remoteMessage.getFrom();
		BehaviourParser.onBehaviourChanged( "1) Notification from " + from);
		// Every data value is copied as a string so that later steps can read it with
		// Bundle.getString.
		Bundle data = new Bundle();
		Map<String, String> messageData = remoteMessage.getData();
		for (Map.Entry<String, String> entry : messageData.entrySet()) {
			data.putString(entry.getKey(), entry.getValue());
		}

		// Log received message from GCM
		logReceivedMessage(from, data);

		// Parse notification payload
		Notice notice = parsePayload(data);

		if ((notice != null) && (notice.getExtra() != null)) {

            // PNE DownStream technical report confirmation
            try {
                // The receipt goes out before any user check, so it is sent even for messages
                // dropped later. A failure here does not stop processing.
                sendTechnicalReport(notice);
            } catch (Exception e2) {
                LOGGER.error("Error tracking NOTIFICATION_SEND_TECH_REPORT event", e2);
                Throwable nonFatal = new Throwable("Error tracking NOTIFICATION_SEND_TECH_REPORT event", e2);
				CrashReporter.logNonFatal(nonFatal);
            }

            // Notification log signal
            try {
                LevelAnalytics.logLevelPlaceholder("NOTIFICATION_RECEIVED");
            } catch (Exception e2) {
                LOGGER.error("Error tracking NOTIFICATION_RECEIVED_ event", e2);
				Throwable nonFatal = new Throwable("Error tracking NOTIFICATION_RECEIVED_ event", e2);
				CrashReporter.logNonFatal(nonFatal);
            }

			try {
				LevelAnalytics.logLevelStart("NOTIFICATION_REPORT_PATH");
			} catch (Exception e2) {
				LOGGER.error("Error tracking NOTIFICATION_REPORT_PATH_ event", e2);
				Throwable nonFatal = new Throwable("Error tracking NOTIFICATION_REPORT_PATH_ event", e2);
				CrashReporter.logNonFatal(nonFatal);
			}
			// The extra's user value, matched against the party ids of the cached users.
			String userName = notice.getExtra().getUser();

			// Read the registered behaviour, if any
			if (notice.getExtra().getBehaviour() != null) {
				notice.getExtra().getBehaviour().getType();
			}

			// Find destination user for notification payload
			User2 user = findLoggedUser(userName);

			// Stop when the notification user doesn't match the locally found user
			if ((userName != null) && (user != null) && !userName.equalsIgnoreCase(user.getUserPartyId())) {
				// User coming from GCM Notification mismatch user stored in the application!
				Throwable nonFatal = new Throwable("Error: PushNotificationDataPayload#user don't match with last logged user");
				CrashReporter.logNonFatal(nonFatal);
				LOGGER.warn("Error: PushNotificationDataPayload#user don't match with last logged user!"
						+ " [notification user: " + (userName != null ? userName : "UNKNOWN")
						+ ", last logged user: " + (user != null ? user : "UNKNOWN") + "]");
				// Returning here ends handling; nothing is saved or shown.
				return;
			}

			// Final destination user name and NPC preparation
			String username = (user != null ? user.getUsername() : "");
			String npc = (user != null ? user.getUserPartyId() : "");

			BehaviourParser.onBehaviourChanged("2) before hawk");

			// Wait for Hawk storage initialization
			waitForHawk();

			BehaviourParser.onBehaviourChanged("3) after hawk");

			// Check if the Hawk was finally successfully set up and call the receive
			// method only if it was so (otherwise just do nothing)
			if (Hawk.isBuilt()) {
				BehaviourParser.onBehaviourChanged("4) hawk done, proceed with user check");
				// Check if the user is existing and it want to receive the push notification for it
				checkUserAndNotify(data, notice, username, npc);
			} else {
				// Hawk was still not built after the wait, so the message is dropped after a
				// non-fatal report.
				Throwable nonFatal = new Throwable("Hawk gone in timeout!");
				CrashReporter.logNonFatal(nonFatal);
			}
		} else { // Notice/extra entity issue
			// Reached when parsePayload returned null or the extra JSON was missing or invalid.
			LOGGER.warn("GCM message payload out of specification! Impossible to create the notification...");
			Throwable nonFatal = new Throwable("GCM message payload out of specification! Impossible to create the notification...");
			CrashReporter.logNonFatal(nonFatal);
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);

		LOGGER.debug("CGM token changed! Request new registration process...");

		// Notification log signal
		try {
			LevelAnalytics.logLevelPlaceholder("TOKEN_INVALIDATED_CAUSE_GOOGLE");
		} catch (Exception e2) {
			LOGGER.error("Error tracking TOKEN_INVALIDATED_CAUSE_GOOGLE event", e2);
		}

		// Request full registration process via the custom service
		Intent serviceIntent = new Intent(this, MyCareFcmRegistrationService.class);
		// Hands the full token registration to MyCareFcmRegistrationService through
		// JobIntentService with job id 3. That service fetches the token again itself.
		JobIntentService.enqueueWork(MyCareFcmListenerService.this, new ComponentName(MyCareFcmListenerService.this, MyCareFcmRegistrationService.class), 3, serviceIntent);
	}

}
