/*
 * Turns a use case of the workflow into a state whose view is picked by the use case's type
 * through the context's item resolver. The resolved view holder becomes the context's store on
 * enter and update, and the store is cleared on exit. Each override does its own work first and
 * then calls the NavigableState method, which saves the input map and follows the input's index
 * forward or back.
 */
package app.workflow.state;

import android.util.Log;

import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.InputResolver;
import app.session.store.UserInput;

import com.zennevia.extmodule_network_aznow.model.Usecase;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class UsecaseState extends NavigableState<Usecase> {
    private static final String TAG = "UsecaseState";

    public UsecaseState(int key, Usecase item) {
        super(key, item);
    }

    /**
     * Without a resolver for the type, only a warning is logged and the context's store keeps its
     * value.
     */
    private void updateView(FormContext context) {
        Log.d(TAG, "updateSharedElement in UsecaseState State with key ... " + getKey());
        // build the actual view
        Usecase mappedItem = getValue();
        if (context != null) {
            // get the view
            InputResolver mapper = context.createItemResolver(mappedItem.getType());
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
        Usecase step = getValue();
        return step.getType();
    }

    @Override
    public void onEnter(FormContext context) {
        Log.d(TAG, "Entering in UsecaseState with key ... " + getKey());
        // if there's no user input yet, set a default one
        UserInput input = context.getInput(getKey());
        // Only a missing input gets the negative default with an empty incident, so an answer
        // already given for this key survives re-entry.
        if (input == null) {
            input = AnswerItem.createNegative(Incident.createEmpty());
            context.setInput(getKey(), input);
        }
        updateView(context);
        super.onEnter(context);
    }

    @Override
    public void onExit(FormContext context) {
        Log.d(TAG, "Exit from UsecaseState with key ... " + getKey());
        // Clearing first means the store no longer holds this use case's view once the state is
        // left.
        context.setStore(null);
        super.onExit(context);
    }

    @Override
    public void onUpdate(FormContext context) {
        Log.d(TAG, "Updating UsecaseState with key ... " + getKey());
        // updateView runs before navigation, so even an update that moves the workflow on first
        // rebuilds this use case's view.
        updateView(context);
        super.onUpdate(context);
    }
}
