package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Claims of a contract as the server sends them (a JSON array).
 */
public class ClaimList extends ArrayList<Claim> implements Serializable {
}
