package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * One accordion text of an action (hText keys). Its content is passed through as received.
 */
public class Accordion implements Serializable {
}
