package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of events as the server sends it (a JSON array).
 */
public class EventsList extends ArrayList<EventsListInner> implements Serializable {
}
