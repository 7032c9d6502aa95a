/*
 * Converts incident data into a Location2, or returns null when either input is null. Address and
 * coordinates are always copied. The date, notes and phone are added only when the incident's
 * matching flag is set.
 */
package cra.sysdata.com.craapp.assistance.request;

import cra.sysdata.com.craapp.utils.DateUtils;

import com.zennevia.extmodule_network_aznow.model.Location2;

import app.incident.model.Incident;
import app.session.store.FormContext;

import java.util.Date;

final class DetailEntryMapper {

    public static Location2 mapDetails(final FormContext formContext, final Incident incidentData) {
        if (null == formContext || null == incidentData)
            return null;

        Location2 location = new Location2();

        //address, latitude & longitude sempre impostati
        location.setAddress(incidentData.getAddress());
        location.setLatitude(incidentData.getLatitude());
        location.setLongitude(incidentData.getLongitude());

        // The timestamp is read as epoch milliseconds through new Date(long), then formatted by
        // DateUtils, and only for published incidents.
        if (incidentData.isPublished()) {
            location.setDate(DateUtils.formatTimestamp(new Date(incidentData.getTimestamp())));
        }

        // The category goes into notes only for archived incidents. The phone below is set only
        // for verified ones.
        if (incidentData.isArchived()) {
            location.setNotes(incidentData.getCategory());
        }

        if (incidentData.isVerified()) {
            location.setPhoneNumber(incidentData.getPhone());
        }

        return location;
    }
}
