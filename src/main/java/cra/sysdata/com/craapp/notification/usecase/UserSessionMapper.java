/*
 * Applies each PlainPayload to the captured user and session through
 * SyncUserUseCase.applySessionPayload and emits the captured User2 itself, so repeated emissions
 * all refer to one object changed in place.
 */
package cra.sysdata.com.craapp.notification.usecase;

import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;

import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.model2.AppData;

import io.reactivex.functions.Function;

public final class UserSessionMapper implements Function {
    public final User2 user;
    public final AppData session;

    public UserSessionMapper(User2 user, AppData session) {
        this.user = user;
        this.session = session;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        User2 user = this.user;
        SyncUserUseCase.applySessionPayload(user, this.session, (PlainPayload) o);
        return user;
    }
}
