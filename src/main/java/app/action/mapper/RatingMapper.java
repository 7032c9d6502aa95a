/*
 * Extends the base view properties for a step with a rating holder that carries the step's link
 * and type; the same holder is built inside and outside the summary, and no stored input is read.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.RatingViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class RatingMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        RatingViewPropertyHolder holder = new RatingViewPropertyHolder();
        holder.setLink(step.getLink());
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }
}
