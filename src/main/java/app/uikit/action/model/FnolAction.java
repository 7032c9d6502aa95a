package app.uikit.action.model;

import android.util.Pair;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.ViewPropertyResult;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeNode;
import com.zennevia.extmodule_network_aznow.model.Node;
import java.util.ArrayList;
import java.util.List;

import app.session.store.UserInput;
import lib.workflow.resume.model.FnolResume;

/**
 * The claim report action: the view results built for its nodes, in node order. It is the summary
 * the report view shows, so each result becomes one of its items, with no input.
 */
public class FnolAction extends FnolResume {

    public void setActions(List<Pair<ViewPropertyResult, Node>> actions) {
        List<Pair<ResumeNode, UserInput>> items = new ArrayList<>();
        for (Pair<ViewPropertyResult, Node> action : actions) {
            items.add(new Pair<ResumeNode, UserInput>(action.first, null));
        }
        setNodes(items);
    }
}
