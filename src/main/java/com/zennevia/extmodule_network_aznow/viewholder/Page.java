package com.zennevia.extmodule_network_aznow.viewholder;

public class Page {
}
