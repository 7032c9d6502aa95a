package com.zennevia.extmodule_network_aznow.api.message.payload.response;

import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_aznow.response.WsResult2;

/**
 * Answer of createAssistenceSendMail: only the outcome block of WsResponse.
 */
public class MailResponse extends WsResponse {

    public MailResponse() {
    }

    /**
     * Same value as getWsResult(); the outcome carries the message for the user.
     */
    public WsResult2 getPayload() {
        return getWsResult();
    }
}
