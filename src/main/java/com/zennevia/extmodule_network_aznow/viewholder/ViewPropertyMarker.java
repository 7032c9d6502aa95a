/*
 * Declares no methods, so implementing it adds only a common type.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public interface ViewPropertyMarker {

}
