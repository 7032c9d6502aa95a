/*
 * Extends the base view properties for a step with one accordion holder carrying the step's begin
 * text, the texts for the open and closed accordion states, its end text and its type. The output
 * is the same inside and outside the summary, and no stored input is read.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.CondividiProdottoAccordionViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class ExtendedInfoMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);
        CondividiProdottoAccordionViewPropertyHolder holder = new CondividiProdottoAccordionViewPropertyHolder();
        holder.setTextBegin(step.getBeginText());
        holder.setTextAccordionOpen(step.getAccordionOpenText());
        holder.setTextAccordionClosed(step.getAccordionClosedText());
        holder.setTextEnd(step.getEndText());
        holder.setType(step.getType());
        vp.addHolder(holder);
        return vp;
    }
}
