/*
 * Declares the bus operations: registering and unregistering receivers, posting events, creating a
 * key and restoring a timestamp by tag.
 */
package bus.api;

public interface EventBus2  {
	
	public void register(Object subscriber);
	public void unregister(Object subscriber);
	
	public void post(Object event);
	public void restoreTimestamp(Object subscriber, String timestampTag);
	
	public String createKey(Object subscriber);
  
}
