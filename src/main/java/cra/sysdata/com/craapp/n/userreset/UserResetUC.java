/*
 * Asks the user account repository to reset the password for a username read from the Bundle, and
 * emits each reply after handleError.
 */
package cra.sysdata.com.craapp.n.userreset;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.UserResetted;

import cra.sysdata.com.craapp.repository.UserAccountRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class UserResetUC extends BaseUseCase<Resource<UserResetted>> {

    public UserResetUC(Scheduler scheduler, Scheduler uiScheduler) {
        super(scheduler, uiScheduler);
    }

    @Override
    protected Observable<Resource<UserResetted>> buildObservable(Bundle arguments) {
        // Stays "" without arguments; callers must store the username under the exact key string
        // below.
        String username = "";
        if (arguments != null) {
            username = arguments.getString("RetrieveModalUC.Bundle.Username");
        }
        return UserAccountRepository.getInstance().resetPassword(username)
            .map(result -> buildResult(result));
    }

    /**
     * Returns whatever handleError yields, with no status-based rewrapping.
     */
    private Resource buildResult(Resource result) throws Exception {
        Resource resource = handleError(result);

        return resource;
    }
}
