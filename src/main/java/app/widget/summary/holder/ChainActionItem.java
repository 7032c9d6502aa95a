package app.widget.summary.holder;

import app.incident.model.Party;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * Page properties of an action step: the parties of the incident and a caption.
 */
public class ChainActionItem extends BasePropertyHolder {

    private List<Party> parties;
    private String caption;

    public void setParties(List<Party> parties) {
        this.parties = parties;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
