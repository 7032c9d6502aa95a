/*
 * Adds one holder to the base view properties for a step, copying the step's begin, single and end
 * texts and its type; the summary flag and form input reach only the base call.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.CondividiProdottoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class AddressMapper extends BaseMapper {
    @Override
    public  ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);
        CondividiProdottoViewPropertyHolder holder = new CondividiProdottoViewPropertyHolder();

        holder.setTextBegin(step.getBeginText());
        holder.setSingleText(step.getSingleText());
        holder.setTextEnd(step.getEndText());

        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }

}
