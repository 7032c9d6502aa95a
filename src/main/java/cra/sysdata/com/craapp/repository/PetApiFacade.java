/*
 * Forwards five calls, unchanged and with the same argument order, to endpoints of api.session()
 * whose names differ from the facade's own, and returns their Observables as they are.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PetSolutionResult;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ExtendedPayload;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Thin pass-through to the push engine API. Results are not wrapped in Resource and no result code is
 * checked, so callers handle errors and status themselves.
 */
public class PetApiFacade extends BaseRepository {

    private static PetApiFacade instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static PetApiFacade getInstance() {
        if (instance == null) {
            instance = new PetApiFacade();
        }
        return instance;
    }

    private PetApiFacade() {
    }

    public Observable<PetSolutionResult> submitRequest(String serial,
                                          String firstname,
                                          String lastname,
                                          String address,
                                          String zip,
                                          String city,
                                          String br,
                                          String problemId,
                                          String petType,
                                          String breed,
                                          String type,
                                          String species,
                                          String gender,
                                          String phone,
                                          String email) {
        // Sends all fifteen form values to addUser in the declared order, so a change to either
        // parameter list must keep the two in step.
        return api.session().addUser(serial, firstname, lastname, address, zip, city, br, problemId, petType, breed, type, species, gender, phone, email);
    }

    public Observable<PlainPayload> fetchDevice(String serial, String username, String password, String pet) {
        // Forwards to changeUser with the serial, the credentials and the pet value.
        return api.session().changeUser(serial, username, password, pet);
    }

    public Observable<ExtendedPayload> fetchTrackingHistory(String serial,
                                                          String username,
                                                          String password,
                                                          long accuracy,
                                                          String begin,
                                                          String end, String pet) {
        // Forwards to sendMobileReceiveClientReport; accuracy is passed on as a long and the begin
        // and end strings exactly as given, with no parsing or checking here.
        return api.session().sendMobileReceiveClientReport(serial, username, password, accuracy, begin, end, pet);
    }

    public Observable<SearchResponse> fetchAccount(String serial, String username, String password) {
        // Forwards to searchNotificationMessages with the serial and the credentials.
        return api.session().searchNotificationMessages(serial, username, password);
    }

    public Observable<Response<ReplyPayload>> fetchResponse(String serial, String username, String password) {
        // Forwards to removeUser; the payload comes wrapped in a Retrofit Response, so the caller
        // reads the HTTP status and body itself.
        return api.session().removeUser(serial, username, password);
    }


}
