package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Link entry of a flow response. The app reads no field of it.
 */
public class FlowResponseLinks implements Serializable {
}
