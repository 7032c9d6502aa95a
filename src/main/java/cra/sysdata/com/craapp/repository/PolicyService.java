/*
 * Serves policy details and a policy's custom name from api.policyApi(), each wrapped in a
 * NetworkBoundResource whose fetch predicate accepts every value and whose persist predicate
 * rejects every value. Each private request reads the session from SessionHolder when it runs and
 * sends the user id, fixed platform and version strings, RetrofitApiProvider.locale and the serial
 * number. The two reads map an OK WsResult to success and anything else to errorWithData with the
 * reply as data; the name update instead returns the name it sent.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.CustomName;
import com.zennevia.extmodule_network_cra.cra.NameCustom;
import com.zennevia.extmodule_network_cra.cra.PolicyDetails;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;

public class PolicyService extends BaseRepository {

    private static PolicyService instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static PolicyService getInstance() {
        if (instance == null) {
            instance = new PolicyService();
        }
        return instance;
    }

    private PolicyService() {
    }

    // -- network -------------------------------------------------------------------------------------------------------------------------------------

    public Observable<Resource<PolicyDetails>> observePolicy() {
        return new NetworkBoundResource.Builder<PolicyDetails>()
                .fetchWhen(value -> true)
                .persistWhen(value -> false)
                .fromNetwork(this::fetchPolicyDetails)
                .build();
    }

    public Observable<Resource<NameCustom>> observeCustomName(final String policyId) {
        return new NetworkBoundResource.Builder<NameCustom>()
                .fetchWhen(value -> true)
                .persistWhen(value -> false)
                .fromNetwork(() -> fetchCustomName(policyId))
                .build();
    }

    public Observable<Resource<String>> observeCustomNameUpdate(final String policyId, final String name) {
        // The resource type is String because putCustomName emits the name itself rather than the
        // server reply.
        return new NetworkBoundResource.Builder<String>()
                .fetchWhen(value -> true)
                .persistWhen(value -> false)
                .fromNetwork(() -> putCustomName(name, policyId))
                .build();
    }

    private Observable<Resource<PolicyDetails>> fetchPolicyDetails() {
        AppData session = SessionHolder.getInstance().getSession();
        // Only this request also sends the device id, placed after the serial number.
        return api.policyApi().getPolicyDetails(session.getUserId(), "android", "1.9.4",
                        RetrofitApiProvider.locale, session.getSerialNumber(), session.getDeviceId())
                .map(details -> {
                            if (details.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                                return Resource.success(details);
                            }
                            return Resource.errorWithData(details.getWsResult().getMessage(), details, null);
                        }
                );
    }

    private Observable<Resource<NameCustom>> fetchCustomName(String policyId) {
        AppData session = SessionHolder.getInstance().getSession();
        // Reads the custom name through getPetProperty, with policyId as the last argument.
        return api.policyApi().getPetProperty(session.getUserId(), "android", "1.9.4",
                        RetrofitApiProvider.locale, session.getSerialNumber(), policyId)
                .map(nameCustom -> {
                            if (nameCustom.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                                return Resource.success(nameCustom);
                            }
                            return Resource.errorWithData(nameCustom.getWsResult().getMessage(), nameCustom, null);
                        }
                );
    }

    private Observable<Resource<String>> putCustomName(final String name, String policyId) {
        AppData session = SessionHolder.getInstance().getSession();
        CustomName customName = new CustomName();
        customName.setName(name);
        return api.policyApi().addPetProperty(session.getUserId(), "android", "1.9.4",
                        RetrofitApiProvider.locale, session.getSerialNumber(), policyId, customName)
                .map((ignored) -> Resource.success(name));
    }


}
