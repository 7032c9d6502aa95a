/*
 * Extends the base view properties for a step with a sorted-items holder carrying the step's
 * equivalent total, its type and its graphic properties sorted in their natural order.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.SortedItemViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.Collections;
import java.util.List;

public class SortedItemMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        SortedItemViewPropertyHolder holder = new SortedItemViewPropertyHolder();
        holder.setTotEquivalent(step.getTotEquivalent());
        final List graphicProperties = step.getGraphicProperties();
        // Unlike the score lists, nothing checks for null here, so the step must supply a list,
        // which is sorted in place before the holder gets it.
        Collections.sort(graphicProperties);
        holder.setItems(graphicProperties);
        holder.setType(step.getType());
        vp.addHolder(holder);

        return vp;
    }
}
