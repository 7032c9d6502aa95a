/*
 * Turns the incident's parties into InsuredVehicle entries, skipping null parties and parties with
 * no make, model or plate.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.model.InsuredVehicle;

import app.incident.model.Incident;
import app.incident.model.Party;
import app.session.store.FormContext;

import java.util.ArrayList;
import java.util.List;

final class PhoneListMapper {

    /**
     * Returns null when an input is null, when there are no parties, or when every party is
     * skipped. It never returns an empty list.
     */
    public static List<InsuredVehicle> mapPhones(final FormContext formContext, final Incident incidentData) {
        if (null == formContext || null == incidentData)
            return null;

        List<Party> parties = incidentData.getParties();

        if (null == parties || parties.size() <= 0)
            return null;


        List<InsuredVehicle> insuredVehicles = new ArrayList<>();
        // order advances only for kept entries, so the numbering has no gaps. With parties [A,
        // null, B], A gets 0 and B gets 1.
        int order = 0;

        for (Party party : parties) {
            if (null == party)
                continue;

            boolean hasData = !(
                    TextUtils.isEmpty(party.getMake())
                            && TextUtils.isEmpty(party.getModel())
                            && TextUtils.isEmpty(party.getPlate())
            );

            if (!hasData)
                continue;

            InsuredVehicle insuredVehicle = new InsuredVehicle();

            // The party's boolean coverage is encoded as 1 or 0.
            insuredVehicle.setCoverage(party.isCoverage() ? 1 : 0);

            insuredVehicle.setMake(party.getMake());
            insuredVehicle.setModel(party.getModel());
            insuredVehicle.setPlate(party.getPlate());
            insuredVehicle.setOrder(order++);

            insuredVehicles.add(insuredVehicle);
        }


        return insuredVehicles.isEmpty() ? null : insuredVehicles;
    }
}
