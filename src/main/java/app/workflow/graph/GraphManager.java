/*
 * Builds a directed graph of workflow states from a questionnaire and answers lookups on it by key
 * and by neighbour. The constructor first wraps every action, question and use case of the model
 * into a state node stored by its key. It then adds each stored node as a vertex and turns each
 * step link into an edge between the nodes named by its from and to keys. The lookup methods share
 * the nodes map and the graph, so they work only between construction and close, which empties and
 * drops both.
 */
package app.workflow.graph;

import android.util.Log;
import android.util.SparseArray;

import app.session.store.DataSourceStore;
import app.session.store.FormItem;
import app.workflow.state.ActionState;
import app.workflow.state.QuestionState;
import app.workflow.state.UsecaseState;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.Questionnaire;
import com.zennevia.extmodule_network_aznow.model.StepLink;
import com.zennevia.extmodule_network_aznow.model.Usecase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GraphManager implements DataSourceStore<FormItem, Questionnaire> {
    public static final String TAG = "GraphManager";
    /**
     * The questionnaire the graph is built from.
     */
    protected Questionnaire model;
    /**
     * The directed graph of the workflow nodes.
     */
    protected org.jgrapht.DirectedGraph<FormItem, Edge> edges;
    /**
     * All the nodes (Action, Question and Usecase) by key.
     */
    protected SparseArray<FormItem> nodes;

    /**
     * loadNodes must run before buildGraph, since both the vertices and the edge resolver read the
     * nodes map it fills.
     */
    public GraphManager(Questionnaire model) {
        this.model = model;
        loadNodes();
        buildGraph();
    }

    /**
     * A link whose key has no node gives an edge with a null end; such links are logged with their
     * list position and skipped, so one bad link does not stop the others from being added.
     */
    private void addEdges(org.jgrapht.DirectedGraph<FormItem, Edge> graph, List<StepLink> links, EdgeResolver resolver) {
        for (int i = 0; i < links.size(); i++) {
            Edge edge = resolver.toEdge(links.get(i));
            if (edge == null) {
                Log.w(TAG, "WARNING: the edge in position " + i + " is null and is invalid !!");
            } else if (edge.getSource() == null) {
                Log.w(TAG, "WARNING: the edge in position " + i + " has a SOURCE with an invalid key !");
            } else if (edge.getTarget() == null) {
                Log.w(TAG, "WARNING: the edge in position " + i + " has a TARGET with an invalid key !");
            } else {
                // DefaultDirectedGraph keeps at most one edge per ordered pair of nodes, so a
                // second link with the same from and to keys is not added again.
                graph.addEdge(edge.getSource(), edge.getTarget(), edge);
            }
        }
    }

    /**
     * SparseArray.append keeps one item per key: a later item whose key is already present
     * replaces the earlier one, so with duplicate keys the last one loaded wins.
     */
    private void addNodes(SparseArray<FormItem> nodes, List<?> input, NodeFactory factory) {
        for (int i = 0; i < input.size(); i++) {
            FormItem item = factory.create(input.get(i));
            nodes.append(item.getKey(), item);
        }
    }

    /**
     * Only the nodes left in the map become vertices, and edges are resolved through the same map,
     * so every resolved end is already a vertex.
     */
    private void populateGraph(org.jgrapht.Graph<FormItem, Edge> graph, SparseArray<FormItem> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            graph.addVertex(nodes.valueAt(i));
        }
    }

    private void buildGraph() {
        // create the graph
        edges = new org.jgrapht.graph.DefaultDirectedGraph<>(Edge.class);
        // populate it with the vertices
        populateGraph(edges, nodes);
        EdgeResolver resolver = new EdgeResolver(nodes);
        List<StepLink> links = model.getLinks();
        addEdges(edges, links, resolver);
    }

    /**
     * Nodes are loaded in the order actions, questions, use cases; any other element type in these
     * lists makes NodeFactory throw and the constructor fail.
     */
    private void loadNodes() {
        this.nodes = new SparseArray<>();
        NodeFactory factory = new NodeFactory();
        List<DetailStep> actions = model.getActions();
        List<HelpQuestion> questions = model.getQuestions();
        List<Usecase> usecases = model.getUsecases();
        addNodes(nodes, actions, factory);
        addNodes(nodes, questions, factory);
        addNodes(nodes, usecases, factory);
    }

    @Override
    public void close() {
        Log.d(TAG, "Releasing resources ... ");
        if (nodes != null) {
            if (nodes.size() > 0) {
                nodes.clear();
            }
            nodes = null;
        }
        if (edges != null) {
            // Each pass fetches the edge set again and removes its first edge, so no iterator is
            // held while the graph changes; edges are removed before vertices, and each loop ends
            // when its set is empty.
            for (Set<Edge> values = edges.edgeSet(); values != null && values.iterator().hasNext(); values = edges.edgeSet()) {
                Edge e = values.iterator().next();
                edges.removeEdge(e);
            }
            for (Set<FormItem> sources = edges.vertexSet(); sources != null && sources.iterator().hasNext(); sources = edges.vertexSet()) {
                FormItem v = sources.iterator().next();
                edges.removeVertex(v);
            }
            edges = null;
        }
        if (model != null) {
            model = null;
        }
    }

    /**
     * Returns null when no node was loaded with the key; GraphCursor falls back to the root in
     * that case.
     */
    @Override
    public FormItem getField(int key) {
        return nodes.get(key);
    }

    /**
     * Collects the source of each edge that enters the node: with a single link from key 3 to key
     * 7, the predecessors of node 7 are [node 3] and those of node 3 are an empty list. A new list
     * is built on each call.
     */
    @Override
    public List<FormItem> getPredecessors(FormItem node) {
        List<FormItem> predecessors = null;
        Iterator<Edge> edgeIterator = edges.incomingEdgesOf(node).iterator();
        if (edgeIterator != null) {
            predecessors = new ArrayList<>();
            while (edgeIterator.hasNext()) {
                Edge e = edgeIterator.next();
                predecessors.add(e.getSource());
            }
        }
        return predecessors;
    }

    /**
     * Mirrors getPredecessors over outgoing edges: with that same link, the successors of node 3
     * are [node 7]. A node with no outgoing links gives an empty list, which GraphCursor reads as
     * the workflow being complete.
     */
    @Override
    public List<FormItem> getSuccessors(FormItem node) {
        List<FormItem> successors = null;
        Iterator<Edge> edgeIterator = edges.outgoingEdgesOf(node).iterator();
        if (edgeIterator != null) {
            successors = new ArrayList<>();
            while (edgeIterator.hasNext()) {
                Edge e = edgeIterator.next();
                successors.add(e.getTarget());
            }
        }
        return successors;
    }

    /**
     * The start key comes from the model; if no node was loaded with it, the root is null.
     */
    @Override
    public FormItem getRoot() {
        return nodes.get(model.getKeyStart());
    }

    /*--------------------------------------------------------------------------------------------*
     * Inner static classes.                                                                      *
     *--------------------------------------------------------------------------------------------*/

    private static class NodeFactory {
        /**
         * Wraps a model item in the state class of its type, keyed by the item's own key; the
         * result is typed as BaseNode, so each state class must extend it.
         */
        public FormItem create(Object state) {
            BaseNode node;
            if (state instanceof DetailStep) {
                node = createAction((DetailStep) state);
            } else if (state instanceof HelpQuestion) {
                node = createQuestion((HelpQuestion) state);
            } else if (state instanceof Usecase) {
                node = createUsecase((Usecase) state);
            } else {
                throw new RuntimeException("Unexcepcted type in from value !");
            }
            return node;
        }

        private ActionState createAction(DetailStep state) {
            return new ActionState(state.getKey(), state);
        }

        private QuestionState createQuestion(HelpQuestion state) {
            return new QuestionState(state.getKey(), state);
        }

        private UsecaseState createUsecase(Usecase state) {
            return new UsecaseState(state.getKey(), state);
        }
    }

    /**
     * A graph edge holding its source and target nodes.
     */
    private static class Edge extends org.jgrapht.graph.DefaultEdge {
        /**
         * Edge keeps its own ends, so the resolver can build it before it is added to the graph,
         * and addEdges can check for null ends first.
         */
        FormItem source;
        FormItem target;

        public Edge(FormItem source, FormItem target) {
            this.source = source;
            this.target = target;
        }

        public FormItem getSource() {
            return source;
        }

        public FormItem getTarget() {
            return target;
        }
    }

    /**
     * Resolves a link between node keys into an edge between the nodes.
     */
    private static class EdgeResolver {
        /**
         * The resolver holds the nodes map only weakly; while buildGraph resolves links, the
         * manager's nodes field still refers to the same map.
         */
        WeakReference<SparseArray<FormItem>> cache;

        public EdgeResolver(SparseArray<FormItem> nodes) {
            this.cache = new WeakReference<>(nodes);
        }

        /**
         * Unknown from or to keys give null ends, which addEdges then rejects with a warning.
         */
        private Edge resolveEdge(StepLink step) {
            SparseArray<FormItem> nodes = this.cache.get();
            FormItem from = nodes.get(step.getFrom());
            FormItem to = nodes.get(step.getTo());
            return new Edge(from, to);
        }

        /**
         * Only StepLink is accepted; any other object throws, which stops the graph from being
         * built.
         */
        public Edge toEdge(Object link) {
            Edge edge;
            if (link instanceof StepLink) {
                edge = resolveEdge((StepLink) link);
            } else {
                throw new RuntimeException("Unexcepcted type in from value !");
            }
            return edge;
        }
    }
}
