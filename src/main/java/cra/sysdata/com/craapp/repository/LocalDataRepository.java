/*
 * Wraps DataAccess for storing JSON values under compound keys and for saving and loading
 * Notification records, with one shared instance from getInstance.
 */
package cra.sysdata.com.craapp.repository;

import android.text.TextUtils;

import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;

import java.util.ArrayList;
import java.util.List;

public class LocalDataRepository extends BaseRepository {
    private static LocalDataRepository instance;

    private LocalDataRepository() {
    }

    public static LocalDataRepository getInstance() {
        if (instance == null)
            instance = new LocalDataRepository();
        return instance;
    }

    public void saveValue(String compoundKey, String jsonContents, boolean encrypt) {
        // TextUtils.isEmpty is true for both null and "", so either key skips the write silently.
        if (!TextUtils.isEmpty(compoundKey)) {
            DataAccess.executeUpdate(compoundKey, jsonContents, encrypt);
        }
    }

    public List<Notification> loadItems(String name, String id) {
        // When findUser returns null, a fresh empty list is returned; otherwise the user's
        // profiles list is returned as it is.
        User2 user = DataAccess.findUser(name, id);
        if (user != null)
            return user.getProfiles();
        return new ArrayList<>();
    }

    public void saveItem(Notification notification) {
        DataAccess.saveNotification(notification);
    }

    public void saveItems(List<Notification> notifications) {
        DataAccess.saveNotifications(notifications);
    }
}
