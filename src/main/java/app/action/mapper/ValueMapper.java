package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.GuaranteeCheckViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.workflow.viewholder.ViewPropertyHolder;

public class ValueMapper extends BaseMapper {

    @Override
    public ViewPropertyHolder map(FormContext input, DetailStep model, boolean alt) {

        ViewPropertyHolder parentResult = super.map(input, model, alt);
        GuaranteeCheckViewPropertyHolder result = new GuaranteeCheckViewPropertyHolder();

        result.setTextBegin(model.getBeginText());
        result.setItems(model.getTexts());
        result.setTextEnd(model.getEndText());
        result.setType(model.getType());

        parentResult.setContent(result);
        return parentResult;
    }
}
