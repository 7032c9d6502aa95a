/*
 * Collects photo URIs from every stored user input, not only the step's own, and shows them in one
 * holder added to the base view properties. Each input whose data is an Incident of kind 3
 * contributes all its URIs, in key order. The same list and type are set inside and outside the
 * summary; only the page body also gets the step's single text.
 */
package app.action.mapper;

import android.net.Uri;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.InputMap;
import app.session.store.UserInput;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyUrisViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.List;

public class MediaUriMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext,step,inSummary);

        InputMap<?> inputMap = formContext.getInputMap();

        final int size = inputMap.getKeys().size();


        final List<Uri> uris = new ArrayList<>();
        UserInput ui;
        Integer key;
        // Keys without an input entry, or whose data is not an Incident, are skipped; an empty map
        // leaves the list empty.
        for (int i = 0; i < size; i++) {
            // input data per ogni chiave
            key =  inputMap.getKeys().get(i);
            ui = inputMap.get(key);


            Object uiData = null;
            if (ui != null)
                uiData = ui.getData();

            if (uiData != null && uiData instanceof Incident) {
                // ora il dato dovrebbe contenere il valore inserito dall'utente secondo i criteri della pagina
                Incident targetObject = (Incident) uiData;
                // verifico che sia per il target corrente
                if (3 == targetObject.getKind()) {
                    // URIs from different inputs are all kept, duplicates included: two kind-3
                    // incidents with 2 and 1 URIs give a list of 3.
                    uris.addAll(targetObject.getUris());
                }
            }

        }

        if (!inSummary) {
            final ChoosePhotoOnlyUrisViewPropertyHolder holder = new ChoosePhotoOnlyUrisViewPropertyHolder();
            holder.setSingleText(step.getSingleText());
            holder.setType(step.getType());
            holder.setPhotoUriList(uris);
            vp.addHolder(holder);
        }
        else {
            ChoosePhotoOnlyUrisViewPropertyHolder holder = new ChoosePhotoOnlyUrisViewPropertyHolder();
            holder.setPhotoUriList(uris);
            holder.setType(step.getType());
            vp.addHolder(holder);
        }


        return vp;
    }
}
