/*
 * Maps a detail step to a checklist page. It takes the BaseMapper frame and sets as its content a
 * ChecklistViewPropertyHolder holding the step's begin text, item texts, end text and type.
 */
package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.ChecklistViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class SimpleValueMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        ChecklistViewPropertyHolder result = new ChecklistViewPropertyHolder();

        result.setTextBegin(model.getBeginText());
        // The model's list of texts is passed through as the checklist items.
        result.setItems(model.getTexts());
        result.setTextEnd(model.getEndText());
        result.setType(model.getType());

        parentResult.setContent(result);
        return parentResult;
    }
}
