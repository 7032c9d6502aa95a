/*
 * Builds the location-detail view for a step on top of the base view properties. The step's flags
 * and labels, form values 1, 2, 3 and 12, and the stored input for the step key all feed one
 * holder. Outside the summary a GeolocalizationPropertyHolder is set as the content: form values
 * are filled first, then an Incident of kind 2 overrides location, address and the other fields.
 * In the summary a DetailSimpleViewPropertyHolder is added as a holder instead, and it receives
 * flags, incident data and value 12 only when the input is an Incident of kind 2.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.DetailSimpleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.GeolocalizationPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class DetailMapper extends BaseMapper {


    @Override
    public ViewProperties map(FormContext formContext, DetailStep action, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, action, inSummary);


        Object uiData = null; // input data associato al tipo di target
        // A missing input for the step key leaves uiData null, which skips both incident branches
        // below.
        final UserInput ui = formContext.getInputMap().get(action.getKey());
        if (ui != null)
            uiData = ui.getData();


        if (!inSummary) {
            // corpo della pagina
            final GeolocalizationPropertyHolder holder = new GeolocalizationPropertyHolder();
            holder.setAddressVisible(action.isAddress());

            holder.setBoxNote(action.isBoxNote());
            holder.setAddressClickable(action.isEditAddress());
            holder.setGeolocalizza(action.isGeolocalize());
            holder.setTelephone(action.isTelephone());
            holder.setTime(action.isTime());
            holder.setCodEventoAga(action.getCodEventoAga());
            holder.setEventoAga(action.getEventoAga());
            holder.setAddressPlaceholder(action.getAddressLabel());
            holder.setLayerBlue(action.getLayerBlue());
            holder.setType(action.getType());

            // Value 12 is set as the input value even when null, unlike the address and
            // coordinates below, which keep the holder's own values when absent.
            String number = formContext.getValue(12, String.class);
            holder.setInputValue(number);

            String address = formContext.getValue(1, String.class);
            if (address != null) {
                holder.setAddressValue(address);
            }
            // The null checks leave the holder's coordinates untouched when a coordinate was never
            // stored in the form.
            final Double latitude = formContext.getValue(2, Double.class);
            if (latitude != null)
                holder.setLatitude(latitude);

            final Double longitude = formContext.getValue(3, Double.class);
            if (longitude != null)
                holder.setLongitude(longitude);


            // Runs after the form values, so an Incident of kind 2 replaces the address and
            // coordinates read above with whatever the incident holds.
            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (2 == targetObject.getKind()) {
                    holder.setLongitude(targetObject.getLongitude());
                    holder.setLatitude(targetObject.getLatitude());
                    holder.setAddressValue(targetObject.getAddress());
                    holder.setTelephoneText(targetObject.getPhone());
                    holder.setTimeDate(targetObject.getTimestamp());
                    holder.setBoxNoteText(targetObject.getCategory());
                }
            }

            // The body holder is set as the content, not added to the holder list as in the
            // summary branch.
            vp.setContent(holder);
        }


        else {
            final DetailSimpleViewPropertyHolder holder = new DetailSimpleViewPropertyHolder();


            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                if (2 == targetObject.getKind()) {
                    // In the summary, flags, incident fields and value 12 are copied only for an
                    // Incident of kind 2; otherwise the holder carries just the type.
                    holder.setBeginText(action.isAddress());

                    holder.setBoxNote(action.isBoxNote());
                    holder.setEditAddress(action.isEditAddress());
                    holder.setGeolocalize(action.isGeolocalize());
                    holder.setTelephone(action.isTelephone());
                    holder.setTime(action.isTime());
                    holder.setLongitude(targetObject.getLongitude());
                    holder.setLatitude(targetObject.getLatitude());
                    holder.setAddress(targetObject.getAddress());
                    holder.setPhone(targetObject.getPhone());
                    holder.setTimestamp(targetObject.getTimestamp());
                    holder.setCategory(targetObject.getCategory());

                    String number = formContext.getValue(12, String.class);
                    holder.setInputValue(number);

                }
            }

            holder.setType(action.getType());

            vp.addHolder(holder);

        }

        return vp;
    }


}
