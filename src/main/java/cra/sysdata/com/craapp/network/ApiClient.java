/*
 * Configures the base app.network.ApiClient with a Retrofit builder and a pinned HTTP client, both
 * built by RetrofitFactory from the same context, transport and cache flags. Both static factories
 * install the security provider before building; the public constructor does not.
 */
package cra.sysdata.com.craapp.network;

import android.content.Context;

import cra.sysdata.com.craapp.network.service.RetrofitFactory;

public class ApiClient extends app.network.ApiClient
{
	public ApiClient(Context context, String baseUrl, boolean withTransport, boolean inCache)
	{
		setRetrofitBuilder(RetrofitFactory.newRetrofitBuilder(context, baseUrl, withTransport, inCache));
		applyClient(RetrofitFactory.pinnedClientBuilder(context, withTransport, inCache).build());
	}

	/**
	 * RetrofitApiProvider uses the cached variant for most services and the uncached one only for
	 * UtilityApi.
	 */
	public static ApiClient createWithCache(Context context, String baseUrl, boolean withTransport)
	{
		RetrofitFactory.installSecurityProvider();
		return new ApiClient(context, baseUrl, withTransport, true);
	}

	public static ApiClient createWithoutCache(Context context, String baseUrl, boolean withTransport)
	{
		RetrofitFactory.installSecurityProvider();
		return new ApiClient(context, baseUrl, withTransport, false);
	}
}
