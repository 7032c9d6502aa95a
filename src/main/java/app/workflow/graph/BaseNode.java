package app.workflow.graph;

import app.session.store.FormItem;

/**
 * Abstract class for nodes, designed to be used in FSM. It represent a State in the Finit State
 * Machine. Every class inheriting it, can be considered as node/vertex in the directed graph of the
 * workflow.
 */
public abstract class BaseNode<T> implements FormItem {

    /**
     * Both are set once in the constructor. The key also indexes this node in GraphManager's nodes
     * map.
     */
    private int key;
    private T value;

    public BaseNode(int key, T value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public int getKey() {
        return key;
    }
}
