package com.zennevia.extmodule_network_aznow.api.model.workflow;

public class WorkflowNode {
}
