/*
 * Retrofit interface for workflow and claim-report endpoints. Every method sends the same four
 * headers: Authorization, os, version and language. Each returns an RxJava Observable, with paths
 * resolved against the base URL of the Retrofit instance that creates it. JSON bodies go through
 * the configured converter, uploads use multipart parts, and the document download is streamed
 * instead of buffered. Path and query values are bound by name, so parameter order does not have
 * to follow the URL.
 */
package cra.sysdata.com.craapp.network.service;

import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.DataEnvelope;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.AnnotatedDataWrapper;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.DataWrapper;
import com.zennevia.extmodule_network_aznow.api.message.payload.response.MailResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.WritableDataWrapper;
import com.zennevia.extmodule_network_cra.cra.Workflow;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface WorkflowApi {

    /**
     * The Workflow body is serialised to JSON by the Retrofit converter.
     */
    @POST("user/workflow")
    Observable<AnnotatedDataWrapper> createWorkflow(@Header("Authorization") String bearerToken,
                                             @Header("os") String operativeSystemCode,
                                             @Header("version") String appVersion,
                                             @Header("language") String language,
                                             @Body Workflow workflow);

    /**
     * The query key is sent exactly as IdFnol, capital letters included.
     */
    @GET("user/workflow/get_fnol_workflow_data")
    Observable<WritableDataWrapper> getFnolWorkflowData(@Header("Authorization") String bearerToken,
                                                 @Header("os") String operativeSystemCode,
                                                 @Header("version") String appVersion,
                                                 @Header("language") String language,
                                                 @Query("IdFnol") String fnolId);

    @Multipart
    @POST("user/workflow/createAssistenceSendMail/{idFnol}")
    Observable<MailResponse> sendAssistanceMail(@Header("Authorization") String bearerToken,
                                         @Header("os") String operativeSystemCode,
                                         @Header("version") String appVersion,
                                         @Header("language") String language,
                                         @Part MultipartBody.Part requestBody,
                                         @Path("idFnol") String fnolId);

    @GET("user/workflow/document/contract/{contractId}/type/{type}/key/{key}")
    @Streaming
    Observable<ResponseBody> downloadContractDocument(@Header("Authorization") String bearerToken,
                                     @Header("os") String operativeSystemCode,
                                     @Header("version") String appVersion,
                                     @Header("language") String language,
                                     @Path("contractId") String contractId,
                                     @Path("key") String key,
                                     @Path("type") String typeOfFile,
                                     @Header("ratio") String pixelRatio);

    /**
     * Opens a claim report from the DataEnvelope body; the result is a DataWrapper.
     */
    @POST("user/workflow/open_fnol")
    Observable<DataWrapper> openFnol(@Header("Authorization") String bearerToken,
                              @Header("os") String operativeSystemCode,
                              @Header("version") String appVersion,
                              @Header("language") String language,
                              @Body DataEnvelope dataEnvelope);

    /**
     * Uploads one caller-built multipart part to the claim report given by idFnol in the path.
     */
    @Multipart
    @POST("user/workflow/upload_fnol/{idFnol}")
    Observable<WsResponse> uploadFnolDocument(@Header("Authorization") String bearerToken,
                                       @Header("os") String operativeSystemCode,
                                       @Header("version") String appVersion,
                                       @Header("language") String language,
                                       @Path("idFnol") String fnolId,
                                       @Part MultipartBody.Part requestBody);
}
