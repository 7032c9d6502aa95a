package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Step entry of a nested claim detail. The app reads no field of it.
 */
public class ClaimDetailClaimDetailSteps implements Serializable {
}
