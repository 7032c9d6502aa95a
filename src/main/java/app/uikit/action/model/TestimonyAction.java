package app.uikit.action.model;

import app.incident.model.TestimonyInput;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * The testimony action: the owners, people, vehicles, witnesses and events given. The testimony
 * page and its summary both show it.
 */
public class TestimonyAction extends BasePropertyHolder {

    private TestimonyInput input;

    public void setInput(TestimonyInput input) {
        this.input = input;
    }

    public TestimonyInput getInput() {
        return input;
    }

    /**
     * The same input, as the summary reads it.
     */
    public TestimonyInput getTestimonyInput() {
        return input;
    }
}
