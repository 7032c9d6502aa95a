/*
 * Wraps the account endpoints: login, password change, password reset and registration. Each
 * public method sets up a NetworkBoundResource builder with only a network source, an always-true
 * fetch predicate and an always-false persist predicate, then returns build(). The private helpers
 * build the request body and call authApi. They map a response whose result code equals OK to
 * Resource.success, and any other response to errorWithData carrying the response and a null
 * throwable.
 */
package cra.sysdata.com.craapp.repository;

import android.util.Log;

import com.zennevia.extmodule_network_cra.cra.PwdChanged;
import com.zennevia.extmodule_network_cra.cra.User;
import com.zennevia.extmodule_network_cra.cra.UserLogged;
import com.zennevia.extmodule_network_cra.cra.UserLogin;
import com.zennevia.extmodule_network_cra.cra.UserPwdChange;
import com.zennevia.extmodule_network_cra.cra.UserRegistered;
import com.zennevia.extmodule_network_cra.cra.UserReset;
import com.zennevia.extmodule_network_cra.cra.UserResetted;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UserAccountRepository extends BaseRepository {

    private static UserAccountRepository instance;

    private UserAccountRepository() {

    }

    /**
     * Lazy singleton, like the other repositories.
     */
    public static UserAccountRepository getInstance() {
        if (instance == null)
            instance = new UserAccountRepository();
        return instance;
    }


    /**
     * Sends the current password, the new one and its confirmation in that order inside a
     * UserPwdChange body.
     */
    private Observable<Resource<PwdChanged>> requestPasswordChange(String currentPwd, String newPwd, String newPwdConfirm) {

        UserPwdChange body = new UserPwdChange();
        body.setCurrentPassword(currentPwd);
        body.setNewPassword(newPwd);
        body.setNewPasswordConfirm(newPwdConfirm);

        return api.authApi().changePassword(
                "android",
                "1.9.4",
                RetrofitApiProvider.locale,
                body
        ).map(new Function<PwdChanged, Resource<PwdChanged>>() {
            @Override
            public Resource<PwdChanged> apply(PwdChanged pwdChanged) throws Exception {

                Resource<PwdChanged> resp;
                // There are no null checks: a response without result or code throws
                // NullPointerException inside map, and the Observable ends with onError instead of
                // an error Resource.
                if (pwdChanged.getResult().getCode().equals(WsResult.ResultEnum.OK)) {
                    resp = Resource.success(pwdChanged);
                } else {
                    // The failed response stays attached as data, so callers can read its result
                    // message and code.
                    resp = Resource.errorWithData(
                            pwdChanged.getResult().getMessage(),
                            pwdChanged,
                            null
                    );
                }

                return resp;
            }
        });
    }

    /**
     * Sends username and password as a UserLogin body; platform, version and locale go as separate
     * arguments before it.
     */
    private Observable<Resource<UserLogged>> performLogin(String username, String password) {
        UserLogin usrLogin = new UserLogin();
        usrLogin.setUsername(username);
        usrLogin.setPassword(password);
        return api.authApi()
                .login(
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        usrLogin
                ).map(new Function<UserLogged, Resource<UserLogged>>() {
                    @Override
                    public Resource<UserLogged> apply(UserLogged userLogged) throws Exception {
                        Resource<UserLogged> resp;
                        // Same result-code mapping as the password change, with the same outcome
                        // when result or code is null.
                        if (userLogged.getResult().getCode().equals(WsResult.ResultEnum.OK)) {
                            resp = Resource.success(userLogged);
                        } else {
                            resp = Resource.errorWithData(
                                    userLogged.getResult().getMessage(),
                                    userLogged,
                                    null
                            );
                        }
                        return resp;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Only logs the throwable through Android's error log; doOnError does not
                    // consume it, so the error still reaches subscribers.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("sdfsdf", "", throwable);
                    }
                });
    }

    /**
     * Requests a reset for one username; the mapping matches login, keeping the response as data
     * on failure.
     */
    private Observable<Resource<UserResetted>> sendPasswordReset(String username) {
        UserReset user = new UserReset();
        user.setUsername(username);

        return api.authApi().resetPassword(
                "android",
                "1.9.4",
                RetrofitApiProvider.locale,
                user
        ).map(new Function<UserResetted, Resource<UserResetted>>() {
            @Override
            public Resource<UserResetted> apply(UserResetted userResetted) throws Exception {

                Resource<UserResetted> resp;
                if (userResetted.getResult().getCode().equals(WsResult.ResultEnum.OK)) {
                    resp = Resource.success(userResetted);
                } else {
                    resp = Resource.errorWithData(
                            userResetted.getResult().getMessage(),
                            userResetted,
                            null
                    );
                }

                return resp;
            }
        });
    }

    private Observable<Resource<UserRegistered>> sendRegistration(String username, String password, String idCustomer, String fiscalCode) {
        // Registration sends the username as email, the customer id as contract id and the fiscal
        // code as social security number, with consent fixed to true.
        User body = new User();
        body.email(username);
        body.password(password);
        body.contractId(idCustomer);
        body.consent(true);
        body.socialSecurityNumber(fiscalCode);

        // Unlike the other auth calls, register takes only the body. If it completes without
        // emitting, switchIfEmpty emits one errorWithData("response is empty") with null data and
        // throwable, so subscribers still receive a Resource.
        return api.authApi().register(body)
                .map(new Function<UserRegistered, Resource<UserRegistered>>() {
                    @Override
                    public Resource<UserRegistered> apply(UserRegistered userRegistered) throws Exception {

                        Resource<UserRegistered> resp;
                        if (userRegistered.getResult().getCode().equals(WsResult.ResultEnum.OK)) {
                            resp = Resource.success(userRegistered);
                        } else {
                            resp = Resource.errorWithData(
                                    userRegistered.getResult().getMessage(),
                                    userRegistered,
                                    null
                            );
                        }

                        return resp;
                    }
                }).switchIfEmpty(Observable.just(Resource.errorWithData("response is empty", null, null)));
    }

    /**
     * No fallback or continue predicate is set, so only the network source is configured.
     */
    public Observable<Resource<PwdChanged>> changePassword(String username, String currentPwd, String newPwd) {

        NetworkBoundResource.Builder<PwdChanged> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<PwdChanged>() {
            @Override
            public boolean test(PwdChanged data) {
                return true;
            }
        });


        b.persistWhen(new NetworkBoundResource.Builder.Predicate<PwdChanged>() {
            @Override
            public boolean test(PwdChanged data) {
                return false;
            }
        });


        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<PwdChanged>() {
            @Override
            public Observable<Resource<PwdChanged>> load() {
                // newPwd is passed twice, as the new password and as its confirmation, so the two
                // always match in the request.
                return requestPasswordChange(currentPwd, newPwd, newPwd);
            }
        });
        return b.build();
    }

    /**
     * Configures the login stream; the persist predicate rejects every UserLogged, including
     * successful logins.
     */
    public Observable<Resource<UserLogged>> login(String username, String password) {

        NetworkBoundResource.Builder<UserLogged> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<UserLogged>() {
            @Override
            public boolean test(UserLogged data) {
                return true;
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<UserLogged>() {
            @Override
            public Observable<Resource<UserLogged>> load() {

                // The qualified this reaches the outer repository's performLogin from inside the
                // anonymous source.
                return UserAccountRepository.this.performLogin(username, password);
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<UserLogged>() {
            @Override
            public boolean test(UserLogged data) {
                return false;
            }
        });
        return b.build();
    }

    /**
     * Same builder setup as login, for a password reset by username.
     */
    public Observable<Resource<UserResetted>> resetPassword(String username) {
        NetworkBoundResource.Builder<UserResetted> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<UserResetted>() {
            @Override
            public boolean test(UserResetted data) {
                return true;
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<UserResetted>() {
            @Override
            public boolean test(UserResetted data) {
                return false;
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<UserResetted>() {
            @Override
            public Observable<Resource<UserResetted>> load() {
                return sendPasswordReset(username);
            }
        });
        return b.build();
    }

    /**
     * Same builder setup for registration; all four values reach sendRegistration unchanged.
     */
    public Observable<Resource<UserRegistered>> registerUser(String username, String password, String idCustomer, String fiscalCode) {
        NetworkBoundResource.Builder<UserRegistered> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<UserRegistered>() {
            @Override
            public boolean test(UserRegistered data) {
                return true;
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<UserRegistered>() {
            @Override
            public boolean test(UserRegistered data) {
                return false;
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<UserRegistered>() {
            @Override
            public Observable<Resource<UserRegistered>> load() {
                return sendRegistration(username, password, idCustomer, fiscalCode);
            }
        });
        return b.build();
    }


}
