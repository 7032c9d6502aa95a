package app.widget.summary.holder;

import android.util.Pair;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.ResumePropertyHolder;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeNode;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;
import java.util.ArrayList;
import java.util.List;
import lib.workflow.resume.model.FnolResume;

/**
 * Properties of the summary page: the ok and ko texts (the texts shown when the report is sent or
 * fails) and, for each summarised step, its summary view with its stored input.
 */
public class PlaylistItem extends FnolResume {

    public void setOkText(String okText) {
        this.textSuccess = okText;
    }

    public void setKoText(String koText) {
        this.textFailure = koText;
    }

    /**
     * Each summary view becomes a node of its holder's type, shown by that holder under the page's
     * summary title.
     */
    public void setItems(List<Pair<ViewProperties, UserInput>> items) {
        List<Pair<ResumeNode, UserInput>> nodes = new ArrayList<>();
        for (Pair<ViewProperties, UserInput> item : items) {
            BasePropertyHolder holder = item.first.getPropertyHolder();
            ResumePropertyHolder title = new ResumePropertyHolder(item.first.getSummary().getSummaryTitle());
            nodes.add(new Pair<>(new ResumeNode(holder == null ? null : holder.getType(), holder, title), item.second));
        }
        setNodes(nodes);
    }
}
