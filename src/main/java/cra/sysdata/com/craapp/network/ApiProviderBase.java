/*
 * Empty abstract base with only a no-argument constructor; RetrofitApiProvider extends it.
 */
package cra.sysdata.com.craapp.network;

public abstract class ApiProviderBase
{
	// ==============================================================================
	// CONSTRUCTORS
	// ==============================================================================

	public ApiProviderBase()
	{
	}
}
