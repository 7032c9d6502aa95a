/*
 * Builds an AwpRequest from three sources: the session model, the bundle passed to the assistance
 * flow, and the form data held as the model's location data. The bundle and each object taken from
 * the model are null-checked, so a missing bundle, form, identity, auth info or module only leaves
 * the matching fields at their defaults. Coordinates use the same -99999 fallback and are nulled
 * together when either one is missing. An empty address becomes a localized placeholder before the
 * request is filled.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.AwpRequest;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.models.NotificationInfo;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.NumberUtils;

import it.allianz.mycare.R;

import java.math.BigDecimal;
import java.util.Date;

import app.session.store.FormContext;

/**
 * Semplice costruttore per AwpRequest
 */
public class AwpRequestBuilder {

    /**
     * model itself must be non-null, since it is dereferenced immediately.
     */
    public static AwpRequest buildAwpRequest(final AppData model, final Bundle initData) {

        FormContext locationData = model.getLocationData();

        //region estrai i dati per la richiesta
        String partyId = model.getSerialNumber();

        String eventId = null;
        String phoneNumber = null;
        // Starts at the same -99999 fallback the bundle lookup uses. With a null bundle, the
        // coordinate check below therefore still ends with both values null.
        Double latitude = -99999d;
        Double longitude = -99999d;
        String address = null;

        String eventDate = DateUtils.createFormat("yyyyMMdd").format(new Date());

        if (null != initData) {
            eventId = initData.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga");
            phoneNumber = initData.getString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber");
            latitude = initData.getDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", -99999);
            longitude = initData.getDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", -99999);
            address = initData.getString("CallWFActAssistanceServiceUC.Bundle.Address");
        }

        String customerFirstName = null;
        String customerLastName = null;
        long contractNumber = 0;
        String notes = null;

        // chiavi numeriche dei campi del form
        if (null != locationData) {
            // Form values are read by numeric field key. Key 11 falls back to 0 when unset, so the
            // contract number is then sent as the string "0".
            customerFirstName = locationData.getValue(5, String.class);
            customerLastName = locationData.getValue(6, String.class);
            contractNumber = locationData.getValueOr(11, Long.class, Long.valueOf(0)).longValue();
            notes = locationData.getValue(29, String.class);
        }

        String contactName = null;

        UserIdentity userIdentity = model.getContextInfo();

        if (null != userIdentity) {
            contactName = AddressUtils.joinNames(userIdentity.getFirstName(), userIdentity.getLastName());
        }

        String usecase = null;
        String vehicleNpc = null;

        NotificationInfo authInfo = model.getAuthInfo();
        if (null != authInfo) {
            usecase = authInfo.getSendId();
            vehicleNpc = authInfo.getMessageExtended();
        }

        ModuleObject module = model.getCurrentModule();
        String moduleNumber = null;
        if(null != module)
            moduleNumber = module.getModuleId();
        //endregion

        //region controlli
        if (TextUtils.isEmpty(vehicleNpc) || TextUtils.isEmpty(partyId)) {
        } else if (!vehicleNpc.equals(partyId)) {
        }

        //address e' non null
        if (TextUtils.isEmpty(address))
            address = MainApplication.getInstance().getString(R.string.usecase_aga_service_no_address);

        if (NumberUtils.isApproxEqualDouble(latitude, -99999.0) || NumberUtils.isApproxEqualDouble(longitude, -99999.0)) {
            latitude = null;
            longitude = null;
        }
        //endregion

        AwpRequest request = new AwpRequest();

        request.setEventId(eventId);
        request.setEventDate(eventDate);
        request.setContactName(contactName);
        request.setContactPhone(phoneNumber);

        //impostazione di latitude e longitude
        request.setLatitude(null != latitude ? BigDecimal.valueOf(latitude) : null);
        // As with latitude, the coordinate becomes a BigDecimal only when non-null.
        // BigDecimal.valueOf(double) builds it from the double's canonical string form.
        request.setLongitude(null != longitude ? BigDecimal.valueOf(longitude) : null);

        request.setAddress(address);

        request.setUsecase(usecase);

        request.setPartyId(partyId);
        // Always a decimal string, never null, because contractNumber is a primitive long.
        request.setContractNumber(String.valueOf(contractNumber));

        request.setCustomerFirstName(customerFirstName);
        request.setCustomerLastName(customerLastName);

        request.setModuleNumber(moduleNumber);

        // The customer address is always sent as an empty string, separate from the event address
        // set above.
        request.setCustomerAddress("");

        request.setNotes(notes);

        // Mail is always flagged as not expected.
        request.setMailExpected(Boolean.FALSE);

        return request;
    }

}
