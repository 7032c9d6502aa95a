/*
 * Maps a Retrofit Response onto the captured user through SyncUserUseCase.updateUserFromResponse
 * and emits that same, now updated, User2 instance.
 */
package cra.sysdata.com.craapp.notification.usecase;

import cra.sysdata.com.craapp.models.User2;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class UserResponseMapper implements Function {
    public final User2 user;

    public UserResponseMapper(User2 user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        User2 user = this.user;
        SyncUserUseCase.updateUserFromResponse(user, (Response) o);
        return user;
    }
}
