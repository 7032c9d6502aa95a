/*
 * Declares one accessor per backend service interface. RetrofitApiProvider implements it,
 * returning a MockApiClient for every accessor except session when running a debug build.
 */
package cra.sysdata.com.craapp.network;

import com.zennevia.extmodule_network_cra.cra.AuthApi;
import com.zennevia.extmodule_network_cra.cra.AwpApi;
import com.zennevia.extmodule_network_cra.cra.HomeApi;
import com.zennevia.extmodule_network_cra.cra.PetApi;
import com.zennevia.extmodule_network_cra.cra.PolicyApi;
import com.zennevia.extmodule_network_cra.cra.UserApi;
import com.zennevia.extmodule_network_cra.cra.UtilityApi;

import cra.sysdata.com.craapp.network.service.NotificationApi;

/**
 * Interface to wrap API services
 */
public interface ApiProvider 
{
	public HomeApi homeApi();
	
	/**
	 * Returns the NotificationApi; RetrofitApiProvider builds it once in its constructor instead
	 * of lazily.
	 */
	public NotificationApi session();

	public PolicyApi policyApi();

	public UserApi userApi();

	public AuthApi authApi();

	public ProfileApi profileApi();

	public UtilityApi utilityApi();
	
	public PetApi petApi();

	public AwpApi awpApi();
}
