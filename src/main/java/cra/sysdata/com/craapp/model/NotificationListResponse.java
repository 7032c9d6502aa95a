package cra.sysdata.com.craapp.model;

import cra.sysdata.com.craapp.models.Notification;

import java.util.List;

/**
 * Esito del caricamento delle notifiche del centro notifiche: l'indicatore di successo e la lista
 * (null se il caricamento non è riuscito).
 */
public class NotificationListResponse {

    private boolean success;
    private List<Notification> notifications;

    public NotificationListResponse() {
    }

    public NotificationListResponse(boolean success, List<Notification> notifications) {
        this.success = success;
        this.notifications = notifications;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
