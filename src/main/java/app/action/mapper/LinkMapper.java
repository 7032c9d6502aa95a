/*
 * Extends the base view properties for a step with an empty holder that carries only the step
 * type, so the rendered item is defined by that type alone; the result does not depend on the
 * summary flag.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.EmptyViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class LinkMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);
        BasePropertyHolder holder = new EmptyViewPropertyHolder();
        holder.setType(step.getType());
        vp.addHolder(holder);
        return vp;
    }
}
