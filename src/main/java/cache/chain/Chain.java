/*
 * Declares a link that exposes its current listener, can be detached and can move to another
 * listener.
 */
package cache.chain;

public interface Chain<E, S extends ChainListener<E>> {
	public S getCurrent();
	public void detach();
	public void moveTo(S edge);
}
