package cra.sysdata.com.craapp.assistance.request;

import com.zennevia.extmodule_network_aznow.model.Node;
import com.zennevia.extmodule_network_aznow.model.WizardStep;

import app.session.store.FormContext;
import app.session.store.FormItem;

final class ProcedureStepMapper {

    /**
     * Returns null when formContext or the item for formKey is missing. Key and label are always
     * set. Id and title are set only when the value is a WizardStep.
     */
    public static Node mapProcedureStep(final FormContext formContext, final int formKey) {
        if(null == formContext)
            return null;

        FormItem formItem = formContext.getDataSource().getField(formKey);

        if(null == formItem)
            return null;

        Node node = new Node();

        node.setKey(formItem.getKey());
        node.setType(formItem.getLabel());

        Object valueObj = formItem.getValue();

        //il valore deve essere della classe giusta per creare il result
        //inoltre, il result viene compilato solo se e solo se l'input
        //e incluso nel summary, oppure e' un FOTO (cfr.: ACT_CHOOSE_PHOTO_ONLY), oppure entrambe
        boolean inSummary = false;
        boolean isActChoosePhoto = false;

        // A null or non-WizardStep value leaves both flags false, so the node is returned without
        // user inputs.
        if(null != valueObj) {
            if(valueObj instanceof WizardStep) {
                WizardStep stepValue = (WizardStep)valueObj;

                node.setId(stepValue.getItemId());
                node.setTitle(stepValue.getSummaryTitle());

                inSummary = stepValue.isInSummary();
                // Both photo type names are matched ignoring case.
                isActChoosePhoto = "ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(stepValue.getType())
                        || "ACT_CHOOSE_PHOTO".equalsIgnoreCase(stepValue.getType());
            }
        }

        // ProcedureEntryBuilder skips nodes whose user inputs are null, so returning here leaves
        // the step out of the claim.
        if(!inSummary && !isActChoosePhoto) {
            return node;
        }

        //imposta il result
        node.setUserInputs(ResponseMapper.mapToResult(formContext, formKey));

        return node;
    }
}
