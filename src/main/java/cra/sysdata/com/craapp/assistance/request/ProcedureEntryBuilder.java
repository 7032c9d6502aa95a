/*
 * Builds the Claim pushed for a report procedure from a FormContext. Personal, policy and use-case
 * fields are read by numeric form keys. Each key of the form's input map is then turned into a
 * Node by ProcedureStepMapper, and only nodes carrying user inputs are kept. A photo-type node
 * with at least one attachment sets the claim's attachment flag. Finally, a non-empty extra phone
 * value replaces the phone read earlier.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.model.Attachment;
import com.zennevia.extmodule_network_aznow.model.Claim;
import com.zennevia.extmodule_network_aznow.model.Node;

import cra.sysdata.com.craapp.utils.DateUtils;

import app.session.store.FormContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Semplice costruttore di Claim per il push del procedimento di denuncia
 */
public final class ProcedureEntryBuilder {

    /**
     * Crea un Claim a partire dai dati del procedimento di denuncia
     * @param formData Dati del procedimento di denuncia
     */
    public static Claim buildProcedureEntry(final FormContext formData) {
        // Stays null when formData is null, so callers get null rather than an empty claim.
        Claim claim = null;

        if(null != formData) {
            claim = new Claim();

            // chiavi numeriche dei campi del form
            String userEmail = formData.getValue(4, String.class);
            String name = formData.getValue(5, String.class);
            String surname = formData.getValue(6, String.class);
            String fiscalCode = formData.getValue(7, String.class);
            String phoneNumber = formData.getValue(8, String.class);
            String loginNpc = formData.getValue(9, String.class);
            // Policy and agency codes default to 0 when unset. The company code below defaults to
            // 10 instead.
            long policyNumber = formData.getValueOr(11, Long.class, Long.valueOf(0)).longValue();
            String npc = formData.getValue(23, String.class);
            String scope = formData.getValue(12, String.class);
            String plate = formData.getValue(13, String.class);
            long companyCode = formData.getValueOr(14, Long.class, Long.valueOf(10)).longValue();
            long agencyCode = formData.getValueOr(15, Long.class, Long.valueOf(0)).longValue();

            String policyHeading = formData.getValue(20, String.class);
            String policySubheading = formData.getValue(21, String.class);
            String usecaseValue = formData.getValue(22, String.class);

            claim.setUserEmail(userEmail);
            claim.setName(name);
            claim.setSurname(surname);
            claim.setFiscalCode(fiscalCode);
            claim.setPhoneNumber(phoneNumber);
            claim.setNpc(npc);
            claim.setLoginNpc(loginNpc);
            claim.setPolicyNumber(policyNumber);
            claim.setScope(scope);
            claim.setPlate(plate);
            claim.setCompanyCode(companyCode);
            claim.setAgencyCode(agencyCode);
            claim.setPolicyHeading(policyHeading);
            claim.setPolicySubheading(policySubheading);
            claim.setUsecaseValue(usecaseValue);

            // Mapping dei risultati delle step del procedimento di denuncia - soltanto quelli con risultato
            List<Node> nodes = new ArrayList<>();
            int order = 0;
            boolean photoNodeHasAttachments = false;

            // Keys are visited in the order getKeys returns them, and that order fixes each kept
            // node's order value.
            for (int key : (List<Integer>) formData.getInputMap().getKeys()) {
                Node node = ProcedureStepMapper.mapProcedureStep(formData, key);

                // ProcedureStepMapper sets user inputs only for steps that are in the summary or
                // are photo steps. All other nodes are dropped here.
                if (null == node || null == node.getUserInputs())
                    continue;

                // Numbering advances only for kept nodes, giving 0, 1, 2 and so on with no gaps.
                node.setOrder(order++);
                nodes.add(node);

                //if node è una foto, allora riempi hasAttachments con node.getUserInputs().getAttachments(), altrimenti no

                boolean isActChoosePhotoOrOnly =
                        "ACT_CHOOSE_PHOTO".equalsIgnoreCase(node.getType())
                        || "ACT_CHOOSE_PHOTO_ONLY".equals(node.getType());

                // Only photo nodes can set the attachment flag. The type test ignores case for
                // ACT_CHOOSE_PHOTO but not for ACT_CHOOSE_PHOTO_ONLY.
                if (!isActChoosePhotoOrOnly)
                    continue;

                List<Attachment> attachments = (null != node.getUserInputs() ?
                    node.getUserInputs().getAttachments()
                    : null
                );

                boolean hasAtLeastOneAttachment = (null != attachments && !attachments.isEmpty());
                // Once any photo node has an attachment, the flag stays true. For example, photo
                // nodes with 0 and then 2 attachments give hasAttachments 1.
                photoNodeHasAttachments = photoNodeHasAttachments || hasAtLeastOneAttachment;
            }

            // The claim date is the build time, formatted by DateUtils.formatTimestamp.
            String date = DateUtils.formatTimestamp(new Date());
            int hasAttachments = photoNodeHasAttachments ? 1 : 0;

            claim.setDate(date);
            claim.setHasAttachments(hasAttachments);
            claim.setNodes(nodes);

            //Sovrascrittura del phone number, se presente
            String extraPhone = formData.getValue(24, String.class);
            // Runs after the earlier phone setter, so a non-empty value from key 24 wins. An empty
            // or missing value keeps the phone from key 8.
            if(!TextUtils.isEmpty(extraPhone))
                claim.setPhoneNumber(extraPhone);
        }

        return claim;
    }
}
