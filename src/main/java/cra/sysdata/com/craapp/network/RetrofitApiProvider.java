/*
 * The constructor builds two ApiClient instances on one base URL, one cached and one uncached,
 * plus a MockApiClient and a NotificationApi. Each service accessor returns the MockApiClient in a
 * debug build. Otherwise it creates its Retrofit service on first call and reuses it; only
 * UtilityApi uses the uncached client. session ignores debug mode and always returns the
 * NotificationApi built in the constructor.
 */
package cra.sysdata.com.craapp.network;

import android.content.Context;

import com.zennevia.extmodule_network_cra.cra.AuthApi;
import com.zennevia.extmodule_network_cra.cra.AwpApi;
import com.zennevia.extmodule_network_cra.cra.HomeApi;
import com.zennevia.extmodule_network_cra.cra.PetApi;
import com.zennevia.extmodule_network_cra.cra.PolicyApi;
import com.zennevia.extmodule_network_cra.cra.UserApi;
import com.zennevia.extmodule_network_cra.cra.UtilityApi;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.network.service.NotificationApi;
import cra.sysdata.com.craapp.network.service.NotificationApiImpl;

import java.util.Locale;

public final class RetrofitApiProvider extends ApiProviderBase implements ApiProvider
{
	private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RetrofitApiProvider.class);

	/**
	 * Captured once at class load in Locale.toString form such as "it_IT"; later default-locale
	 * changes are not reflected.
	 */
	public static final String locale = Locale.getDefault().toString();

	/**
	 * Returned by every service accessor in debug builds, so MockApiClient must implement each of
	 * those interfaces.
	 */
	private MockApiClient offlineApi;

	private ApiClient cachedClient;

	private ApiClient client;

	private HomeApi homeApi;

	private UserApi userApi;

	private NotificationApi sessionManager;

	private PolicyApi policyApi;

	private AuthApi authApi;

	private ProfileApi profileApi;

	private PetApi petApi;

	private AwpApi awpApi;

	private UtilityApi utilityApi;

	public RetrofitApiProvider(Context context, String baseUrl, String clientId, String clientSecret)
	{
		this.cachedClient = ApiClient.createWithCache(context, baseUrl, true);
		this.client = ApiClient.createWithoutCache(context, baseUrl, true);
		this.offlineApi = MockApiClient.create(context, baseUrl, true);
		this.sessionManager = NotificationApiImpl.create(context, baseUrl, clientId, clientSecret);
	}

	private boolean isDemoMode()
	{
		// Demo mode is simply a debug build, checked on every accessor call rather than once.
		return AppBootstrap.getInstance().isDebugBuild();
	}

	@Override
	public HomeApi homeApi()
	{
		// Debug build gives the mock. Otherwise the first call creates HomeApi on the cached
		// client and stores it, and later calls return the stored instance.
		return isDemoMode() ? offlineApi : homeApi == null ? homeApi = cachedClient.createService(HomeApi.class) : this.homeApi;
	}

	@Override
	public NotificationApi session()
	{
		return this.sessionManager;
	}

	@Override
	public PolicyApi policyApi()
	{
		return isDemoMode() ? offlineApi : policyApi == null ? policyApi = cachedClient.createService(PolicyApi.class) : this.policyApi;
	}

	@Override
	public UserApi userApi()
	{
		return isDemoMode() ? offlineApi : userApi == null ? userApi = cachedClient.createService(UserApi.class) : this.userApi;
	}

	@Override
	public AuthApi authApi()
	{
		return isDemoMode() ? offlineApi : authApi == null ? authApi = cachedClient.createService(AuthApi.class) : this.authApi;
	}

	@Override
	public ProfileApi profileApi()
	{
		return isDemoMode() ? offlineApi : profileApi == null ? profileApi = cachedClient.createService(ProfileApi.class) : this.profileApi;
	}

	@Override
	public UtilityApi utilityApi()
	{
		// The only accessor built on the uncached client, so UtilityApi responses never come from
		// the HTTP cache.
		return isDemoMode() ? offlineApi : utilityApi == null ? utilityApi = client.createService(UtilityApi.class) : this.utilityApi;
	}

	@Override
	public PetApi petApi()
	{
		return isDemoMode() ? offlineApi : petApi == null ? petApi = cachedClient.createService(PetApi.class) : this.petApi;
	}

	@Override
	public AwpApi awpApi()
	{
		return isDemoMode() ? offlineApi : awpApi == null ? awpApi = cachedClient.createService(AwpApi.class) : this.awpApi;
	}
}
