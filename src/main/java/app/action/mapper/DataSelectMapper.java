/*
 * Maps a data-selection step. It starts from the BaseMapper frame and then chooses a content
 * holder by mode. Outside summary mode, a DataSelectViewPropertyHolder receives the model's
 * vehicles, people, witness, event and owner flags. It then gets either an email from this step's
 * stored Incident or, when nothing is stored for this step yet, a vehicle list taken from an
 * earlier stored Incident. In summary mode, a DataSelectAltViewPropertyHolder carries only the
 * type and that email.
 */
package app.action.mapper;

import app.incident.model.Incident;
import app.incident.model.TestimonyInput;
import app.session.store.FormContext;
import app.session.store.InputMap;
import app.session.store.UserInput;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import app.widget.data.select.DataSelectAltViewPropertyHolder;
import app.widget.data.select.DataSelectViewPropertyHolder;

import java.util.List;

public class DataSelectMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        Object mObject = null;

        // The step's own stored data decides the branch below. A missing UserInput leaves mObject
        // null.
        if (input.getInputMap().get(model.getKey()) != null) {
            mObject = input.getInputMap().get(model.getKey()).getData();
        }

        if (!inSummary) {
            DataSelectViewPropertyHolder result = new DataSelectViewPropertyHolder();

            result.setVehicles(model.isVehicles());
            result.setPeople(model.isPeople());
            result.setWitnessFlag(model.isWitnessFlag());
            result.setEvent(model.isEvent());
            result.setOwner(model.isOwner());

            // Type
            result.setType(model.getType());

            if (mObject == null) {
                // No data for this step: take the vehicles of the latest incident of kind 5
                InputMap inputMap = input.getInputMap();
                List<Integer> mKeysList = inputMap.getKeys();
                // The keys are scanned from the end of getKeys() backwards, and the loop breaks on
                // the first kind-5 Incident. For keys [3, 7, 9] where 3 and 9 both hold kind-5
                // incidents, the vehicles come from key 9. If there is no match, the vehicle list
                // is left unset.
                for (int i = (mKeysList.size() - 1); i >= 0; i--) {
                    int mKey = mKeysList.get(i);
                    UserInput userInput = inputMap.get(mKey);
                    Object data = userInput.getData();
                    if ((userInput != null) && (data != null) && (data instanceof Incident)) {
                        Incident mIncident = (Incident) data;
                        int kind = mIncident.getKind();
                        if (5 == kind) {
                            // The vehicle list is derived from that incident's parties by
                            // TestimonyInput.Vehicle.VehicleFactory.
                            result.setVehicleList(TestimonyInput.Vehicle.VehicleFactory.vehiclesFromParties(mIncident.getParties()));
                            break;
                        }
                    }
                }
            } else {
                // When this step already has data, only an Incident of kind 4 contributes, and
                // only its email. The vehicle list is not set in this branch.
                if ((mObject != null) && (mObject instanceof Incident)) {
                    Incident mIncident = (Incident) mObject;
                    int kind = mIncident.getKind();
                    if (4 == kind) {
                        result.setEmail(mIncident.getEmail());
                    }
                }
            }
            parentResult.setContent(result);
        } else {
            // The summary holder gets no model flags and no vehicle list. It shows only the type
            // and, for a stored kind-4 Incident, the email.
            DataSelectAltViewPropertyHolder result = new DataSelectAltViewPropertyHolder();

            // Type
            result.setType(model.getType());

            if ((mObject != null) && (mObject instanceof Incident)) {
                Incident mIncident = (Incident) mObject;
                int kind = mIncident.getKind();
                if (4 == kind) {
                    result.setEmail(mIncident.getEmail());
                }
            }

            parentResult.setContent(result);
        }

        return parentResult;
    }
}
