package app.session.store;

import java.util.List;

public interface DataSourceStore<S extends FormItem, DS>  {

    /**
     * Return the field identified by key.
     *
     * @param key The key of the field
     * @return A reference of fields
     */
    S getField(int key);

    List<S> getSuccessors(S node);

    List<S> getPredecessors(S node);

    /**
     * Clean target in order to memory release
     */
    void close();

    S getRoot();

    /**
     * The loader receives the owning context. FormContext.release closes the store before it
     * releases this loader.
     */
    interface DataSourceLoader<T extends DataSourceStore> {

        T load(FormContext context);

        void release();
    }
}
