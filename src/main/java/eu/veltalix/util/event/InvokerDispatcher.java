/*
 * Holds listeners and calls them in two ways, each over a copy of the list: by method name,
 * looking up a public method by the arguments' runtime classes and invoking it reflectively, or
 * through an Invoker callback that gets each listener and a typed EventObject without reflection.
 * In the named dispatch, a failure for one listener is printed and the loop goes on to the next.
 */
package eu.veltalix.util.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;

public class InvokerDispatcher<L extends EventListener> {
	interface Invoker<L,O> {
		void invoke(L l, O obj);
	}

	// Enthält alle registrierten Listener
	private ArrayList<L> listeners = new ArrayList<L>(2);


	/**
	 * Liefert den konkreten Klassen-Typ des uebergebenen Objekts. 
	 * @param obj das Objekt 
	 * @return die Laufzeitklasse von obj 
	 */
	public static <T> Class<? extends T> classOf(T obj) {
	    // The cast holds because the runtime class of obj is always T or a subtype of it.
	    return (Class<? extends T>) obj.getClass();
	}
	
	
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
	public void dispatch(String methodName, Object ... args) {
		
		ArrayList<L> localListeners ;
		localListeners = new ArrayList<L>(listeners);
		for ( L l : localListeners) {
			Class<? extends EventListener> cl = classOf(l) ; 			
				try {
					// makeClasses runs inside this try, so a null argument's NullPointerException
					// is also caught and printed.
					Method m = cl.getMethod(methodName,makeClasses(args) );
					try {
						m.setAccessible(true);
						m.invoke(l, args);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						System.out.println("Illegal Access in EventDispatcher.");
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("Wrong method in EventDispatcher.dispatch(): "+methodName + " ( " + args+" )");
				}
		}
	} // eof dispatch()

	private static Class[] makeClasses(Object ... args) {
		Class[] classes = new Class[args.length];
		int index = 0;
		for (Object o : args) {
			classes[index++] = o.getClass();
		}
		return classes;
	}

	
	/**
	 * Exceptions thrown by the invoker are not caught, so one failing listener stops the remaining
	 * ones.
	 */
	public <O extends EventObject> void dispatch( final Invoker<L,O> invoker, O e)
	{
		ArrayList<L> localListeners ;
				synchronized (listeners) {
					localListeners = new ArrayList<L>(listeners);
					}
		
		for (L l : localListeners) {
			invoker.invoke(l, e);
		}
	}
	
}
