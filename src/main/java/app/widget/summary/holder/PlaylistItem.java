package app.widget.summary.holder;

import android.util.Pair;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * Properties of the summary page: the ok and ko texts and, for each summarised step, its summary
 * view with its stored input.
 */
public class PlaylistItem extends BasePropertyHolder {

    private String okText;
    private String koText;
    private List<Pair<ViewProperties, UserInput>> items;

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setKoText(String koText) {
        this.koText = koText;
    }

    public void setItems(List<Pair<ViewProperties, UserInput>> items) {
        this.items = items;
    }
}
