package app.widget.summary.holder;

import app.incident.model.Party;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * Summary properties of an action step: the parties of the incident.
 */
public class ActionItem extends BasePropertyHolder {

    private List<Party> parties;

    public void setParties(List<Party> parties) {
        this.parties = parties;
    }
}
