package com.zennevia.extmodule_network_aznow.api.message.payload.response;

public class MailResponse {
}
