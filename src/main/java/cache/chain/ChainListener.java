/*
 * Receives the linked value on update, on exit and on entry, as ChainLink sends them.
 */
package cache.chain;

public interface ChainListener<E> {

	public void onUpdate(E e);
	public void onExit(E e);
	public void onEnter(E e);

}
