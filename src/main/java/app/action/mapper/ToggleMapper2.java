/*
 * Extends the base view properties for a step with a toggle holder that carries only the step
 * type; the result is the same inside and outside the summary, and no stored input is read here.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ToggleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class ToggleMapper2 extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        final BasePropertyHolder holder = new ToggleViewPropertyHolder();
        holder.setType(step.getType());
        vp.addHolder(holder);
        return vp;
    }
}
