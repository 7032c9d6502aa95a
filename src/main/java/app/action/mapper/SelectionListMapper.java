/*
 * Builds a question view from a help question, listing its answers and marking the one the user
 * picked. The stored input for the action key is resolved against the question to get the selected
 * answer. Each answer becomes an AnswerItem with its target, order, text, value and checked state.
 * The holder, also carrying the use-case title, begin text and question, is added to what the
 * ActionMapper superclass returns.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionSimpleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.List;

public class SelectionListMapper extends ActionMapper {
    @Override
    public ViewProperties map(FormContext formContext, HelpQuestion action, boolean inSummary) {
        final ViewProperties vp = super.map(formContext,action,inSummary);
        // The stored input is resolved against the action and cast to Answer. Any other type
        // throws ClassCastException.
        HelpQuestion.Answer selected = formContext.getInputMap().get(action.getKey()) == null ? null
                : (HelpQuestion.Answer) formContext.getInputMap().get(action.getKey()).resolve(action);
        QuestionSimpleViewPropertyHolder holder = new QuestionSimpleViewPropertyHolder();
        holder.setTitleUseCase(action.getTitleUseCase());
        holder.setTextBegin(action.getHelpTextBegin());
        holder.setQuestion(action.getQuestion());
        List<HelpQuestion.Answer> answers = action.getAnswers();
        // A null or empty answer list leaves the holder's answers unset rather than set to an
        // empty list.
        if (answers != null && !answers.isEmpty()) {
            final int size = answers.size();
            // Items keep the order of the answer list, one item per answer.
            final List<AnswerItem> list = new ArrayList<>(size);
            HelpQuestion.Answer current;
            for (int i = 0; i < size; i++) {
                current = answers.get(i);
                AnswerItem answerItem = new AnswerItem();
                answerItem.setTo(current.getTo());
                answerItem.setOrd((int) current.getOrder());
                answerItem.setText(current.getText());
                // The selection is found with Answer.equals against the resolved answer. A null
                // selection marks no item.
                answerItem.setChecked(current.equals(selected));
                final String value = current.getValue();
                answerItem.setValue(value);
                list.add(answerItem);
            }
            holder.setAnswers(list);
        }
        // The type is set whether or not there were answers.
        holder.setType(action.getType());

        vp.addHolder(holder);

        return vp;
    }
}
