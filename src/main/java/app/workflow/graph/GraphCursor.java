package app.workflow.graph;

import android.util.Log;

import app.session.store.DataSourceStore;
import app.session.store.FormContext;
import app.session.store.FormItem;
import app.session.store.WorkflowStore;

import cache.chain.Chain;
import cache.chain.ChainLink;
import cache.chain.ChainListener;

import java.util.List;

/**
 * Cursor over the graph from the context's data source. The current node lives in a Chain that
 * starts at the saved node or at the root.
 */
public class GraphCursor implements WorkflowStore {

    /*---------------------------------------------------------------------------------------------*
     * Fields and constants.                                                                       *
     *---------------------------------------------------------------------------------------------*/
    private static final String TAG = "GraphCursor";
    /**
     * The context of this workflow.
     */
    protected FormContext context;
    /**
     * The chain holding the current node.
     */
    protected Chain<FormContext, FormItem> history;

    public GraphCursor(FormContext context) {
        // save reference of context locally
        this.context = context;
        // create the chain if possible
        restoreCurrent();
    }

    /**
     * A saved key of 0 means no saved position, so the input map is deleted and the root is used.
     * A nonzero key with no node also falls back to the root, but keeps the input map. history
     * stays null when the context is null or the node is not a ChainListener.
     */
    private void restoreCurrent() {
        if (context != null) {
            DataSourceStore dataSrc = context.getDataSource();
            FormItem node = null;
            // restore the current node from the key saved in the user input map
            int workflowKey = context.getInputMap().getCurrentKey();
            if (workflowKey != 0) {
                node = dataSrc.getField(workflowKey);
            } else {
                Log.w(TAG, "No node found with saved key :" + workflowKey + "!!! Deleting user input map...");
                context.deleteInputMap();
            }
            if (node == null) {
                node = dataSrc.getRoot();
            }
            if (node != null && node instanceof ChainListener) {
                history = new ChainLink<>(context, node);
            }
        }
    }

    @Override
    public void close() {
        Log.d(TAG, "Releasing resources ... ");
        if (context != null) {
            context = null;
        }
        if (history != null) {
            history = null;
        }
    }

    @Override
    public FormItem getCurrent() {
        return history.getCurrent();
    }

    @Override
    public void reset() {
        history.detach();
    }

    @Override
    public FormItem getStep(int pos) {
        DataSourceStore dataSrc = context.getDataSource();
        return dataSrc.getField(pos);
    }

    /**
     * True only when there is a current node and getSteps, which gives the nodes it links to, is
     * null or empty.
     */
    @Override
    public boolean isComplete() {
        boolean done = false;
        FormItem current = getCurrent();
        if (current != null) {
            List<FormItem> nodes = getSteps();
            if (nodes == null || nodes.isEmpty()) {
                done = true;
            }
        }
        return done;
    }

    @Override
    public List<FormItem> getSteps() {
        return successorsOf(history.getCurrent());
    }

    /**
     * True only when there is a current node and getHistory, which gives the nodes linking to it,
     * is null or empty.
     */
    @Override
    public boolean isStarted() {
        boolean done = false;
        FormItem current = getCurrent();
        if (current != null) {
            List<FormItem> nodes = getHistory();
            if (nodes == null || nodes.isEmpty()) {
                done = true;
            }
        }
        return done;
    }

    @Override
    public void setCurrent(FormItem target) {
        history.moveTo(target);
    }

    @Override
    public List<FormItem> getHistory() {
        return predecessorsOf(history.getCurrent());
    }

    /**
     * Delegates to the data source's getSuccessors.
     */
    public List successorsOf(FormItem key) {
        return context.getDataSource().getSuccessors(key);
    }

    /**
     * Delegates to the data source's getPredecessors.
     */
    public List predecessorsOf(FormItem key) {
        return context.getDataSource().getPredecessors(key);
    }
}
