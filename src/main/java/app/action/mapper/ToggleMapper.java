/*
 * Maps a photo step, choosing the holder by mode. It starts from the BaseMapper frame and reads
 * the data stored under the step key. Outside summary mode, a ChoosePhotoOnlyViewPropertyHolder
 * gets the single text, photo count, type and any stored photo URIs. In summary mode, a
 * ChoosePhotoViewPropertyHolder gets only those URIs and the type.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class ToggleMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        // Without a UserInput for the step key the data stays null, and neither holder receives a
        // URI list.
        Object mObject = null;
        if (input.getInputMap().get(model.getKey()) != null) {
            mObject = input.getInputMap().get(model.getKey()).getData();
        }

        // Only the non-summary holder is given the single text and the photo count.
        if (!inSummary) {
            ChoosePhotoOnlyViewPropertyHolder photoResultsOnly = new ChoosePhotoOnlyViewPropertyHolder();

            photoResultsOnly.setSingleText(model.getSingleText());
            photoResultsOnly.setPhotoCount(model.getPhotoCount());

            // Type
            photoResultsOnly.setType(model.getType());

            // URIs are taken only from an Incident of kind 3. Other data types or kinds leave the
            // list unset.
            if ((mObject != null) && (mObject instanceof Incident)) {
                Incident mIncident = (Incident) mObject;
                int kind = mIncident.getKind();
                if (3 == kind) {
                    photoResultsOnly.setPhotoUriList(mIncident.getUris());
                }
            }

            parentResult.setContent(photoResultsOnly);

            return parentResult;
        } else {
            // In summary mode, the same kind-3 rule supplies the URIs to the plain photo holder.
            ChoosePhotoViewPropertyHolder photoResults = new ChoosePhotoViewPropertyHolder();

            if ((mObject != null) && (mObject instanceof Incident)) {
                Incident mIncident = (Incident) mObject;
                int kind = mIncident.getKind();
                if (3 == kind) {
                    photoResults.setPhotoUriList(mIncident.getUris());
                }
            }

            photoResults.setType(model.getType());
            parentResult.setContent(photoResults);
            return parentResult;
        }
    }
}
