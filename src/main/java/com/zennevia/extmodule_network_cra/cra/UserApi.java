/*
 * Retrofit interface in which each method becomes one HTTP call. Path placeholders are filled from
 * the @Path arguments, URL-encoded by default, and each @Header argument becomes a request header.
 * Every call returns an RxJava Observable, so nothing is sent until it is subscribed. Tickler
 * events are created with TicklerEvent, changed with TicklerFullEvent and removed by id. Other
 * calls cover onboarding, tutorials, interests, events by year and use cases. Authorization is a
 * plain argument on every method here, so each caller has to supply it.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {
    /**
     * The party appears both in the path and in the body's party field; nothing here checks that
     * they agree.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("user/workflow/tickler/party/{party}/events")
    public Observable<TicklerResultResponse> createTicklerEvent(
        @Header("Authorization") String authorization, @Body TicklerEvent body, @retrofit2.http.Path("party") String party
    );
    /**
     * Both identifiers travel only in the path; this DELETE has no body.
     */
    @DELETE("user/workflow/tickler/party/{party}/events/id/{id}")
    public Observable<TicklerResultResponse> deleteTicklerEvent(
        @Header("Authorization") String authorization, @retrofit2.http.Path("id") String id, @retrofit2.http.Path("party") String party
    );
    @GET("onboard/{partyId}/gender/{gender}")
    public Observable<OnBoardDetails> getOnBoardDetails(
        @Header("Authorization") String authorization, @Header("os") String os, @Header("version") String version, @Header("language") String language, @retrofit2.http.Path("partyId") String partyId, @retrofit2.http.Path("gender") String gender
    );
    @GET("user/workflow/tickler/events/party/{party}")
    public Observable<TicklerListResponse> getTicklerEvents(
        @Header("Authorization") String authorization, @retrofit2.http.Path("party") String party
    );
    @GET("tutorial/{partyId}/{type}")
    public Observable<TutorialDetails> getTutorial(
        @Header("Authorization") String authorization, @Header("os") String os, @Header("version") String version, @Header("language") String language, @Header("ratio") String ratio, @retrofit2.http.Path("partyId") String partyId, @retrofit2.http.Path("type") String type
    );

    @GET("profile/party/{partyId}/interests")
    public Observable<InterestDetails> getInterests(
        @Header("Authorization") String authorization, @Header("os") String os, @Header("version") String version, @Header("language") String language, @retrofit2.http.Path("partyId") String partyId
    );
    /**
     * Unlike the other calls, language comes before version and ratio is last. Retrofit binds by
     * annotation name, so callers must follow this exact parameter order.
     */
    @GET("user/events/contract/{contractId}/year/{year}")
    public Observable<EventsListComplete> getEventsByContractYear(
        @Header("Authorization") String authorization, @Header("os") String os, @Header("language") String language, @Header("version") String version, @retrofit2.http.Path("contractId") String contractId, @retrofit2.http.Path("year") String year, @Header("ratio") String ratio
    );

    /**
     * Sends the full event with its id; the path names only the party.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @PUT("user/workflow/tickler/party/{party}/events")
    public Observable<TicklerResultResponse> updateTicklerEvent(
        @Header("Authorization") String authorization, @Body TicklerFullEvent body, @retrofit2.http.Path("party") String party
    );
    @POST("onboard/{partyId}")
    public Observable<Void> postOnBoard(
        @Header("Authorization") String authorization, @Header("os") String os, @Header("version") String version, @Header("language") String language, @retrofit2.http.Path("partyId") String partyId, @Body OnBoardPost body
    );
    /**
     * The body is a UseCase, and its null fields are handled by whatever converter the Retrofit
     * instance uses.
     */
    @POST("user/workflow/usecase")
    public Observable<ResponseUseCase> createUseCase(
            @Header("Authorization") String authorization, @Header("os") String os, @Header("version") String version, @Header("language") String language, @Body UseCase body
    );
}
