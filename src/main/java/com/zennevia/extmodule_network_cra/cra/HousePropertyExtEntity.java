package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * External entity of a house property. The app reads no field of it.
 */
public class HousePropertyExtEntity implements Serializable {
}
