package bus.annotation;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivers an event to the methods of a receiver marked with {@link Produce} or {@link Subscribe}
 * whose single parameter accepts the event. Handler lists are looked up once per receiver class.
 */
public final class HandlerInvoker {

	private static final String TAG = "HandlerInvoker";
	private static final Map<Class<?>, List<Method>> handlers = new ConcurrentHashMap<Class<?>, List<Method>>();

	private HandlerInvoker() {}

	/**
	 * Calls every handler of the receiver that takes the event's class; a handler that throws is
	 * logged and the others still run.
	 */
	public static void invoke(Object receiver, Object event) {
		if (receiver == null || event == null) return;
		for (Method method : handlersOf(receiver.getClass())) {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(receiver, event);
				} catch (InvocationTargetException e) {
					Log.e(TAG, "handler " + method.getName() + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					Log.e(TAG, "handler " + method.getName() + " not accessible", e);
				}
			}
		}
	}

	/**
	 * Forgets the handler list kept for the subscriber's class.
	 */
	public static void release(Object subscriber) {
		if (subscriber != null) handlers.remove(subscriber.getClass());
	}

	// A handler overridden lower in the hierarchy is already listed through the override.
	private static boolean overridden(List<Method> methods, Method method) {
		for (Method m : methods) {
			if (m.getName().equals(method.getName()) && m.getParameterTypes()[0] == method.getParameterTypes()[0]) return true;
		}
		return false;
	}

	private static List<Method> handlersOf(Class<?> clazz) {
		List<Method> methods = handlers.get(clazz);
		if (methods == null) {
			methods = new ArrayList<Method>();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					if ((method.isAnnotationPresent(Produce.class) || method.isAnnotationPresent(Subscribe.class))
							&& method.getParameterTypes().length == 1 && !method.isBridge() && !overridden(methods, method)) {
						method.setAccessible(true);
						methods.add(method);
					}
				}
			}
			handlers.put(clazz, methods);
		}
		return methods;
	}
}
