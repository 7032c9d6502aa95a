/*
 * Assembles the EventDetail sent to the AGA assistance service from three sources: the session
 * model, the NotificationInfo it holds, and values carried in the assistance bundle. Policy,
 * agency, company and product codes come from the NotificationInfo and its PolicyItem. The contact
 * name comes from the logged-in user. The event id, phone, coordinates and address come from fixed
 * bundle keys. Comparing two NPC values decides the user type. An empty address is replaced with a
 * localized placeholder, and missing coordinates are sent as null.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.api.message.payload.registration.EventDetail;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.NotificationInfo;
import cra.sysdata.com.craapp.models.PolicyItem;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.NumberUtils;

import it.allianz.mycare.R;

import java.util.Date;

/**
 * Semplice costruttore di EventDetail per le richieste al servizio AGA
 */
public class AgaRequestBuilder {

    /**
     * Builds the AGA EventDetail from the session model and the assistance bundle. initData and
     * model.getContextInfo() must be non-null, since both are dereferenced without a check.
     */
    public static EventDetail buildAgaRequest(final AppData model, final Bundle initData) {
        model.getUserId();
        String npc = model.getSerialNumber();

        // Defaults used when authInfo or its PolicyItem is absent: 0 for numeric codes and null
        // for strings. These defaults are sent unchanged in the EventDetail.
        long policyNumber = 0;
        long agencyCode = 0;
        long companyCode = 0;
        String idAmbito = null;
        long keyEa = 0;
        String sendId = null;
        String authorityNpc = null;
        long productCode = 0;
        String ramoCode = null;
        String detailType = null;

        NotificationInfo authInfo = model.getAuthInfo();
        if (authInfo != null) {
            policyNumber = authInfo.getId();
            agencyCode = authInfo.getTimestamp();
            companyCode = authInfo.getSequence();
            idAmbito = authInfo.getUsername();
            sendId = authInfo.getSendId();
            authorityNpc = authInfo.getMessageExtended();

            PolicyItem policyItem = authInfo.getBehaviour();
            if (policyItem != null) {
                productCode = policyItem.getEffectiveDate();
                ramoCode = policyItem.getRamoCode();
                detailType = policyItem.getPolicyStatus();
                keyEa = policyItem.getKeyEa();
            }
        }

        // The event date is the current day, formatted as year, month and day with no separators.
        String eventDate = DateUtils.createFormat("yyyyMMdd").format(new Date());

        String contactName = AddressUtils.joinNames(model.getContextInfo().getFirstName(), model.getContextInfo().getLastName());
        //Il contatto sarà quello dell'utente loggato

        String eventId = initData.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga");
        String phoneNumber = initData.getString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber");

        // -99999 is the fallback when a coordinate key is absent from the bundle. The check below
        // turns it into null.
        Double latitude = initData.getDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", -99999);
        Double longitude = initData.getDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", -99999);
        String address = initData.getString("CallWFActAssistanceServiceUC.Bundle.Address");

        // SLAVE only when both NPC values are non-empty and differ. If either is empty, or they
        // are equal, the user is MASTER.
        String typeUser;
        if (!TextUtils.isEmpty(authorityNpc)
                && !TextUtils.isEmpty(npc)
                && !authorityNpc.equals(npc))
            typeUser = "SLAVE";
        else
            typeUser = "MASTER";

        //address e' non null
        if (TextUtils.isEmpty(address))
            address = MainApplication.getInstance().getString(R.string.usecase_aga_service_no_address);

        // If either coordinate still holds the fallback, both are cleared, so a half position is
        // never sent. For example, latitude 45.1 with no longitude in the bundle sends both as
        // null.
        if (NumberUtils.isApproxEqualDouble(latitude, -99999.0) || NumberUtils.isApproxEqualDouble(longitude, -99999.0)) {
            latitude = null;
            longitude = null;
        }

        EventDetail eventDetail = new EventDetail();

        eventDetail.setUserType(typeUser);
        eventDetail.setNpc(npc);
        eventDetail.setCompanyCode(companyCode);
        eventDetail.setPolicyNumber(policyNumber);
        eventDetail.setAgencyCode(agencyCode);
        eventDetail.setIdAmbito(idAmbito);

        eventDetail.setEventId(eventId);
        eventDetail.setEventDate(eventDate);
        eventDetail.setContactName(contactName);
        eventDetail.setContactPhone(phoneNumber);

        eventDetail.setLatitude(latitude);
        eventDetail.setLongitude(longitude);
        eventDetail.setAddress(address);

        // The authentication sendId is sent as the use case, and the PolicyItem's effective date
        // as the product code.
        eventDetail.setUseCase(sendId);
        eventDetail.setProductCode(productCode);
        eventDetail.setRamoCode(ramoCode);
        eventDetail.setDetailType(detailType);
        eventDetail.setKeyEa(keyEa);

        return eventDetail;
    }
}
