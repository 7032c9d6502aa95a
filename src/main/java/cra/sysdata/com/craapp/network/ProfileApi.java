/*
 * Retrofit interface for two multipart PUT requests that return the raw response body as an
 * Observable. Each request sends Authorization, os, version and language headers, a party id in
 * the path, a "description" part and one file part.
 */
package cra.sysdata.com.craapp.network;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ProfileApi 
{
	@PUT("profile/party/{partyId}")
	@Multipart
    public Observable<ResponseBody> updateProfile
    (
    	@Header("Authorization") String bearer,
    	@Header("os") String os,
    	@Header("version") String version,
    	@Header("language") String language,
    	@Path("partyId") String partyId,
    	@Part("description") RequestBody description,
    	@Part MultipartBody.Part part
	);

	/**
	 * Same headers and parts as updateProfile, with moduleId adding a second path segment;
	 * RetrofitApiProvider builds this interface on the cached client.
	 */
	@PUT("photo/party/{partyId}/module/{moduleId}")
	@Multipart
	public Observable<ResponseBody> uploadPhoto
	(
		@Header("Authorization") String bearer,
		@Header("os") String os,
		@Header("version") String version,
		@Header("language") String language,
		@Path("partyId") String partyId,
		@Path("moduleId") String moduleId,
		@Part("description") RequestBody description,
		@Part MultipartBody.Part part
	);

}
