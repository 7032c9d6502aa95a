/*
 * Takes intents whose "Alarm" string extra holds JSON, deserializes the alarm on the IntentService
 * worker thread, and drops it if its user differs from the saved user. It then waits up to about
 * ten seconds for Hawk storage and requires at least one cached user for the alarm's user list to
 * have local push enabled. When the screen is not idle and the application is enabled, the alarm
 * goes to the running UI as two event-bus posts. Otherwise it is saved as an unread Notification
 * and shown as a system notification. The appData field is filled by the bus handler and polled by
 * the worker thread, so bus registration spans onCreate to onDestroy.
 */
package cra.sysdata.com.craapp.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.api.message.Alarm;
import com.zennevia.extmodule_network_aznow.api.message.payload.notice.Notice;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.LocalDataRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.ClassRef;
import cra.sysdata.com.craapp.model.SelectionState;
import cra.sysdata.com.craapp.network.fcm.NotificationHelper;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.ScreenTracker;

import java.util.List;

public class AlarmListenerService extends IntentService 
{
	// ==============================================================================
	// FIELDS
	// ==============================================================================

	private final static org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AlarmListenerService.class);

	/**
	 * Stays null until a SelectionState typed with this class reaches
	 * onConsumeDataAppDataResponseEvent; waitForAppData polls it but does not fail when it stays
	 * null.
	 */
	private AppData appData;

	// ==============================================================================
	// INNER CLASSES
	// ==============================================================================

	@bus.api.BusEvent(type = bus.api.BusEvent.EventType.CONTEXT)
	public static final class AlarmParcel implements Parcelable
	{
		/**
		 * Rebuilds an AlarmParcel through the protected Parcel constructor, which reads the alarm
		 * back from the same position writeToParcel wrote it.
		 */
		public static final Creator<AlarmParcel> CREATOR = new Creator<AlarmParcel>()
		{
			@Override
			public AlarmParcel createFromParcel(Parcel in)
			{
				return new AlarmParcel(in);
			}

			@Override
			public AlarmParcel[] newArray(int size)
			{
				return new AlarmParcel[size];
			}
		};

		/**
		 * Null for an instance made with the no-argument constructor until setAlarm is called.
		 */
		private Alarm alarm;

		public AlarmParcel()
		{
		}

		/**
		 * Used by processAlarm to wrap an alarm so it can be posted on the event bus.
		 */
		public static final AlarmParcel of(Alarm alarm)
		{
			final AlarmParcel ap = new AlarmParcel();
			ap.setAlarm(alarm);

			return ap;
		}

		public Alarm getAlarm()
		{
			return alarm;
		}

		public void setAlarm(Alarm alarm)
		{
			this.alarm = alarm;
		}

		/**********************************************************************
		 * PARCELABLE IMPLEMENTATION
		 **********************************************************************/

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Writes the alarm as a nested Parcelable; the Parcel constructor must read it with
			// readParcelable in the same order.
			dest.writeParcelable(this.alarm, flags);
		}

		protected AlarmParcel(Parcel in)
		{
			// Alarm's class loader lets the nested Parcelable's class be resolved when
			// unparcelling.
			this.alarm = in.readParcelable(Alarm.class.getClassLoader());
		}
	}

	// ==============================================================================
	// CONSTRUCTORS
	// ==============================================================================

	public AlarmListenerService()
	{
		// Passes IntentService's class name, not this class's, as the worker thread name.
		super(IntentService.class.getName());
	}

	// ==============================================================================
	// PRIVATE METHODS
	// ==============================================================================

	private CharSequence bundleToString(Bundle bun)
	{
		// Produces text such as " [data: KEY: Alarm VALUE: {...}]" for one extra. A null value
		// prints as an empty VALUE, and a null bundle gives " [data:<empty> ]".
		final StringBuilder sb = new StringBuilder();

		sb.append(" [data:");
		if (bun != null)
		{
			for (String key : bun.keySet())
			{
				final Object value = bun.get(key);
				if (value != null)
				{
					sb.append(String.format(" KEY: %s VALUE: %s", key, value.toString()));
				}
				else
				{
					sb.append(String.format(" KEY: %s VALUE: %s", key, ""));
				}
			}

			sb.append("]");
		}
		else
		{
			sb.append("<empty> ]");
		}

		return sb;
	}

	/**
	 * Runs only after processAlarmForUsers has found a cached user with push enabled.
	 */
	private void processAlarm(Alarm alarm)
	{
		// Posted before the wait so that a SelectionState setting appData can arrive while
		// waitForAppData sleeps.
		postClassEvent();

		//Wait for AppData initialization
		waitForAppData();

		boolean enabled = MainApplication.getInstance().isEnabled();
		
		// For example, idle screen or disabled application takes the else branch, so a
		// notification is stored even when the UI exists.
		if (!ScreenTracker.isIdle() && enabled)
		{
			// Dispatch the alarm to the running UI
			bus.api.EventBus.post(AlarmParcel.of(alarm));
			// Two separate events: the raw alarm wrapped in an AlarmParcel, and popup arguments
			// built from sender, message and behaviour.
			bus.api.EventBus.post(buildAlarmEvent(alarm));
		}
		else
		{
			// An unread notification will be saved into db
			// and shown as a system notification
			final Notification notification = createNotificationFromAlarm(alarm);
			// Null means no cached user for the saved username has push enabled; nothing is shown
			// then.
			if (notification != null)
			{
				// The single "Notification" entry carries the saved notification to
				// NotificationHelper.show alongside the message.
				final Bundle bundle = new Bundle(1);
				bundle.putParcelable("Notification", notification);
				final String message = notification.getMessage();
				LOG.warn("Appending new notification with message: " + (TextUtils.isEmpty(message) ? "<empty>" : message));

				NotificationHelper.show(AlarmListenerService.this, null, message, bundle);
			}
			else
			{
				LOG.info("Error during save new notification into DB, push will be discarded!");
			}
		}
	}

	private void logReceivedIntent(Intent intent)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("New alarm receiver ");
		sb.append(bundleToString(intent.getExtras()));

		LOG.debug(sb.toString());
	}

	/**
	 * usersList is the alarm's user and may be null, because onHandleIntent rejects a mismatch
	 * only when both users are known. A repository exception is logged and handled like an empty
	 * result.
	 */
	private void processAlarmForUsers(Alarm alarm, String usersList)
	{
		List<User2> usersResult = null;

		try
		{
			usersResult = EventsRepository.getInstance().getCachedUsersFor(usersList);
		}
		catch (Exception e)
		{
			LOG.warn("Error during retrieve User from DB!", e);
		}

		// A null or empty lookup discards the alarm with a warning.
		if (usersResult != null && usersResult.size() != 0)
		{
			User2 currentUserWithPushEnabled = null;
			// Only the first user with push enabled matters; the alarm is processed once, not once
			// per user.
			for (int i = 0; i < usersResult.size(); i++)
			{
				final User2 user = usersResult.get(i);
				if (user.isLocalPushNotificationsEnabled())
				{
					currentUserWithPushEnabled = user;
					break;
				}
			}

			LOG.info("Alarm#userWithPushEnabled " + currentUserWithPushEnabled);

			if (currentUserWithPushEnabled == null)
			{
				LOG.warn("Discard message. Alarm#userWithPushEnabled has disabled push notification! [usersList: " + usersList + "]");
				return;
			}

			processAlarm(alarm);
		}
		else
		{
			LOG.warn("Discard message. Alarm#usersList NOT FOUND in local DB! [usersList: " + usersList + "]");
		}
	}

	private void postClassEvent()
	{
		// Typed with this class, the same type onConsumeDataAppDataResponseEvent checks on the
		// SelectionState it receives.
		app.model.parcel.TypedParcelable event = new ClassRef();
		event.setTypeFromClass(AlarmListenerService.class);
		bus.api.EventBus.post(event);
	}

	/**
	 * Looks users up by the saved username rather than by the alarm's user list and takes the
	 * first one with push enabled. It builds an unread notification with the current time, a null
	 * send id and the alarm behaviour serialized to JSON, then saves it through
	 * LocalDataRepository. Returns null when no such user exists.
	 */
	private Notification createNotificationFromAlarm(Alarm alarm)
	{
		final String username = AppPreferences.getUserSaved();

		LOG.info("Retrieving User for username '" + username + "'");
		final List<User2> users = EventsRepository.getInstance().getCachedUsersFor(username);

		User2 currentUserWithPushEnabled = null;
		for (int i = 0; i < users.size(); i++)
		{
			final User2 user = users.get(i);
			if (user.isLocalPushNotificationsEnabled())
			{
				currentUserWithPushEnabled = user;
				break;
			}
		}
		if (currentUserWithPushEnabled != null)
		{
			LOG.info("User for username '" + currentUserWithPushEnabled.getEmail() + "' found!");
			final Notification notification = new Notification();
			notification.setUser(currentUserWithPushEnabled);
			notification.setMessage(alarm.getMessage());
			notification.setCategory(99998);
			notification.setTimestamp(System.currentTimeMillis());
			notification.setSendId(null);
			notification.setRead(false);

			final Notice.NoticeExtra.Behaviour noticeBehaviour = Notice.NoticeExtra.Behaviour.BehaviourFactory.create(alarm.getBehaviour());
			notification.setBehaviour(GsonFactory.createGson(false).toJson(noticeBehaviour));
			LOG.info("Mapped new Notification " + notification.toString());

			LocalDataRepository.getInstance().saveItem(notification);

			LOG.info("Notification saved into DB with identifier " + notification.getId());

			return notification;
		}
		else
		{
			LOG.info("User for username '" + username + "' *NOT* found!");
			return null;
		}
	}

	/**
	 * url and ids stay null when the alarm has no behaviour. The event is typed with this class so
	 * receivers can tell where it came from.
	 */
	private PopupDialogFragment.PopupDialogArgs buildAlarmEvent(Alarm alarm)
	{
		final String user = alarm.getSender();
		final String message = alarm.getMessage();
		final Alarm.Behaviour behaviour = alarm.getBehaviour();
		final String url = behaviour != null ? behaviour.getUrl() : null;
		final String ids = behaviour != null ? behaviour.getIds() : null;

		PopupDialogFragment.PopupDialogArgs alarmEvent = new PopupDialogFragment.PopupDialogArgs(user, message, url, ids);
		alarmEvent.setTypeFromClass(AlarmListenerService.class);
		return alarmEvent;
	}

	/**
	 * Sleeps 500 ms per loop and counts elapsed milliseconds in ticks. The loop stops once ticks
	 * exceeds 10000: after 20 sleeps ticks is 10000, which still loops, so the limit is 21 sleeps,
	 * about 10.5 s. An interrupt is logged and the loop continues.
	 */
	private void waitForAppData()
	{
		LOG.debug("Waiting for AppData...");
		long ticks = 0;

		while (this.appData == null)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				LOG.error("Error while Waiting for AppDAta!", e);
			}

			ticks += 500;
			LOG.error("Waiting for AppData: tick (" + ticks + ")... ");

			if (ticks > 10000)
			{
				break;
			}
		}
	}

	/**
	 * Same 500 ms polling and roughly 10.5 s limit as waitForAppData; the caller re-checks
	 * Hawk.isBuilt because this method returns silently on timeout.
	 */
	private void waitForHawkInit()
	{
		LOG.debug("Waiting for Hawk initialization...");
		long ticks = 0;

		while (!com.orhanobut.hawk.Hawk.isBuilt())
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				LOG.error("Error while Waiting for Hawk initialization!", e);
			}

			ticks += 500;
			LOG.error("Waiting for Hawk initialization: tick (" + ticks + ")... ");

			if (ticks > 10000)
			{
				break;
			}
		}
	}

	// ==============================================================================
	// PUBLIC METHODS
	// ==============================================================================

	@bus.annotation.Produce
	public void onConsumeDataAppDataResponseEvent(SelectionState ss)
	{
		// A SelectionState typed with another class is ignored, so appData is set only in reply to
		// this service's ClassRef type.
		if (ss.isTypeOf(AlarmListenerService.class))
		{
			this.appData = SessionHolder.getInstance().getSession();
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		LOG.debug("AlarmListenerService::onCreate");
		// Registration here and unregistration in onDestroy bound the time in which the bus
		// handler can set appData for this instance.
		bus.api.EventBus.register(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LOG.debug("AlarmListenerService::onDestroy");
		bus.api.EventBus.unregister(this);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		LOG.debug("AlarmListenerService::onHandleIntent");

		Alarm alarm;
		logReceivedIntent(intent);

		// Null when the extra is missing; Gson returns null for null input, so this reaches the
		// discard branch below.
		String extra = intent.getStringExtra("Alarm");

		try
		{
			alarm = GsonFactory.createGson(false).fromJson(extra, Alarm.class);
		}
		catch (Exception e)
		{
			// A malformed JSON payload is treated like a missing one.
			LOG.error("Error during deserialize Alarm object!");
			alarm = null;
		}

		if (alarm == null)
		{
			LOG.warn("Intent doesn't contain any Alarm payload! Discarding intent...");
			return;
		}

		final String alarmUser = alarm.getUser();
		final String currentUser = AppPreferences.getUserSaved();

		// The alarm is filtered only when both users are known. For example, alarm user "a" with
		// saved user "b" is dropped, but a null alarm user passes.
		if (alarmUser != null && currentUser != null && !TextUtils.equals(alarmUser, currentUser))
		{
			LOG.warn("Discard message. Alarm#user don't match with last logged user! [alarm user: " + alarmUser + ", last logged user: " + currentUser + "]");
			return;
		}

		//Wait for Hawk initialization
		waitForHawkInit();
		// Re-checked because waitForHawkInit may have timed out; in that case the alarm is dropped
		// without a log entry.
		if (com.orhanobut.hawk.Hawk.isBuilt())
		{
			processAlarmForUsers(alarm, alarmUser);
		}
	}
}
