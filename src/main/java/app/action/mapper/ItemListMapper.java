/*
 * Maps a question step into a list page backed by a QuestionNormalViewPropertyHolder. It starts
 * from the ActionMapper frame, then adds the title, intro text, question and the model's help
 * question text. It also turns each answer into an AnswerItem, checking the one that equals the
 * answer resolved from the user's stored input.
 */
package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion.Answer;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionNormalViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.ArrayList;
import java.util.List;

public class ItemListMapper extends ActionMapper {

    @Override
    public ViewProperties map(FormContext input, HelpQuestion model, boolean inSummary) {

        ViewProperties parentResult = super.map(input, model, inSummary);

        QuestionNormalViewPropertyHolder result = new QuestionNormalViewPropertyHolder();

        result.setTitleUseCase(model.getUsecaseTitle());
        result.setTextBegin(model.getHelpTextBegin());
        result.setQuestion(model.getQuestion());
        // This holder also receives the help-question text, which the other question holders in
        // this package are not given.
        result.setQuestionText(model.getHelpQuestion());

        // The selection stays null until a UserInput exists for the question key. When one exists,
        // it is resolved against the model and cast to Answer.
        Answer selectedAnswer = null;
        if (input.getInputMap().get(model.getKey()) != null) {
            selectedAnswer = (Answer) input.getInputMap().get(model.getKey()).resolve(model);
        }

        List<Answer> answers = model.getAnswers();
        // No answers, or a null list, means setAnswers is never called.
        if ((answers != null) && (!answers.isEmpty())) {
            int size = answers.size();
            List<AnswerItem> answersList = new ArrayList<AnswerItem>(size);
            for (int i = 0; i < size; i++) {
                Answer answer = answers.get(i);
                AnswerItem item = new AnswerItem();
                item.setTo(answer.getTo());
                item.setOrd((int) answer.getOrder());
                item.setText(answer.getText());
                // An item is checked when it equals the resolved selection. With nothing stored,
                // the usual equals contract leaves every item unchecked.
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
