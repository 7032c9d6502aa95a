/*
 * Maps a detail step into an accordion text page. It takes the BaseMapper frame and sets as its
 * content an AccordionTextViewPropertyHolder carrying the begin text, the texts for the open and
 * closed accordion states, the end text and the step type.
 */
package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.AccordionTextViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class TimeRangeMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        AccordionTextViewPropertyHolder result = new AccordionTextViewPropertyHolder();

        // Every field is copied from the model without any checks, so null model texts reach the
        // holder unchanged.
        result.setTextBegin(model.getBeginText());
        result.setTextAccordionOpen(model.getAccordionOpenText());
        result.setTextAccordionClosed(model.getAccordionClosedText());
        result.setTextEnd(model.getEndText());
        result.setType(model.getType());

        parentResult.setContent(result);
        return parentResult;
    }
}
