/*
 * Extends the base view properties for a step with a single flag holder that carries only the step
 * type; the form context and summary flag matter here only through the base call.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.SimpleFlagViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class SimpleFlagMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        final BasePropertyHolder holder = new SimpleFlagViewPropertyHolder();
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }
}
