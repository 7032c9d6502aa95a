/*
 * Extends the base view properties for a step with a telephone-call holder that carries the step's
 * begin text, its calls and its type; no stored input is read, and the summary flag only reaches
 * the base call.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.TelephoneCallViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class SummaryMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        TelephoneCallViewPropertyHolder holder = new TelephoneCallViewPropertyHolder();
        holder.setTextBegin(step.getBeginText());
        holder.setCalls(step.getCall());
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }
}
