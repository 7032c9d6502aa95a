/*
 * Copies the incident's location, contact, radius and coordinate fields one to one onto an
 * AgencyOfficeItem, returning null when either input is null. No value is filtered, so empty or
 * null incident values pass through as they are.
 */
package cra.sysdata.com.craapp.assistance.request;

import com.zennevia.extmodule_network_aznow.model.AgencyOfficeItem;

import app.incident.model.Incident;
import app.session.store.FormContext;

final class ReportEntryMapper {

    /**
     * The form context is only null-checked; every copied value comes from the incident.
     */
    public static AgencyOfficeItem mapReportEntry(final FormContext formContext, final Incident incidentData) {

        if(null == formContext || null == incidentData)
            return null;

        AgencyOfficeItem agencyOfficeItem = new AgencyOfficeItem();

        agencyOfficeItem.setPostalCode(incidentData.getPostalCode());
        agencyOfficeItem.setDistrict(incidentData.getDistrict());
        agencyOfficeItem.setZone(incidentData.getZone());
        agencyOfficeItem.setHeading(incidentData.getHeading());
        agencyOfficeItem.setAddress(incidentData.getAddress());
        agencyOfficeItem.setCountry(incidentData.getCountry());
        // The incident's street is stored in street2, not in a primary street field.
        agencyOfficeItem.setStreet2(incidentData.getStreet());
        agencyOfficeItem.setCity(incidentData.getCity());

        agencyOfficeItem.setPhone(incidentData.getPhone());
        agencyOfficeItem.setEmail(incidentData.getEmail());
        agencyOfficeItem.setWebsite(incidentData.getWebsite());
        agencyOfficeItem.setFax(incidentData.getFax());
        agencyOfficeItem.setEmergencyContact(incidentData.getEmergencyContact());

        // Radius and coordinates are copied without any range or fallback check, unlike the
        // request builders' coordinate handling.
        agencyOfficeItem.setRadius(incidentData.getRadius());

        agencyOfficeItem.setLatitude(incidentData.getLatitude());
        agencyOfficeItem.setLongitude(incidentData.getLongitude());

        return agencyOfficeItem;
    }
}
