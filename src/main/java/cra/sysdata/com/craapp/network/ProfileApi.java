package cra.sysdata.com.craapp.network;

import f.e.l_2;

import i.b0;
import i.d0;
import i.w;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Multipart PUT endpoints. partyId and moduleId fill path segments, and the four headers are
 * supplied on each call.
 */
public interface ProfileApi 
{
	@PUT("profile/party/{partyId}")
	@Multipart
    public l_2<d0> updateProfile
    (
    	@Header("Authorization") String bearer,
    	@Header("os") String os,
    	@Header("version") String version,
    	@Header("language") String language,
    	@Path("partyId") String partyId,
    	@Part("description") b0 description,
    	@Part w.b_2 part
	);

	@PUT("photo/party/{partyId}/module/{moduleId}")
	@Multipart
	public l_2<d0> uploadPhoto
	(
		@Header("Authorization") String bearer,
		@Header("os") String os,
		@Header("version") String version,
		@Header("language") String language,
		@Path("partyId") String partyId,
		@Path("moduleId") String moduleId,
		@Part("description") b0 description,
		@Part w.b_2 part
	);

}
