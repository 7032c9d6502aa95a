package lib.workflow.resume.model;

import android.util.Pair;

import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeNode;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

import java.util.List;

import app.session.store.UserInput;

/**
 * Summary of a claim report: each summarised node with the input given for it, and the texts
 * shown when the report is sent or fails.
 */
public class FnolResume extends BasePropertyHolder {

    private List<Pair<ResumeNode, UserInput>> items;
    protected String textSuccess;
    protected String textFailure;

    public List<Pair<ResumeNode, UserInput>> getItems() {
        return items;
    }

    protected void setNodes(List<Pair<ResumeNode, UserInput>> items) {
        this.items = items;
    }

    public String getTextSuccess() {
        return textSuccess;
    }

    public String getTextFailure() {
        return textFailure;
    }
}
