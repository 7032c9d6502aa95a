package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ImageSimpleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ImageViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

/**
 * The page body shows the step's image target and URL. The summary instead shows location fields
 * from the stored incident.
 */
public class ImageMapper extends BaseMapper {
    @Override
    public ViewProperties map(FormContext formContext, DetailStep action, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, action, inSummary);

        // Stored input is read for both branches but used only in the summary.
        Object uiData = null; // input data associato al tipo di target
        final UserInput ui = formContext.getInputMap().get(action.getKey());
        if (ui != null)
            uiData = ui.getData();


        if (!inSummary) {
            // corpo della pagina
            final ImageViewPropertyHolder holder = new ImageViewPropertyHolder();
            holder.setTarget(action.getTarget());
            holder.setUrl(action.getUrl());
            holder.setType(action.getType());
            vp.addHolder(holder);
        }
        else {
            final ImageSimpleViewPropertyHolder holder = new ImageSimpleViewPropertyHolder();
            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                // Only target type 9 fills the summary. Otherwise the holder carries just the
                // type. The location also includes the street, district, zone and city,
                // plus the heading.
                if (9 == targetObject.getKind()) {

                    holder.setLongitude(targetObject.getLongitude());
                    holder.setLatitude(targetObject.getLatitude());
                    holder.setAddress(targetObject.getAddress());
                    holder.setPhone(targetObject.getPhone());

                    holder.setStreet2(targetObject.getStreet());
                    holder.setDistrict2(targetObject.getDistrict());
                    holder.setHeading(targetObject.getHeading());
                    holder.setZone2(targetObject.getZone());
                    holder.setCity2(targetObject.getCity());

                    holder.setLocality(targetObject.getCity());

                }
            }

            holder.setType(action.getType());

            vp.addHolder(holder);

        }



        return vp;
    }
}
