package com.zennevia.extmodule_network_aznow.api.model.workflow;

import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.WorkflowPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.UseCaseTitle;

/**
 * Current node of a running workflow: the page properties of WorkflowPropertyHolder, the title of
 * its use case and the state of the bypass check.
 */
public class WorkflowNode extends WorkflowPropertyHolder {

    private UseCaseTitle useCaseTitle;
    private BypassState bypassState;

    public WorkflowNode() {
    }

    /**
     * Same value as getPropertyHolder.
     */
    public BasePropertyHolder getProperty() {
        return getPropertyHolder();
    }

    public UseCaseTitle getUseCaseTitle() {
        return useCaseTitle;
    }

    /**
     * Null when the node has no bypass check.
     */
    public BypassState getBypassState() {
        return bypassState;
    }

    /**
     * Outcome of the bypass check of a node.
     */
    public static class BypassState {

        private boolean error;

        public BypassState() {
        }

        public boolean hasError() {
            return error;
        }
    }
}
