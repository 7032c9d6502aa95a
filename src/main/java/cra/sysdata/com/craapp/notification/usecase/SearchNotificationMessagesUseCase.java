package cra.sysdata.com.craapp.notification.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.LocalDataRepository;
import cra.sysdata.com.craapp.repository.PetApiFacade;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.UseCaseRepository;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.ItemListParcel;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.AlertResourceUtils;
import cra.sysdata.com.craapp.utils.BehaviourParser;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.IdNormalizer;
import cra.sysdata.com.craapp.utils.RxSchedulers;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import com.zennevia.extmodule_network_aznow.api.message.payload.notice.Notice;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the notification list for the current user. It merges server messages from the last 30
 * days with the local cache, adds local drafts when AppBootstrap reports not logged in, then sorts
 * everything and wraps it in one OK ItemListParcel.
 */
public class SearchNotificationMessagesUseCase extends BaseUseCase<Resource<ItemListParcel>> {

    private static final Logger logger = LoggerFactory.getLogger(SearchNotificationMessagesUseCase.class);
    private static final String IS_FILTER_ALARM_KEY = "PneSearchNotificationMessagesUC.IS_FILTER_ALARM_KEY";

    /**
     * This is the only key buildUseCaseObservable reads. A missing bundle or key means no alarm
     * filtering.
     */
    public static Bundle createFilterArguments(boolean isFilterAlarm) {
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(IS_FILTER_ALARM_KEY, isFilterAlarm);
        return bundle;
    }

    public SearchNotificationMessagesUseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(Schedulers.single(), Schedulers.single());
    }

    @Override
    protected Observable<Resource<ItemListParcel>> buildUseCaseObservable(Bundle bundle) {
        boolean isFilterAlarm = false;
        if (bundle != null && bundle.containsKey(IS_FILTER_ALARM_KEY)) {
            isFilterAlarm = bundle.getBoolean(IS_FILTER_ALARM_KEY);
        }


        AppData appData = SessionHolder.getInstance().getSession();
        final String label;
        if (appData.getContextInfo() != null) {
            label = appData.getContextInfo().getUsername();
        } else {
            // Without a logged user the label is empty. It is still used as the cache key for
            // events, drafts and stored items.
            label = "" ;
        }
        final String serialNumber = appData.getSerialNumber();
        // Lower bound for the server search is today minus 30 days, formatted as dd/MM/yyyy.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -30);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",
                Locale.getDefault());
        String dateFrom = dateFormat.format(calendar.getTime());
        final String accountId = IdNormalizer.normalize(serialNumber);
        // Both checks fail fast with an error before any network call is made.
        if (TextUtils.isEmpty(accountId)) {
            return Observable.error(new Exception("accountId cannot be null!"));
        }
        final User2 user = EventsRepository.getInstance().getCachedUser(label, serialNumber);
        if (user == null) {
            return Observable.error(new Exception("Current logged User entity not found on DB!"));
        }

        Observable<SearchResponse> searchMessagesObserv =
                PetApiFacade.getInstance()
                        .fetchAccount("MyCare", accountId, dateFrom)
                        .onErrorReturn(e -> {
                            logger.error("message search failed", e);
                            SearchResponse response = new SearchResponse();
                            response.setResult("KO");
                            return response;
                        });
        // Fallback used by switchIfEmpty when the chain below emits nothing: OK status, zero
        // unread and the same label.
        ItemListParcel itemListParcel = OperationStatus.createOk(ItemListParcel.class);
        itemListParcel.setStatusKey("base.status.ok");
        itemListParcel.setFlagged(true);
        itemListParcel.setLabel(label);
        itemListParcel.setCount(0);
        itemListParcel.setLabel(label);
        Observable<Resource<ItemListParcel>> emptyResponse = Observable.just(Resource.success(itemListParcel));

        Observable<Notification> resourceObserv =
                RxSchedulers.applySchedulers(searchMessagesObserv, this)
                        .map((Function<SearchResponse, List<Notification>>) response -> {
                            List<Notification> dataset = new ArrayList<>();
                            // On KO the dataset stays empty, so nothing is saved and only cached
                            // items are returned.
                            if (response.isOk()) {
                                LocalDataRepository.getInstance().saveValue(label, serialNumber, false);
                                List<com.zennevia.extmodule_network_aznow.model.Notification> messages = response.getSearchResult();
                                // A null result list is treated as empty.
                                int length = messages != null ? messages.size() : 0;
                                dataset = new ArrayList<>(length);
                                for (int i = 0; i < length; i++) {
                                    com.zennevia.extmodule_network_aznow.model.Notification notificationItem = messages.get(i);
                                    Notification notificationProxy = new Notification();
                                    notificationProxy.setUser(user);
                                    notificationProxy.setMessage(AddressUtils.formatText(notificationItem.getText()));
                                    notificationProxy.setBehaviour(notificationItem.getExtra());
                                    notificationProxy.setCategory(notificationItem.getCategory());
                                    notificationProxy.setTimestamp(notificationItem.getInsertDate());
                                    notificationProxy.setSendId(notificationItem.getSendId());
                                    // Read and deleted both come from the same status string, so
                                    // at most one of them is true per item.
                                    notificationProxy.setRead("pn_read".equalsIgnoreCase(notificationItem.getNotificationStatus()));
                                    notificationProxy.setDeleted("pn_del".equalsIgnoreCase(notificationItem.getNotificationStatus()));
                                    notificationProxy.setPnRequestId("");
                                    // An item whose behaviour parses is kept only when its
                                    // contract id matches the session device id, ignoring case.
                                    // Items without a parseable behaviour are always kept.
                                    Notice.NoticeExtra behavior = BehaviourParser.parseBehaviour(notificationProxy.getBehaviour());
                                    if (behavior != null) {
                                        notificationProxy.setMessageExtended(behavior.getBodyText());
                                        notificationProxy.setModuleId(behavior.getModuleId());
                                        notificationProxy.setDeviceId(behavior.getDeviceId());
                                        notificationProxy.setNotes(behavior.getSensorId());
                                        if (appData.getDeviceId().equalsIgnoreCase(behavior.getContractId())) {
                                            dataset.add(notificationProxy);
                                        }
                                    } else {
                                        dataset.add(notificationProxy);
                                    }
                                }
                            }
                            return dataset;
                        })
                        .flatMap((Function<List<Notification>, ObservableSource<Notification>>) notifications -> {
                            // Saving must come before loadItems below, because what gets emitted
                            // is the cache content, not the server list.
                            if (notifications != null && !notifications.isEmpty()) {
                                // Cache notifications.
                                LocalDataRepository.getInstance().saveItems(notifications);
                                // If the app holds a session notification, it is swapped for the
                                // server item with the same sendId so it carries the current
                                // read/deleted state. Any failure here is only logged, so caching
                                // and loading still go on.
                                try {
                                    if (MainApplication.getInstance().isSessionValid()) {
                                        Notification notification = MainApplication.getInstance().getSession();
                                        if (notification != null) {
                                            String notificationSendId = notification.getSendId();
                                            List<Notification> serverPushNotifications = notifications;
                                            if (serverPushNotifications != null && !serverPushNotifications.isEmpty()) {
                                                int dataSize = serverPushNotifications.size();
                                                for (int i = 0; i < dataSize; i++) {
                                                    Notification item = serverPushNotifications.get(i);
                                                    if (TextUtils.equals(notificationSendId, item.getSendId())) {
                                                        MainApplication.getInstance().setSession(item);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error("error changing notification retrieve from GCM with other one from network ");
                                }
                            }
                            // Emits every cached item for this label and serial number, including
                            // ones this search did not return.
                            return Observable.fromIterable(
                                    LocalDataRepository.getInstance()
                                            .loadItems(label, serialNumber));
                        });
        // Retrieve notifications merging found drafts before server data.
        boolean isLoggedIn = AppBootstrap.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            // Drafts are prepended here, but their final position is decided by the sort below,
            // not by this order.
            resourceObserv = resourceObserv.startWith(fetchDraftNotifications(label, serialNumber));
        }

        boolean isFilterAlarmFinal = isFilterAlarm;
        String labelFinal = label;
        return RxSchedulers.applySchedulers(
                resourceObserv
                        .map(notification -> {
                            // Draft notifications (category 99999) get no category icon.
                            if (notification != null && !notification.equals(Notification.EMPTY)
                                    && notification.getCategory() != 99999) {
                                // The category id is appended as the last path segment, e.g.
                                // category 7 ends in ".../category/7". No slash is inserted after
                                // the base URL.
                                notification.setCategoryIconUrl(String.format(
                                        "%spush-notification-engine/search/icons/Examplecorp/MyCare/category/%d",
                                        AppBootstrap.getInstance().getSessionId(), notification.getCategory()));
                            }
                            return notification;
                        })
                        .filter(notification -> notification != null && !notification.equals(Notification.EMPTY))
                        .toSortedList((notification1, notification2) -> {
                            // Order is drafts (category 99999) first, then sendId descending with
                            // null counted as 0, then timestamp descending. Example: sendIds "12"
                            // and "7" put "12" first. fetchDraftNotifications sets no sendId, so
                            // drafts fall through to their timestamps.
                            int category1 = notification1.getCategory();
                            int category2 = notification2.getCategory();

                            if (category1 != category2) {
                                if (category1 == 99999) return -1;
                                if (category2 == 99999) return 1;
                            }

                            String sendId1 = notification1.getSendId();
                            // sendId must be a decimal number. Long.valueOf throws on anything
                            // else, and that error ends the stream.
                            long num1 = sendId1 != null ? Long.valueOf(sendId1) : 0;
                            String sendId2 = notification2.getSendId();
                            long num2 = sendId2 != null ? Long.valueOf(sendId2) : 0;
                            if (num2 > num1)
                                return 1;
                            if (num1 > num2)
                                return -1;

                            long timestamp1 = notification1.getTimestamp();
                            long timestamp2 = notification2.getTimestamp();
                            if (timestamp2 > timestamp1)
                                return 1;
                            if (timestamp1 > timestamp2)
                                return -1;
                            return 0;
                        })
                        .map(notifications -> {
                            List<Notification> dataset = notifications;
                            ItemListParcel resultParcel = OperationStatus.createOk(ItemListParcel.class);
                            resultParcel.setStatusKey("base.status.ok");
                            // Filter by alarm category.
                            if (isFilterAlarmFinal) {
                                // Alarm filtering only narrows the items set on the parcel.
                                List<Notification> filteredNotifications = new ArrayList<>();
                                int dataSize = dataset.size();
                                for (int i = 0; i < dataSize; i++) {
                                    Notification notification = dataset.get(i);
                                    if (AlertResourceUtils.isActionable(notification.getCategory()))
                                        filteredNotifications.add(notification);
                                }
                                resultParcel.setItems(filteredNotifications);
                            } else {
                                resultParcel.setItems(dataset);
                            }
                            resultParcel.setFlagged(true);
                            resultParcel.setLabel(labelFinal);
                            // Count unread notifications.
                            int unreadCount = 0;
                            // The unread count runs over the whole sorted list, not the
                            // alarm-filtered one. Deleted items never count as unread.
                            if (dataset != null && !dataset.isEmpty()) {
                                for (int i = 0; i < dataset.size(); i++) {
                                    Notification notification = dataset.get(i);
                                    if (notification != null && !notification.isDeleted() && !notification.isRead())
                                        unreadCount += 1;
                                }
                            }
                            resultParcel.setCount(unreadCount);
                            resultParcel.setLabel(labelFinal);

                            return Resource.success(resultParcel);
                        })
                        .toObservable()
                        .switchIfEmpty(emptyResponse), this);
    }

    /**
     * Turns cached drafts with a non-empty plate into category 99999 notifications that carry a
     * BEHAVIOR_DRAFT behaviour with the draft number. With no such draft it emits one
     * Notification.EMPTY, which the caller filters out.
     */
    private Observable<Notification> fetchDraftNotifications(String label, String serialNumber) {
        List<PolicyItemWrapper> draftEvents = UseCaseRepository.getInstance().getCachedUseCases(label, serialNumber);
        final Observable<PolicyItemWrapper> nullObservable = Observable.just(PolicyItemWrapper.EMPTY);
        Observable<Notification> draftNotificationObservable =
                Observable.fromIterable(draftEvents)
                        .filter(item -> item != null && !TextUtils.isEmpty(item.getPlate()))
                        .switchIfEmpty(nullObservable)
                        .map(eventDraft -> {
                            Notification notification = Notification.EMPTY;
                            if (eventDraft != null && !TextUtils.isEmpty(eventDraft.getPlate())) {
                                Notice.NoticeExtra.Behaviour behaviour = new Notice.NoticeExtra.Behaviour();
                                behaviour.setId("BEHAVIOR_DRAFT");
                                behaviour.setUsecaseDraftId(eventDraft.getNumber());
                                notification = new Notification();
                                notification.setBehaviour(GsonFactory.createGson(false).toJson(behaviour));
                                // 99999 is the marker the sort and the icon step rely on, so keep
                                // all three in step if it changes.
                                notification.setCategory(99999);
                                notification.setMessage(eventDraft.buildNotificationBody(MainApplication.getInstance()));
                                // The expiration date serves as the timestamp, so it decides the
                                // order among drafts.
                                notification.setTimestamp(eventDraft.getExpirationDate());
                            }
                            return notification;
                        });
        RxSchedulers.applySchedulers(draftNotificationObservable, this);
        return draftNotificationObservable;
    }
}
