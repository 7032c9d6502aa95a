package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Use case entry of a flow response. The app reads no field of it.
 */
public class FlowResponseUsecases implements Serializable {
}
