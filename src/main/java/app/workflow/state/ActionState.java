/*
 * Turns an action step of the workflow into a state whose page is picked by the step's type
 * through the context's page resolver. The resulting view holder becomes the context's store on
 * enter and update, and the store is cleared on exit. Saving the input map and moving to other
 * nodes are left to NavigableState, whose method each override calls last.
 */
package app.workflow.state;

import android.util.Log;

import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.InputResolver;
import app.session.store.UserInput;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

/**
 * State of an action step of the workflow.
 */
public class ActionState extends NavigableState<DetailStep> {
    public static final String TAG = "ActionState";

    public ActionState(int key, DetailStep value) {
        super(key, value);
    }

    /**
     * Without a resolver for the type, only a warning is logged and the context's store keeps
     * whatever it held.
     */
    private void updateView(FormContext context) {
        Log.d(TAG, "updateSharedElement in QuestionState with key ... " + getKey());
        // get state's mapped item (model)
        DetailStep item = getValue();
        if (context != null) {
            // get the mapper
            InputResolver resolver = context.createPageResolver(item.getType());
            if (resolver != null) {
                // inflate the layout
                ViewProperties holder = (ViewProperties) resolver.map(context, item, false);
                context.setStore(holder);
            } else {
                Log.w(TAG, "mapper of type " + item.getType() + " has no implementation");
            }
        }
    }

    @Override
    public String getLabel() {
        // the mapped item's type is the label
        DetailStep step = getValue();
        return step.getType();
    }

    @Override
    public void onEnter(FormContext context) {
        Log.d(TAG, "Entering in ActionState with key ... " + getKey());
        // if there's no user input yet, set a default one
        UserInput input = context.getInput(getKey());
        // An input saved earlier for this key is kept, so coming back to the step keeps its
        // answer; only a missing one gets the negative default with an empty incident.
        if (input == null) {
            input = AnswerItem.createNegative(Incident.createEmpty());
            context.setInput(getKey(), input);
        }
        updateView(context);
        super.onEnter(context);
    }

    @Override
    public void onExit(FormContext context) {
        Log.d(TAG, "Exit from ActionState with key ... " + getKey());
        // The store is cleared before the base onExit, which may drop this key's back-going
        // AutoSkipState input.
        context.setStore(null);
        super.onExit(context);
    }

    @Override
    public void onUpdate(FormContext context) {
        Log.d(TAG, "Updating ActionState with key ... " + getKey());
        // The view is rebuilt before the base onUpdate, which may then move the workflow forward
        // or back by the input's index.
        updateView(context);
        super.onUpdate(context);
    }

}
