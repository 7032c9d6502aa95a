/*
 * Declares an empty interface that has no methods for implementations to provide.
 */
package com.zennevia.extmodule_network_cra.cra;

public interface DocumentApi {
}
