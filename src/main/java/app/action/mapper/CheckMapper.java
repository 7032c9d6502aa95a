/*
 * Extends the base view properties for a step with a single check holder that carries only the
 * step type; the form context and summary flag are passed to the base call and otherwise unused.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.CheckViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class CheckMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        BasePropertyHolder holder = new CheckViewPropertyHolder();
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }

}
