package app.workflow.state;

import android.util.Log;

import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.FormItem;
import app.session.store.UserInput;
import app.session.store.WorkflowStore;
import app.workflow.graph.BaseNode;

import java.util.List;

/**
 * Base class of the workflow states: on enter, exit and update it saves the user input map and
 * moves the workflow to the next or the previous node, see {@link #onUpdate}.
 */
public abstract class NavigableState<T> extends BaseNode<T> {
    public static final String TAG = "NavigableState";

    public NavigableState(int key, T value) {
        super(key, value);
    }

    /**
     * The key is saved before any move, so a restored cursor resumes at this node even when it
     * skips straight on. Any other input type or index leaves the state where it is.
     */
    @Override
    public void onEnter(FormContext context) {
        Log.d(TAG, "enter: Saving user input map from node with key : " + getKey());
        context.getInputMap().setCurrentKey(getKey());
        context.saveInputMap();
        WorkflowStore store = context.getWorkflow();
        UserInput input = context.getInput(getKey());
        if (input != null) {
            if (input instanceof AutoSkipState) {
                AnswerItem item = (AutoSkipState) input;

                // an AutoSkipState moves on by its index: -1 goes back, 1 goes forward
                if (item.getIndex() == -1) {
                    FormItem node = previousNode(context);
                    if (node != null) {
                        Log.d(TAG, "enter: Reverting to previous state from current : ... " + store.getCurrent().getKey());
                        store.setCurrent(node);
                    } else {
                        Log.d(TAG, "enter: The state hasn't previous states, current : ... "
                                + store.getCurrent().getKey() + ", it could be the root of the graph! ");
                    }
                } else if (item.getIndex() == 1) {
                    FormItem node = nextNode(context);
                    if (node != null) {
                        Log.d(TAG, "enter: Changing state to ... " + node.getKey() + " class : " + node.getClass().getName());
                        store.setCurrent(node);
                    } else {
                        Log.d(TAG, "enter: Reached last leaf state : ... " + store.getCurrent().getKey()
                                + ", you can't go next anymore ! ");
                    }
                }
            }
        }
    }

    /**
     * An AutoSkipState going forward (index 1) is kept, so entering this node again skips forward
     * again.
     */
    @Override
    public void onExit(FormContext context) {
        // an AutoSkipState input going back is removed when the state is exited
        UserInput input = context.getInput(getKey());
        if (input != null && input instanceof AutoSkipState) {
            if (input.getIndex() == -1) {
                Log.d(TAG, "exit: Removing current user input (AutoSkip) from map, the target node key : " + getKey());
                context.removeInput(getKey());
            }
        }
    }

    /**
     * Takes only the first of getSteps when there are several, and returns null when there are
     * none.
     */
    protected FormItem nextNode(FormContext context) {
        Log.d(TAG, "Loading next states from workflow ... ");
        WorkflowStore store = context.getWorkflow();
        List<FormItem> nodes = store.getSteps();
        return (nodes == null || nodes.isEmpty()) ? null : nodes.get(0);
    }

    /**
     * The previous key saved in the input map wins. A key of 0, or one with no node, falls back to
     * the first of getHistory, and null is returned when that is empty too.
     */
    protected FormItem previousNode(FormContext context) {
        Log.d(TAG, "Attempting to load previous states from user input history ... ");
        FormItem dst = null;
        int histKey = context.getInputMap().getPreviousKey();
        if (histKey != 0) {
            dst = context.getDataSource().getField(histKey);
        }
        if (dst == null) {
            Log.d(TAG, "No user input history, loading previous states from workflow ... ");
            WorkflowStore store = context.getWorkflow();
            List<FormItem> nodes = store.getHistory();
            dst = (nodes == null || nodes.isEmpty()) ? null : nodes.get(0);
        }
        return dst;
    }

    /**
     * Saves the user input map and, by the index of the current user input, moves the workflow
     * to the next node (1) or back to the previous one (-1).
     *
     * @param context The FSM context.
     */
    @Override
    public void onUpdate(FormContext context) {
        Log.d(TAG, "update: Saving user input map from node with key : " + getKey());
        context.saveInputMap();
        WorkflowStore store = context.getWorkflow();
        UserInput input = context.getInput(getKey());
        if (input != null) {
            // Without a workflow the map is still saved, but nothing moves.
            if (store != null) {
                if (input.getIndex() == 1) {
                    FormItem node = nextNode(context);
                    if (node != null) {
                        // an empty input lets the next node skip forward as well
                        if (input.isEmpty()) {
                            context.setInput(node.getKey(), new AutoSkipState(1, null));
                        }
                        Log.d(TAG, "update: Changing state to ... " + node.getKey() + " class : " + node.getClass().getName());
                        store.setCurrent(node);
                    } else {
                        Log.d(TAG, "update: Reached last leaf state : ... " + store.getCurrent().getKey()
                                + ", you can't go next anymore ! ");
                    }
                } else if (input.getIndex() == -1) {
                    // Any other index only saves the map.
                    FormItem node = previousNode(context);
                    if (node != null) {
                        // a previous AutoSkipState input is replaced by one going back
                        UserInput nodeInput = context.getInput(node.getKey());
                        // Without this, the previous node's forward AutoSkipState would send it
                        // straight back here on entering.
                        if (nodeInput instanceof AutoSkipState) {
                            context.setInput(node.getKey(), new AutoSkipState(-1, null));
                        }
                        // drop the current input before going back
                        Log.d(TAG, "update: Removing current user input from map, the target node is, key : " + getKey());
                        // The input is removed before the map is saved, so the saved map no longer
                        // holds it. The move comes last.
                        context.removeInput(getKey());
                        Log.d(TAG, "update: Saving user input map from node with key : " + getKey());
                        context.saveInputMap();
                        Log.d(TAG, "update: Reverting to previous state from current : ... " + store.getCurrent().getKey());
                        store.setCurrent(node);
                    } else {
                        Log.d(TAG, "update: The state hasn't previous states, current : ... "
                                + store.getCurrent().getKey() + ", it could be the root of the graph! ");
                    }
                }
            }
        }
    }

    /**
     * An input that makes a state move on by itself: forward with index 1, back with index -1.
     */
    public static final class AutoSkipState extends AnswerItem {

        /**
         * Never empty, so an auto-skip input never makes onUpdate set a new one on the next node.
         */
        public AutoSkipState(int index, Incident input) {
            super(index, input);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
