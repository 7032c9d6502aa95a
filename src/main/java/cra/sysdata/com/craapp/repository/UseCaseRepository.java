package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.UseCase;
import com.zennevia.extmodule_network_cra.cra.UseCaseListItem;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;

import io.reactivex.Observable;

import java.util.List;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

/**
 * Fetches use cases from the server and reads cached workflow steps from the local database.
 */
public class UseCaseRepository extends BaseRepository {

    private static UseCaseRepository instance;

    private UseCaseRepository() {
    }

    public static UseCaseRepository getInstance() {
        if (UseCaseRepository.instance == null) {
            UseCaseRepository.instance = new UseCaseRepository();
        }
        return UseCaseRepository.instance;
    }

    /**
     * Get the list of use case from the server
     *
     * @param userId           of user
     * @param partyId          that confirms the user's participation
     * @param userType         to confirm
     * @param scopeId          of the use case
     * @param contractNumber   associated with use cases
     * @param modulNumber      associated with use cases
     * @param productCode      associated with use cases
     * @param causaleObjetoId  of the use case
     * @param actionsRequested to get use cases
     * @return a list of use cases
     */
    private Observable<Resource<List<UseCaseListItem>>> requestUseCases(
            String partyId, String userType, String scopeId, String contractNumber, String modulNumber,
            String productCode, String causaleObjetoId, String actionsRequested, String userId) {

        // Every filter travels in the UseCase body; userId is sent separately. Here userId is the
        // last parameter but getUseCases takes it first, and since all are Strings a wrong order
        // still compiles.
        UseCase useCase = new UseCase();
        useCase.partyId(partyId);
        useCase.userType(userType);
        useCase.scopeId(scopeId);
        useCase.contractNumber(contractNumber);
        useCase.moduleNumber(modulNumber);
        useCase.productCode(productCode);
        useCase.objectId(causaleObjetoId);
        useCase.setActionsRequested(actionsRequested);
        return this.api.userApi().createUseCase(userId, "android",
                "1.9.4", RetrofitApiProvider.locale, useCase).map(ruc -> {
            Resource<List<UseCaseListItem>> result;
            // A non-OK result keeps the server data alongside the message.
            if (ruc.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                result = Resource.success(ruc.getData());
            } else {
                result = Resource.errorWithData(ruc.getWsResult().getMessage(), ruc.getData(), null);
            }
            return result;
        });
    }

    /**
     * Get the list of use case from the server for a specified user
     *
     * @param userId           of the user
     * @param partyId          that confirms the user's participation
     * @param userType         to confirm
     * @param scopeId          of the use case
     * @param contractNumber   associated with use cases
     * @param modulNumber      associated with use cases
     * @param productCode      associated with use cases
     * @param causaleObjetoId  of the use case
     * @param actionsRequested to get use cases
     * @return a list resource containing the user's steps
     */
    public Observable<Resource<List<UseCaseListItem>>> getUseCases(String userId, String partyId, String userType, String scopeId,
                                                            String contractNumber, String modulNumber, String productCode,
                                                            String causaleObjetoId, String actionsRequested) {
        // Results are not saved here, so getCachedUseCases does not see what this call fetched.
        return new NetworkBoundResource.Builder<List<UseCaseListItem>>()
                .fetchWhen(listResource -> true)
                .persistWhen(listResource -> false)
                .fromNetwork(() -> this.requestUseCases(partyId, userType, scopeId, contractNumber, modulNumber, productCode, causaleObjetoId, actionsRequested, userId))
                .build();
    }

    /**
     * Get the cached list of use case
     *
     * @param partyId  that confirms the user's participation
     * @param deviceId device serial number
     * @return a list of use cases
     */
    public List<PolicyItemWrapper> getCachedUseCases(String partyId, String deviceId) {
        return DataAccess.findWorkflowStepsByKey(partyId, deviceId, -1L);
    }

}
