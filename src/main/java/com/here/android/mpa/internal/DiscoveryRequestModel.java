package com.here.android.mpa.internal;

/**
 * The public form of a search link; its class registers SearchLink's converter when loaded.
 */
public class DiscoveryRequestModel {
}
