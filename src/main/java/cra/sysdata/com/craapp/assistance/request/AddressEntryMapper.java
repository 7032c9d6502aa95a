/*
 * Copies five non-empty incident text fields onto a DamageReport, each to a differently named
 * property. When either input is null, or all five fields are empty, it returns a report with
 * nothing set.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.model.DamageReport;

import app.incident.model.Incident;
import app.session.store.FormContext;

final class AddressEntryMapper {

    /**
     * Never returns null: every early exit gives a fresh, unpopulated DamageReport. The form
     * context is null-checked but never read.
     */
    public static DamageReport mapAddress(final FormContext formContext, final Incident incidentData) {
        DamageReport damageReport = new DamageReport();

        if(null == formContext || null == incidentData)
            return damageReport;

        // True when at least one of the five fields is non-empty. For example, if only the mobile
        // number is set, this is true and the report carries just that value as its policy number.
        boolean hasData = !(
                TextUtils.isEmpty(incidentData.getStreet())
                        && TextUtils.isEmpty(incidentData.getCity())
                        && TextUtils.isEmpty(incidentData.getCountry())
                        && TextUtils.isEmpty(incidentData.getZone())
                        && TextUtils.isEmpty(incidentData.getMobile())
        );

        if (!hasData)
            return damageReport;

        damageReport = new DamageReport();

        // Each copy is guarded, so an empty or null field leaves the report's property unset.
        // Street goes to authorities, city to circumstances, country to injuries, zone to material
        // damages and mobile to policy number.
        if (!TextUtils.isEmpty(incidentData.getStreet()))
            damageReport.setAuthorities(incidentData.getStreet());

        if (!TextUtils.isEmpty(incidentData.getCity()))
            damageReport.setCircumstances(incidentData.getCity());

        if (!TextUtils.isEmpty(incidentData.getCountry()))
            damageReport.setInjuries(incidentData.getCountry());

        if (!TextUtils.isEmpty(incidentData.getZone()))
            damageReport.setMaterialDamages(incidentData.getZone());

        if (!TextUtils.isEmpty(incidentData.getMobile()))
            damageReport.setPolicyNumber(incidentData.getMobile());

        return damageReport;
    }
}
