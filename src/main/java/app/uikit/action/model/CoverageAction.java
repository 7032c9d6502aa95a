package app.uikit.action.model;

import app.incident.model.Party;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * The coverage action: the vehicles of the claim and whether each is covered.
 */
public class CoverageAction extends BasePropertyHolder {

    private List<Party> parties;

    public void setParties(List<Party> parties) {
        this.parties = parties;
    }
}
