/*
 * DATA bus event that wraps one Uri given at construction and returns it unchanged from getUri.
 */
package cra.sysdata.com.craapp.model;

import android.net.Uri;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class UriHolder {
	private Uri uri;

	public UriHolder(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
