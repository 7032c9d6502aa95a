/*
 * Builds the view properties for one action step by adding one holder to what the base mapper
 * returns. The stored user input for the step key is read once. When that input is an Incident of
 * kind 5, its parties fill the holder. Outside the summary the holder is a ChainActionItem, whose
 * caption is finally taken from form value 17. In the summary it is an ActionItem that carries
 * only parties and type.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.UserInput;
import app.widget.summary.holder.ActionItem;
import app.widget.summary.holder.ChainActionItem;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class ActionMapper2 extends BaseMapper {

    @Override
    public ViewProperties map(FormContext formContext, DetailStep action, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, action, inSummary);

        Object uiData = null;
        // A missing entry for the step key leaves uiData null, so neither branch copies incident
        // data.
        final UserInput ui = formContext.getInputMap().get(action.getKey());
        if (ui != null)
            uiData = ui.getData();


        if (!inSummary) {
            // corpo della pagina
            ChainActionItem holder = new ChainActionItem();
            holder.setType(action.getType());


            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (5 == targetObject.getKind()) {
                    holder.setParties(targetObject.getParties());
                    holder.setCaption(targetObject.getTitle());
                }
            }

            String number = formContext.getValue(17, String.class);
            // Runs after the incident branch, so the caption always ends up as form value 17,
            // replacing any title set above.
            holder.setCaption(number);


            vp.addHolder(holder);
        }


        else {
            ActionItem items = new ActionItem();


            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (5 == targetObject.getKind()) {
                    items.setParties(targetObject.getParties());
                }
            }

            items.setType(action.getType());

            vp.addHolder(items);

        }

        return vp;
    }


}
