/*
 * Turns a parcelled list of notifications into dashboard card states, keeping only those from the
 * last day. Callers build the argument Bundle with buildArguments and pass it to the UseCase. load
 * then wraps each notification in a NotificationItem and fills a ComposedState with a WidgetConfig
 * and a CardState, whose values are picked from AlertResourceUtils by the item's badge level. The
 * date formatter is static and shared, so each use of it is synchronized.
 */
package cra.sysdata.com.craapp.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zennevia.cra.widget.model.CardState;
import com.zennevia.cra.widget.model.ComposedState;
import com.zennevia.cra.widget.model.WidgetConfig;

import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.utils.AlertResourceUtils;
import cra.sysdata.com.craapp.viewmodel.NotificationCenterFragmentViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.arch.core.usecase.UseCase;
import app.data.resource.Resource;

public class NotificationCardLoader extends UseCase<Resource<List<ComposedState>>> {

    private static final String PARCEL_ARG_ALERT_LIST = "NOTIFICATIONS_TO_CONVERT";
    /**
     * SimpleDateFormat keeps mutable state while formatting, so this single instance is only used
     * inside a synchronized block; the pattern uses the default locale captured when the class
     * loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());

    /**
     * Copies into an ArrayList because Bundle.putParcelableArrayList requires that type; load
     * reads the same key back.
     */
    public static Bundle buildArguments(List<Notification> notificationList) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelableArrayList(PARCEL_ARG_ALERT_LIST, new ArrayList<>(notificationList));
        return bundle;
    }

    public NotificationCardLoader(Scheduler jobHandler,
                                 Scheduler resultHandler) {
        super(jobHandler, resultHandler);
    }

    @Override
    protected Observable<Resource<List<ComposedState>>> load(Bundle params) {
        // Starts empty, so null or missing arguments lead to a success result with an empty list
        // instead of an error.
        List<Notification> notificationList = new ArrayList<>();

        if (params != null && params.containsKey(PARCEL_ARG_ALERT_LIST)) {
            notificationList = params.getParcelableArrayList(PARCEL_ARG_ALERT_LIST);
        }

        List<ComposedState> stateList = new ArrayList<>();
        // getParcelableArrayList can return null, which is treated like an empty list.
        if (notificationList != null && !notificationList.isEmpty()) {
            NotificationCenterFragmentViewModel.NotificationItem item;
            Notification notification;
            ComposedState.Builder composedBuilder;
            CardState.Builder statusBuilder;
            WidgetConfig.Builder configBuilder;
            String nfcName;
            // Input order is kept, and each notification that passes the time check yields exactly
            // one ComposedState.
            for (int x = 0, count = notificationList.size(); x < count; x++) {
                notification = notificationList.get(x);

                // only notifications of the last 24 hours are shown
                if (new Date().getTime() - (DateUtils.DAY_IN_MILLIS) <= notification.getTimestamp()) {
                    // Reaching here means the timestamp is inside the window; for example, one
                    // from 25 hours ago is skipped because now minus one day in milliseconds is
                    // later than its timestamp.
                    item = new NotificationCenterFragmentViewModel.NotificationItem(notification);

                    nfcName = item.getModuleId();

                    composedBuilder = new ComposedState.Builder();
                    // The badge level selects every level-dependent text, icon and color below, so
                    // all parts of one card stay consistent with each other.
                    int level = item.getBadge();
                    composedBuilder.setLevel(level);
                    composedBuilder.setName(nfcName);
                    composedBuilder.setLabel(item.getDeviceId());
                    composedBuilder.setTag(item.getSensorId());

                    configBuilder = new WidgetConfig.Builder();
                    configBuilder.setTitle(item.getMessage());
                    configBuilder.setSubtitle(AlertResourceUtils.getPlaceholderText(level));
                    configBuilder.setIconRes(R.color.sdCardNotificationBackground);
                    configBuilder.setTintColor(AlertResourceUtils.getPlaceholderIcon(level));
                    configBuilder.setHint(AlertResourceUtils.getDismissLabel(level));
                    configBuilder.setCaption(AlertResourceUtils.getConfirmLabel(level));
                    configBuilder.setBadgeCount(AlertResourceUtils.getButtonBackground(level));

                    composedBuilder.setConfig(configBuilder.build());

                    statusBuilder = new CardState.Builder();
                    statusBuilder.withSubtitle(item.getTitle());
                    statusBuilder.withCaption(item.getFooter());
                    statusBuilder.withFooter(item.getSubtitle());
                    statusBuilder.withHeight(AlertResourceUtils.getNotificationIconResource(level, item.isRead(), true));
                    statusBuilder.withWidth(R.color.sdCardNotificationAlertBackground);
                    statusBuilder.withPadding(R.color.sdCardNotificationAlertBottomBackground);
                    synchronized (dateFormat) {
                        statusBuilder.withTitle(dateFormat.format(item.getDate()));
                    }
                    // A card without a module id gets no icon name.
                    statusBuilder.withIconName(TextUtils.isEmpty(nfcName) ? null : AlertResourceUtils.getTitle(level));
                    // The second argument tells AlertResourceUtils whether the item has a
                    // non-empty message.
                    statusBuilder.withTooltip(AlertResourceUtils.getInfoLabel(level, !TextUtils.isEmpty(item.getMessage())));

                    composedBuilder.setStatus(statusBuilder.build());

                    stateList.add(composedBuilder.build());
                }
            }
        }

        // Always a success Resource, possibly holding an empty list.
        return Observable.just(Resource.success(stateList));
    }
}
