/*
 * Maps a photo step using an Alt holder outside summary and a plain holder in summary. It starts
 * from the BaseMapper frame and reads the data stored under the step key. Outside summary mode, a
 * ChoosePhotoAltViewPropertyHolder gets the single text, photo count, type and any stored photo
 * URIs. In summary mode, a ChoosePhotoViewPropertyHolder gets only the URIs and type.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoAltViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class StatusMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties result = super.map(input, model, inSummary);

        // The step's stored data supplies the photo URIs. A missing UserInput leaves it null, so
        // no URI list is set.
        Object mObject = null;
        if (input.getInputMap().get(model.getKey()) != null) {
            mObject = input.getInputMap().get(model.getKey()).getData();
        }

        // The non-summary holder carries the single text and photo count, which the summary holder
        // never receives.
        if (!inSummary) {
            ChoosePhotoAltViewPropertyHolder photoResults = new ChoosePhotoAltViewPropertyHolder();

            photoResults.setSingleText(model.getSingleText());
            photoResults.setPhotoCount(model.getPhotoCount());

            // Type
            photoResults.setType(model.getType());

            // URIs are copied only from an Incident of kind 3. Any other data type or kind leaves
            // the list unset.
            if ((mObject != null) && (mObject instanceof Incident)) {
                Incident mIncident = (Incident) mObject;
                int kind = mIncident.getKind();
                if (3 == kind) {
                    photoResults.setPhotoUriList(mIncident.getUris());
                }
            }

            result.setContent(photoResults);

            return result;
        } else {
            // The summary holder carries only the stored URIs and the type.
            ChoosePhotoViewPropertyHolder photoResults = new ChoosePhotoViewPropertyHolder();

            if ((mObject != null) && (mObject instanceof Incident)) {
                Incident mIncident = (Incident) mObject;
                int kind = mIncident.getKind();
                if (3 == kind) {
                    photoResults.setPhotoUriList(mIncident.getUris());
                }
            }

            // Type
            photoResults.setType(model.getType());

            result.setContent(photoResults);

            return result;
        }
    }
}
