package bus.api;

/**
 * EventBusImpl posts only objects whose class carries BusEvent and ignores the rest.
 */
public interface EventBus2  {
	
	public void register(Object obj);
	public void unregister(Object obj);
	
	public void post(Object obj);
	public void restoreTimestamp(Object subscriber, String timestampTag);
	
	public String createKey(Object obj);
  
}
