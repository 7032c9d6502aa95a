package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Sub-coverage of a coverage item. The app reads no field of it; it travels with the module as received.
 */
public class SubCoverageObject implements Serializable {
}
