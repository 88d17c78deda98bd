/*
 * Keeps a list of listeners of type L and calls a named method on each by reflection. dispatch
 * wraps dispatchWithExceptions and turns any failure into a RuntimeException. The list is copied
 * under its lock, makeClasses derives parameter types from the arguments' runtime classes, and
 * each listener's matching public method is then invoked.
 */
package eu.veltalix.util.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class EventDispatcher<L>
{
	/**
	 * List of the registered listeners
	 */
	private ArrayList<L> listeners = new ArrayList<L>(2);

	public void addListener(L listener) {
		listeners.add(listener);
	}
	public void removeListener(L listener) {
		listeners.remove(listener);
	}
	public void clearListenerList()
	{
		listeners.clear(); 
	}
	


	/**
	 * @param methodName String
	 * @param args Object[]
	 */
	public void dispatchWithExceptions(String methodName, Object ... args) throws NoSuchMethodException, IllegalArgumentException{

		ArrayList<L> localListeners ;
		// Iterating a copy lets a listener add or remove listeners during dispatch without
		// disturbing this loop.
		synchronized (listeners) {
			localListeners = new ArrayList<L>(listeners);
		}

		Class<? extends Object>[] classes = makeClasses(args);

		for ( Object l : localListeners) {
			// getMethod needs the exact runtime classes, so a method declared with a supertype
			// parameter is not found and NoSuchMethodException escapes.
			Method m = l.getClass().getMethod(methodName,classes );
			try {
				// Anonymous listener classes are not public, so without this the invoke would fail
				// the access check.
				m.setAccessible(true);
				m.invoke(l, args);
			} catch (IllegalAccessException e) {
				throw new RuntimeException("Illegal Access in EventDispatcher.dispatch(): "+e +" ("+args+")",e);
			} catch (InvocationTargetException e){
				throw new RuntimeException("Invocation Target Exception in EventDispatcher.dispatch(): "+e +" ("+args+")",e);
			}

		}
	} // eof dispatch()	
	
	/**
	 * @param methodName String
	 * @param args Object[]
	 */
	public void dispatch(String methodName, Object ... args) {
		try {
			dispatchWithExceptions(methodName, args) ;
		} catch (Exception e) {			
			throw new RuntimeException("EventDispatcher.dispatch() Exception: "+e,e );
		} 
	} // eof dispatch()


	private Class<? extends Object>[] makeClasses(Object ... args) {
		Class<? extends Object>[] classes = new Class<?>[args.length];
		int index = 0;
		for (Object o : args) {
			// A null argument throws NullPointerException here.
			classes[index++] = o.getClass();
		}
		return classes;
	}
}
