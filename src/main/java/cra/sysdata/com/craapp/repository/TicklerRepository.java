/*
 * Wraps the four tickler endpoints of the user API in NetworkBoundResource pipelines whose fetch
 * predicate is always true and whose persist predicate is always false. Each response goes through
 * toResource, which turns the server's WsResult into a success or an error Resource. The user id
 * and serial number come from the SessionHolder session, read when each method is called. The list
 * call takes no input, create and update take an event body, and delete takes an id.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.TicklerEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerFullEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerListResponse;
import com.zennevia.extmodule_network_cra.cra.TicklerResultResponse;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;

import io.reactivex.Observable;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

/**
 * Repository delle scadenze (tickler) dell'utente: elenco, creazione, modifica e cancellazione.
 * Ogni chiamata usa il token e il partyId della sessione e va sempre al server, senza salvare
 * nulla in locale.
 */
public class TicklerRepository extends BaseRepository {

    private static TicklerRepository instance;

    private TicklerRepository() {
    }

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static TicklerRepository getInstance() {
        if (TicklerRepository.instance == null) {
            TicklerRepository.instance = new TicklerRepository();
        }
        return TicklerRepository.instance;
    }

    /**
     * Un risultato diverso da OK porta comunque la risposta come dato dell'errore.
     */
    private static <T> Resource<T> toResource(T response, WsResult wsResult) {
        // Only a non-null WsResult whose result equals OK gives success. A missing WsResult gives
        // an error with an empty message; otherwise the server message is used. For example, a
        // non-OK result with message "X" becomes an error carrying "X" together with the response.
        if (wsResult != null && WsResult.ResultEnum.OK.equals(wsResult.getResult())) {
            return Resource.success(response);
        }
        return Resource.errorWithData(wsResult != null ? wsResult.getMessage() : "", response, null);
    }

    public Observable<Resource<TicklerListResponse>> getTicklerList() {
        // The session is captured now, so the network lambda built below uses this session's user
        // id and serial number even if it runs later.
        AppData session = SessionHolder.getInstance().getSession();
        return new NetworkBoundResource.Builder<TicklerListResponse>()
                .fetchWhen(list -> true)
                .persistWhen(list -> false)
                .fromNetwork(() -> this.api.userApi().getTicklerEvents(session.getUserId(), session.getSerialNumber())
                        .map(response -> toResource(response, response.getWsResult())))
                .build();
    }

    public Observable<Resource<TicklerResultResponse>> sendTickler(TicklerEvent event) {
        AppData session = SessionHolder.getInstance().getSession();
        return new NetworkBoundResource.Builder<TicklerResultResponse>()
                .fetchWhen(result -> true)
                .persistWhen(result -> false)
                .fromNetwork(() -> this.api.userApi().createTicklerEvent(session.getUserId(), event, session.getSerialNumber())
                        .map(response -> toResource(response, response.getWsResult())))
                .build();
    }

    public Observable<Resource<TicklerResultResponse>> sendFullTickler(TicklerFullEvent event) {
        AppData session = SessionHolder.getInstance().getSession();
        // Same pipeline as sendTickler, but it sends the full event through updateTicklerEvent.
        return new NetworkBoundResource.Builder<TicklerResultResponse>()
                .fetchWhen(result -> true)
                .persistWhen(result -> false)
                .fromNetwork(() -> this.api.userApi().updateTicklerEvent(session.getUserId(), event, session.getSerialNumber())
                        .map(response -> toResource(response, response.getWsResult())))
                .build();
    }

    /**
     * Cancella la scadenza con l'id indicato.
     */
    public Observable<Resource<TicklerResultResponse>> getTickler(String id) {
        // The id is passed unchanged to deleteTicklerEvent. The outcome has the same type as
        // create and update, so callers read it through toResource in the same way.
        AppData session = SessionHolder.getInstance().getSession();
        return new NetworkBoundResource.Builder<TicklerResultResponse>()
                .fetchWhen(result -> true)
                .persistWhen(result -> false)
                .fromNetwork(() -> this.api.userApi().deleteTicklerEvent(session.getUserId(), id, session.getSerialNumber())
                        .map(response -> toResource(response, response.getWsResult())))
                .build();
    }
}
