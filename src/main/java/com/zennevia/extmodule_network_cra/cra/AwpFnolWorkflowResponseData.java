package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Workflow data of a FNOL: the workflow itself as a JSON string.
 */
public class AwpFnolWorkflowResponseData implements Serializable {

    @SerializedName("workflowJson")
    private String workflowJson = null;

    public String getWorkflowJson() {
        return workflowJson;
    }
}
