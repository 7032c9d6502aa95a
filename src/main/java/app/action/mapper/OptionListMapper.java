/*
 * Maps a question step into an option-list page using a QuestionAltViewPropertyHolder. It starts
 * from the ActionMapper frame and adds the title, intro text and question. It then converts each
 * model answer into an AnswerItem, marking as checked the one that equals the answer resolved from
 * the user's stored input.
 */
package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion.Answer;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionAltViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.List;

public class OptionListMapper extends ActionMapper {

    @Override
    public ViewProperties map(FormContext input, HelpQuestion model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        // With no UserInput under the question key the selection is null. Otherwise the stored
        // input is resolved against the model and cast to Answer.
        Answer selectedAnswer = input.getInputMap().get(model.getKey()) == null ? null
                : (Answer) input.getInputMap().get(model.getKey()).resolve(model);

        // The fields set here match those of ChoiceListMapper, but the alternate holder type is
        // used.
        QuestionAltViewPropertyHolder result = new QuestionAltViewPropertyHolder();

        result.setTitleUseCase(model.getUsecaseTitle());
        result.setTextBegin(model.getHelpTextBegin());
        result.setQuestion(model.getQuestion());

        List<Answer> answers = model.getAnswers();
        // When the model has no answers, or the list is null, the holder's answers are never set.
        if ((answers != null) && (!answers.isEmpty())) {
            int size = answers.size();
            List<AnswerItem> answersList = new ArrayList<AnswerItem>(size);
            for (int i = 0; i < size; i++) {
                Answer answer = answers.get(i);
                AnswerItem item = new AnswerItem();
                item.setTo(answer.getTo());
                item.setOrd((int) answer.getOrder());
                item.setText(answer.getText());
                // With a null selection, the usual equals contract leaves every item unchecked. If
                // more than one answer equals the selection, each of them is checked.
                item.setChecked(answer.equals(selectedAnswer));
                answersList.add(item);
            }
            result.setAnswers(answersList);
        }

        // Type
        result.setType(model.getType());

        parentResult.setContent(result);

        return parentResult;
    }
}
