package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Answer entry of a flow question. The app reads no field of it.
 */
public class Answerw implements Serializable {
}
