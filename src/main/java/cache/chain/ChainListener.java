package cache.chain;

/**
 * Callbacks a Chain makes with its held value as it changes listeners.
 */
public interface ChainListener<E> {

	public void onAttach(E e);
	public void onDetach(E e);
	public void onActivate(E e);

}
