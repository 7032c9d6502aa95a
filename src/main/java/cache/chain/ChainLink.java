/*
 * Holds a value together with a current listener and an optional next listener, and sends that
 * value to them. detach sends onUpdate to next and then to current. moveTo hands the value from
 * the old listener to the new one.
 */
package cache.chain;

public class ChainLink<E, S extends ChainListener<E>> implements Chain<E, S> {

    protected S current;
    /**
     * Set only by moveTo, to the listener that was current before the move.
     */
    protected S previous;
    /**
     * Notified only by detach; moveTo leaves it unchanged.
     */
    protected S next;
    protected E value;

    public ChainLink(E value, S current) {
        this(value, current, null);
    }

    public ChainLink(E value, S current, S next) {
        this.value = value;
        this.setCurrent(current);
        this.setNext(next);
    }

    public void setCurrent(S current) {
        this.current = current;
    }

    public void setNext(S next) {
        this.next = next;
    }

    @Override
    public S getCurrent() {
        return this.current;
    }

    /**
     * No fields are cleared, so calling it again sends both notifications again.
     */
    @Override
    public void detach() {
        if (this.next != null) {
            this.next.onUpdate(this.value);
        }
        if (this.current != null) {
            this.current.onUpdate(this.value);
        }
    }

    /**
     * Keeps the old listener in previous and sends it onExit, then switches and sends onEnter
     * to the new one; null skips either call.
     */
    @Override
    public void moveTo(S listener) {
        this.previous = this.current;
        if (this.current != null) {
            this.current.onExit(this.value);
        }

        this.current = listener;
        if (this.current != null) {
            this.current.onEnter(this.value);
        }
    }
}
