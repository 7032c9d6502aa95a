/*
 * Extends the base view properties for a step with a profile holder filled from the stored input
 * for the step key. Only an Incident of kind 6 supplies data, copying its mobile, zone, country,
 * city and street. The page body uses a ProfileViewPropertyHolder and the summary a
 * ProfileSimpleViewPropertyHolder, both filled with the same five fields and the step type.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ProfileSimpleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ProfileViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class ProfileMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep action, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, action, inSummary);

        Object uiData = null; // input data associato al tipo di target
        // No input for the step key, or input of another type or kind, leaves every profile field
        // unset while the type is still set.
        final UserInput ui = formContext.getInputMap().get(action.getKey());
        if (ui != null)
            uiData = ui.getData();


        // Both branches copy the same fields, so a field added to one holder needs adding to the
        // other for body and summary to match.
        if (!inSummary) {
            // corpo della pagina
            final ProfileViewPropertyHolder holder = new ProfileViewPropertyHolder();


            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (6 == targetObject.getKind()) {
                    holder.setMobile(targetObject.getMobile());
                    holder.setZone(targetObject.getZone());
                    holder.setCountry(targetObject.getCountry());
                    holder.setCity(targetObject.getCity());
                    holder.setStreet(targetObject.getStreet());
                }
            }

            // The type is set after the incident data in both branches, so it is present even when
            // no incident matched.
            holder.setType(action.getType());

            vp.addHolder(holder);

        }
        else {
            final ProfileSimpleViewPropertyHolder holder = new ProfileSimpleViewPropertyHolder();
            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (6 == targetObject.getKind()) {
                    holder.setMobile(targetObject.getMobile());
                    holder.setZone(targetObject.getZone());
                    holder.setCountry(targetObject.getCountry());
                    holder.setCity(targetObject.getCity());
                    holder.setStreet(targetObject.getStreet());
                }
            }
            holder.setType(action.getType());

            vp.addHolder(holder);

        }

        return vp;
    }
}
