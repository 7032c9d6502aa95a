package app.workflow.state;

import android.util.Log;

import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.FormItem;
import app.session.store.InputResolver;
import app.session.store.UserInput;

import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

/**
 * This state is intended as an item question that may require to be answered.
 */
public class QuestionState extends NavigableState<HelpQuestion> {
    public static final String TAG = "QuestionState";

    public QuestionState(int key, HelpQuestion item) {
        super(key, item);
    }

    /**
     * Like the other states, but resolves the view with the field resolver for the question's
     * type.
     */
    private void updateView(FormContext context) {
        Log.d(TAG, "updateSharedElement in QuestionState with key ... " + getKey());
        // build the actual view
        HelpQuestion mappedItem = getValue();
        if (context != null) {
            // get the view
            InputResolver mapper = context.createFieldResolver(mappedItem.getType());
            if (mapper != null) {
                // create view
                ViewProperties result = (ViewProperties) mapper.map(context, mappedItem, false);
                context.setStore(result);
            } else {
                Log.w(TAG, "View of type " + mappedItem.getType() + " not implemented!");
            }
        }
    }

    @Override
    public String getLabel() {
        // the mapped item's type is the label
        HelpQuestion step = getValue();
        return step.getType();
    }

    @Override
    public void onEnter(FormContext context) {
        Log.d(TAG, "Entering QuestionState with key ... " + getKey());
        // if there's no user input yet, set a default one
        UserInput input = context.getInput(getKey());
        if (input == null) {
            input = AnswerItem.createNegative(Incident.createEmpty());
            context.setInput(getKey(), input);
        }
        updateView(context);
        super.onEnter(context);
    }

    @Override
    public void onExit(FormContext context) {
        Log.d(TAG, "Exit from QuestionState with key ... " + getKey());
        context.setStore(null);
        super.onExit(context);
    }

    /**
     * The view is rebuilt first in every case. Index 99 jumps to the node keyed by the resolved
     * answer's target and, unlike super.onUpdate, does not save the input map. An unresolved
     * answer is only logged. Every other index goes through NavigableState.onUpdate.
     */
    @Override
    public void onUpdate(FormContext context) {
        // update the view
        updateView(context);
        UserInput input = context.getInput(getKey());
        if (input != null) {
            // index 99: the chosen answer tells the next node
            if (input.getIndex() == 99) {
                Log.d(TAG, "Updating QuestionState with key ... " + getKey());
                // Retrieve input & check if some user answer is present.
                UserInput ans = context.getInput(getKey());
                if (ans != null && ans.getIndex() == 99) {
                    HelpQuestion mappedItem = getValue();
                    // A non-null result of another type throws ClassCastException.
                    HelpQuestion.Answer answer = (HelpQuestion.Answer) ans.resolve(mappedItem);
                    if (answer != null) {
                        FormItem node = context.getWorkflow().getStep(answer.getTo());
                        context.getWorkflow().setCurrent(node);
                    } else {
                        Log.e(TAG, "Can't find the answer for question : "
                                + mappedItem.getKey() + ", fsm don't change state!");
                    }
                }
            } else {
                // otherwise navigate by the input index
                super.onUpdate(context);
            }
        }
    }
}
