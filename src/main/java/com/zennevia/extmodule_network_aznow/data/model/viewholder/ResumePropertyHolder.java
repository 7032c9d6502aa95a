package com.zennevia.extmodule_network_aznow.data.model.viewholder;

public class ResumePropertyHolder {
}
