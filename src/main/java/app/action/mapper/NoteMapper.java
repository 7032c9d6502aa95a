/*
 * Extends the base view properties for a step with a text holder whose text is the step's item id,
 * alongside the step type; no user input is read, and the summary flag only reaches the base call.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.TextHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class NoteMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);
        final TextHolder holder = new TextHolder();
        final String itemId = step.getItemId();
        holder.setText(itemId);
        holder.setType(step.getType());
        vp.addHolder(holder);
        return vp;
    }

}
