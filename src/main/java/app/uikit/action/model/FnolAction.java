package app.uikit.action.model;

import android.util.Pair;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.ViewPropertyResult;
import com.zennevia.extmodule_network_aznow.model.Node;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * The claim report action: the view results built for its nodes, in node order.
 */
public class FnolAction extends BasePropertyHolder {

    private List<Pair<ViewPropertyResult, Node>> actions;

    public void setActions(List<Pair<ViewPropertyResult, Node>> actions) {
        this.actions = actions;
    }
}
