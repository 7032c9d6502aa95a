/*
 * Extends the base view properties for a step with one holder of a fixed class that carries only
 * the step type, giving the same result inside and outside the summary; no stored input is read
 * here.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.CollegamentoAppBonusViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class SimpleTypeMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);
        BasePropertyHolder holder = new CollegamentoAppBonusViewPropertyHolder();
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }

}
