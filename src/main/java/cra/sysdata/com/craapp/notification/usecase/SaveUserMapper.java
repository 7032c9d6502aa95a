/*
 * Stateless singleton RxJava mapping function that saves each Notification through
 * SearchNotificationMessagesUseCase.saveNotification and passes the same object on unchanged; any
 * other item type fails the cast.
 */
package cra.sysdata.com.craapp.notification.usecase;

import cra.sysdata.com.craapp.models.Notification;

import io.reactivex.functions.Function;

public final class SaveUserMapper implements Function {
    public static final SaveUserMapper INSTANCE = new SaveUserMapper();

    private SaveUserMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Notification notification = (Notification) o;
        SearchNotificationMessagesUseCase.saveNotification(notification);
        return notification;
    }
}
