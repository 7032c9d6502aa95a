package app.session.store;

import java.util.List;

public interface WorkflowStore<T extends FormItem>  {

    /**
     * Return the step at the given index.
     *
     * @param index The int position in a list
     * @return A reference of the step
     */
    FormItem getStep(int index);

    T getCurrent();

    void setCurrent(T current);

    boolean isStarted();

    boolean isComplete();

    List<T> getHistory();

    List<T> getSteps();

    void reset();

    /**
     * Clean target in order to memory release
     */
    void close();

    /**
     * FormContext.release closes the workflow before it releases this loader. A null load result
     * is logged and retried on the next access.
     */
    interface WorkflowLoader<T extends WorkflowStore> {

        T load(FormContext context);

        void release();
    }
}
