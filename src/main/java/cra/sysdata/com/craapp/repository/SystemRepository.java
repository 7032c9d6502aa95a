package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_aznow.model.ErrorList;
import com.zennevia.extmodule_network_aznow.model.KeyValue;
import com.zennevia.extmodule_network_cra.cra.CheckVersion;
import com.zennevia.extmodule_network_cra.cra.Messages;
import com.zennevia.extmodule_network_cra.cra.MessagesData;
import com.zennevia.extmodule_network_cra.cra.MessagesDataErrorsList;
import com.zennevia.extmodule_network_cra.cra.SystemCheck;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.models.ErrorItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

/**
 * Class to handle all operation on system data.
 */
public class SystemRepository extends BaseRepository {

    /**
     * Singleton instance of the class.
     */
    private static SystemRepository instance;

    /**
     * Constructor method.
     */
    private SystemRepository() {
    }

    /**
     * Create an instance of the class and return it.
     *
     * @return the instance of the repository.
     */
    public static SystemRepository getInstance() {
        if (SystemRepository.instance == null) {
            SystemRepository.instance = new SystemRepository();
        }
        return SystemRepository.instance;
    }

    /**
     * Get if the version is allowed or not.
     *
     * @return a {@link Resource} object with a message.
     */
    private Observable<Resource<CheckVersion>> checkVersion() {
        // Only platform and version are sent; a non-OK result still carries the response as error
        // data.
        return this.api.utilityApi().checkVersion("android", "1.9.4").map(version -> {
            Resource<CheckVersion> result;
            if (version.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                result = Resource.success(version);
            } else {
                result = Resource.errorWithData(version.getWsResult().getMessage(), version, null);
            }
            return result;
        });
    }

    /**
     * Get messages for this application.
     *
     * @return a {@link Resource} object with messages.
     */
    private Observable<Resource<ErrorList>> fetchMessages() {
        // The WsResult is not checked, so any response becomes a success.
        return this.api.utilityApi().getErrors().map(messages -> {
            return this.mapMessages(messages);
        });
    }

    private Observable<Resource<SystemCheck>> fetchSystemCheck() {
        return this.api.utilityApi().getSystemCheck().map(messages -> {
            // Always a success, whatever the check contains.
            return Resource.success(messages);
        });
    }

    /**
     * Compose an error list by retrieved properties by the AZNOW service.
     *
     * @param data the data from the service.
     * @return an error list.
     */
    private ErrorList toMessageBundle(MessagesData data) {
        // Never null: the error list is empty when data or its errors list is null, and keeps the
        // server's order otherwise.
        ErrorList result = new ErrorList();

        List<KeyValue> list = new ArrayList<KeyValue>();
        result.setErrors(list);

        // Insert all request keys
        if (data != null && data.getErrorsList() != null) {
            for (MessagesDataErrorsList keyValue : data.getErrorsList()) {
                list.add(new KeyValue(keyValue.getKey(), keyValue.getValue()));
            }
        }

        return result;
    }

    /**
     * Map AZNOW returned data (in the "messages" object) to the application class (in the generic "data" object for use with LiveData).
     *
     * @param messages the data object returned by the AZNOW service for messages request.
     * @return a {@link Resource} object containing an {@link ErrorList} object with retrieved properties.
     * @throws Exception if an error occurred in the tranformation.
     */
    private Resource mapMessages(Messages messages) throws Exception {
        // messages must be non-null, since getData() is called on it.
        return Resource.success(this.toMessageBundle(messages.getData()));
    }

    /**
     * Check whether the application version is allowed.
     *
     * @return a {@link Resource} object with the version check result.
     */
    public Observable<Resource<CheckVersion>> getCheckVersion() {
        return new NetworkBoundResource.Builder<CheckVersion>()
                .fetchWhen(version -> true)
                .persistWhen(version -> false)
                .fromNetwork(this::checkVersion)
                .build();
    }

    /**
     * Get a cached message.
     *
     * @param key for the message
     * @return an {@link ErrorItem} object with the message
     */
    public ErrorItem getCachedMessage(String key) {
        // Reads the items stored by getMessages; nothing is found before that has saved them.
        return DataAccess.findErrorItem(key);
    }

    /**
     * Get messages from server.
     *
     * @return a {@link ErrorList} object with error messages.
     */
    public Observable<Resource<ErrorList>> getMessages() {
        return new NetworkBoundResource.Builder<ErrorList>()
                .fetchWhen(errors -> true)
                .fromNetwork(this::fetchMessages)
                .persistWhen(errors -> true)
                .saveTo(errors -> {
                    // This is the only repository call here that saves; each key and value becomes
                    // one ErrorItem.
                    List<ErrorItem> items = new ArrayList<>();
                    List<KeyValue> list = errors.getErrors();
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            KeyValue kv = list.get(i);
                            items.add(new ErrorItem(kv.getKey(), kv.getValue()));
                        }
                    }
                    // Called even when the list is empty.
                    DataAccess.saveErrorItems(items);
                }).build();
    }

    /**
     * Get pre-conditioning system data.
     *
     * @return a {@link Resource} object with requested data.
     */
    public Observable<Resource<SystemCheck>> getSystemCheck() {
        return new NetworkBoundResource.Builder<SystemCheck>()
                .fetchWhen(check -> true)
                .persistWhen(check -> false)
                .fromNetwork(this::fetchSystemCheck)
                .build();
    }

}
